/*
 * Gson target for the favourite stores reply: code and msg around a DataBean whose list has one
 * ListBean per store, with its id, name, logo and favourite count. Fields bind to JSON keys of the
 * same name, including store_name, store_logo and store_fav_num, so renaming one leaves it null
 * after parsing.
 */
package com.android.tuanlala.model.detail;

import java.util.List;

/**
 * 收藏的店铺列表。
 */
public class CollectStore {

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
         * Null when the key is absent; check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String sid;
            private String store_name;
            private String store_logo;
            /**
             * Kept as text: Gson writes a JSON number here as its string form, so sorting or
             * summing needs parsing.
             */
            private String store_fav_num;

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getStore_logo() {
                return store_logo;
            }

            public void setStore_logo(String store_logo) {
                this.store_logo = store_logo;
            }

            public String getStore_fav_num() {
                return store_fav_num;
            }

            public void setStore_fav_num(String store_fav_num) {
                this.store_fav_num = store_fav_num;
            }
        }
    }
}
