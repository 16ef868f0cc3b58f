/*
 * Gson target for the menu reply: code and msg give status, then data holds a list of entries with
 * a title, an img string and an anurl string. Gson maps by field name, so these names must match
 * the JSON keys; an absent data object or list stays null.
 */
package com.android.tuanlala.model.group;

import java.util.List;

/** Home menu entries. */
public class MainTab_Nav {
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
         * Null if the reply lacks a list key; empty when the reply sends an empty array.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One menu entry; all three fields are plain strings with no parsing or checks applied.
         */
        public static class ListBean {
            private String title;
            private String img;
            private String anurl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
    }
}
