/*
 * Holds the parsed category tree reply, whose data is a list of top-level categories each carrying
 * a list of sub-categories. Gson builds it from JSON by field name, and toString turns it back
 * into JSON with Gson, so the text can be stored and later parsed into this class again.
 */
package com.android.tuanlala.model.group;

import com.google.gson.Gson;

import java.util.List;

/** Category tree (goods/getcat); cached as its JSON text under cache_home_sortdata_search. */
public class MainSearchSortData {
    private int code;
    private String msg;
    /**
     * Unlike the other replies, data is a JSON array here, not an object; it is null when the key
     * is missing.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Writes fields with Gson's default settings, which leave out null fields, so those come
        // back as null when the text is parsed again.
        return new Gson().toJson(this);
    }

    public static class DataBean {
        private String catname;
        private String parentid;
        /**
         * Sub-categories of this category; null if absent.
         */
        private List<SubBeanX> sub;

        public String getCatname() {
            return catname;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public List<SubBeanX> getSub() {
            return sub;
        }

        public void setSub(List<SubBeanX> sub) {
            this.sub = sub;
        }

        public static class SubBeanX {
            private String catname;
            private String thumb;
            private String parentid;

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

            public String getParentid() {
                return parentid;
            }

            public void setParentid(String parentid) {
                this.parentid = parentid;
            }
        }
    }
}
