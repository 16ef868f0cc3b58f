package com.android.tuanlala.model.group;

/** One entry of the category sort grid. */
public class MainSearchDataTotal {
    private String catname;

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }
}
