/*
 * Gson target for the same-city index reply: code and msg, then data with four independent lists
 * keyed thumb, nav, ad and cat_list. Thumb and ad entries hold a path and anurl, ad adding a
 * title; nav entries add an id and title and nest their image path one level down in an img
 * object; category entries hold an id and catname. Any of the four lists is null when its key is
 * missing, so each needs its own check.
 */
package com.android.tuanlala.model.group;

import java.util.List;

/** Same-city index: banner, nav entries, ads and categories. */
public class SameCityMainData {
    private int code;
    private String msg;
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
         * The four lists are filled independently, so one may be null while the others are filled;
         * an empty JSON array gives an empty list rather than null.
         */
        private List<ThumbBean> thumb;
        private List<NavBean> nav;
        private List<AdBean> ad;
        private List<Cat_ListBean> cat_list;

        public List<ThumbBean> getThumb() {
            return thumb;
        }

        public void setThumb(List<ThumbBean> thumb) {
            this.thumb = thumb;
        }

        public List<NavBean> getNav() {
            return nav;
        }

        public void setNav(List<NavBean> nav) {
            this.nav = nav;
        }

        public List<AdBean> getAd() {
            return ad;
        }

        public void setAd(List<AdBean> ad) {
            this.ad = ad;
        }

        public List<Cat_ListBean> getCat_list() {
            return cat_list;
        }

        public void setCat_list(List<Cat_ListBean> cat_list) {
            this.cat_list = cat_list;
        }

        public static class ThumbBean {
            private String path;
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

        public static class NavBean {
            private String id;
            private String title;
            private String anurl;
            /**
             * The image is an object rather than a string, so its path is read as
             * getImg().getPath(); img may be null even when the nav entry exists.
             */
            private ImgBean img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAnurl() {
                return anurl;
            }

            public void setAnurl(String anurl) {
                this.anurl = anurl;
            }

            public ImgBean getImg() {
                return img;
            }

            public void setImg(ImgBean img) {
                this.img = img;
            }

            /**
             * Only path is mapped; any other keys inside the img object are ignored by Gson.
             */
            public static class ImgBean {
                private String path;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }
        }

        public static class AdBean {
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

        /**
         * Category entry; unlike the other beans here it declares constructors, so entries can be
         * made in code as well as by Gson.
         */
        public static class Cat_ListBean {
            private String id;
            private String catname;

            /**
             * Gson uses this no-argument constructor when building entries from the reply, so both
             * fields start null until it sets them from the JSON keys.
             */
            public Cat_ListBean() {
            }

            /**
             * Sets both fields at once so an entry can be built without JSON; there are no checks,
             * so null values are stored as given.
             */
            public Cat_ListBean(String id, String catname) {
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
