/*
 * Holds one cell of a category grid, built in client code rather than parsed, with an id, a name,
 * a thumb string, an int drawable and a parent id.
 */
package com.android.tuanlala.model.group;

/** One cell of a category head grid, made by the client (a category, or a local "all" icon). */
public class MainHeadNestSortData {
    private String id;
    private String catname;
    private String thumb;
    /**
     * Int image reference for a locally supplied icon, kept separately from the thumb string.
     */
    private int drawable;
    private String parentid;

    /**
     * The only constructor takes all five values and checks none; there is no no-argument form.
     */
    public MainHeadNestSortData(String id, String catname, String thumb, int drawable, String parentid) {
        this.id = id;
        this.catname = catname;
        this.thumb = thumb;
        this.drawable = drawable;
        this.parentid = parentid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
