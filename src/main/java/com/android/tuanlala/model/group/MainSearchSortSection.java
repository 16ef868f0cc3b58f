package com.android.tuanlala.model.group;

import com.chad.library.adapter.base.entity.SectionEntity;

/** A row of the category grid: a category header, or one of its sub-categories. */
public class MainSearchSortSection extends SectionEntity<MainSearchSortData.DataBean.SubBeanX> {
    // header: position of the category in the list; sub row: position inside its category
    private int index;
    private int index2;
    private String catname;
    private String parentid;

    public MainSearchSortSection(boolean isHeader, String header, int index, String catname, String parentid) {
        super(isHeader, header);
        this.index = index;
        this.catname = catname;
        this.parentid = parentid;
    }

    public MainSearchSortSection(MainSearchSortData.DataBean.SubBeanX t, int index2) {
        super(t);
        this.index2 = index2;
    }

    public int getIndex() {
        return index;
    }

    public int getIndex2() {
        return index2;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getParentid() {
        return parentid;
    }
}
