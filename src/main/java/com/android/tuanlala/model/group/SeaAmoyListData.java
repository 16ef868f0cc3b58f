/*
 * Gson target holding a code and msg, then data with two category lists: cat_list entries carry
 * only an id and catname, while cat_isrec entries add a thumb string. The lists come from separate
 * keys, so either may be null or empty independently, and one id can appear in both as separate
 * objects.
 */
package com.android.tuanlala.model.group;

import java.util.List;

/** Country / category lists of the sea-amoy (imported goods) pages (goods/nation_goods). */
public class SeaAmoyListData {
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
        private List<Cat_listBean> cat_list;
        private List<Cat_isrecBean> cat_isrec;

        public List<Cat_listBean> getCat_list() {
            return cat_list;
        }

        public void setCat_list(List<Cat_listBean> cat_list) {
            this.cat_list = cat_list;
        }

        public List<Cat_isrecBean> getCat_isrec() {
            return cat_isrec;
        }

        public void setCat_isrec(List<Cat_isrecBean> cat_isrec) {
            this.cat_isrec = cat_isrec;
        }

        public static class Cat_listBean {
            private String id;
            private String catname;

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

        /**
         * Category entry with a thumb; its constructors let code create entries as well as Gson.
         */
        public static class Cat_isrecBean {
            private String id;
            private String catname;
            private String thumb;

            /**
             * No-argument constructor that Gson uses when reading entries from JSON; all three
             * fields start null.
             */
            public Cat_isrecBean() {
            }

            /**
             * Sets all three strings at once for entries built in code; values are stored as given
             * with no checks, nulls included.
             */
            public Cat_isrecBean(String id, String catname, String thumb) {
                this.id = id;
                this.catname = catname;
                this.thumb = thumb;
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
        }
    }
}
