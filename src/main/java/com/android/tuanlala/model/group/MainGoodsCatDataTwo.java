/*
 * Holds the parsed reply listing one category's sub-categories: a status code, a message and a
 * data wrapper with a list of id and name pairs. The rows mirror the plain category rows of the
 * main category reply but are a separate type, so the two are not interchangeable.
 */
package com.android.tuanlala.model.group;

import java.util.List;

/** Sub-categories of one category, shown as tabs (goods/getGoodsCat). */
public class MainGoodsCatDataTwo {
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
         * Null when the reply has no cat_list key; callers building tabs from it must check first.
         */
        private List<Cat_ListBean> cat_list;

        public List<Cat_ListBean> getCat_list() {
            return cat_list;
        }

        public void setCat_list(List<Cat_ListBean> cat_list) {
            this.cat_list = cat_list;
        }

        public static class Cat_ListBean {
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
    }
}
