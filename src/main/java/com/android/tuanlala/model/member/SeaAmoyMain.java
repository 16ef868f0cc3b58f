/*
 * Holds the sea-amoy home reply as Gson builds it in SeaAmoyMainCallback: data carries five
 * independent lists, each of its own small entry type. Only field names must match the JSON keys,
 * so nested class names such as Country_list can change without affecting parsing, while a field
 * rename silently drops that list. All entry values are kept as Strings.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 海淘首页：轮播、分类导航、国家馆、专题广告与分类标签。
 */
public class SeaAmoyMain {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data object; every list getter is then out of reach.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no ad_list key; each entry pairs a path with an anurl.
         */
        private List<Ad_ListBean> ad_list;
        /**
         * Entries add a name to img and anurl; an empty JSON array gives an empty list, not null.
         */
        private List<Nav_TopBean> nav_top;
        /**
         * Each country entry has an id besides catname, thumb and anurl; a numeric id such as 7 is
         * stored as "7".
         */
        private List<Country_list> country_list;
        /**
         * Same shape as ad_list with an extra title per entry.
         */
        private List<Ad_List_TopicBean> ad_list_topic;
        /**
         * Entries hold only id and catname; Cat_list also has constructors so code can build
         * entries itself.
         */
        private List<Cat_list> cat_list;

        public List<Ad_ListBean> getAd_list() {
            return ad_list;
        }

        public void setAd_list(List<Ad_ListBean> ad_list) {
            this.ad_list = ad_list;
        }

        public List<Nav_TopBean> getNav_top() {
            return nav_top;
        }

        public void setNav_top(List<Nav_TopBean> nav_top) {
            this.nav_top = nav_top;
        }

        public List<Country_list> getCountry_list() {
            return country_list;
        }

        public void setCountry_list(List<Country_list> country_list) {
            this.country_list = country_list;
        }

        public List<Ad_List_TopicBean> getAd_list_topic() {
            return ad_list_topic;
        }

        public void setAd_list_topic(List<Ad_List_TopicBean> ad_list_topic) {
            this.ad_list_topic = ad_list_topic;
        }

        public List<Cat_list> getCat_list() {
            return cat_list;
        }

        public void setCat_list(List<Cat_list> cat_list) {
            this.cat_list = cat_list;
        }

        /**
         * All entry classes are static nested classes, which Gson can instantiate without an
         * enclosing SeaAmoyMain instance.
         */
        public static class Ad_ListBean {

            private String path;
            /**
             * anurl is stored exactly as sent; nothing in this class checks or resolves it.
             */
            private String anurl;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getAnurl() {
                return anurl;
            }

            public void setAnurl(String anurl) {
                this.anurl = anurl;
            }
        }

        public static class Nav_TopBean {

            private String name;
            /**
             * img holds whatever text the reply sends; a missing key leaves it null.
             */
            private String img;
            private String anurl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getAnurl() {
                return anurl;
            }

            public void setAnurl(String anurl) {
                this.anurl = anurl;
            }
        }

        public static class Country_list {

            private String id;
            private String catname;
            private String thumb;
            private String anurl;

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

            public String getAnurl() {
                return anurl;
            }

            public void setAnurl(String anurl) {
                this.anurl = anurl;
            }
        }

        public static class Ad_List_TopicBean {

            private String title;
            private String path;
            private String anurl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getAnurl() {
                return anurl;
            }

            public void setAnurl(String anurl) {
                this.anurl = anurl;
            }
        }

        public static class Cat_list {

            private String id;
            private String catname;

            /**
             * Declaring the two-argument constructor removes Java's implicit no-argument one, so
             * this empty constructor is written out; Gson uses it to create each entry before
             * setting the fields.
             */
            public Cat_list() {
            }

            /**
             * Builds an entry by hand with both fields set, bypassing JSON.
             */
            public Cat_list(String id, String catname) {
                this.id = id;
                this.catname = catname;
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
        }
    }
}
