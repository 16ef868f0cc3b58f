/*
 * Gson target for the brand reply that can also turn itself back into JSON through toString, so
 * the same text can later be parsed by Gson into this class again. Each brand row has an id,
 * catname, thumb string and an int end_time.
 */
package com.android.tuanlala.model.group;

import com.google.gson.Gson;

import java.util.List;

/** Brand list (goods/brand); cached as its JSON text under cache_home_sortdata_dapai. */
public class SortBrandData {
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

    /**
     * Serializes the whole object with a new Gson; nulls are left out by default, so a reparsed
     * copy ends up with the same null fields, and string concatenation or logging of this object
     * yields JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String catname;
            private String thumb;
            /**
             * An int, so a missing key gives 0 rather than null.
             */
            private int end_time;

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

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }
        }
    }
}
