/*
 * Holds one tab or category cell; the constructors are the only way to set its fields and there
 * are no setters, so an item never changes after creation.
 */
package com.android.tuanlala.model;

/**
 * 标签/分类格子的一项：名称、id，以及本地图标或网络图片、跳转链接。
 */
public class MainTabData {

    private String name;
    private String id;
    /**
     * Left at 0 by every constructor except the three-argument one.
     */
    private int thumb;
    private String img;
    private String anurl;

    public MainTabData() {
    }

    public MainTabData(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public MainTabData(String name, String id, int thumb) {
        this.name = name;
        this.id = id;
        this.thumb = thumb;
    }

    /**
     * Sets img and anurl; thumb stays 0 here, and the other constructors leave both strings null.
     */
    public MainTabData(String name, String id, String img, String anurl) {
        this.name = name;
        this.id = id;
        this.img = img;
        this.anurl = anurl;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getThumb() {
        return thumb;
    }

    public String getImg() {
        return img;
    }

    public String getAnurl() {
        return anurl;
    }
}
