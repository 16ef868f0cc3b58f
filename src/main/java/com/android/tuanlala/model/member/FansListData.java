/*
 * Models the fan-list reply in three levels: the envelope with code and message, a data object
 * with a count and a list, and one entry per fan. Gson fills each nested static class by matching
 * JSON keys to field names.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 我推荐的粉丝。
 */
public class FansListData {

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
         * A String even though it holds a count; it comes as its own key, and nothing here ties it
         * to the size of the list.
         */
        private String ivt_count;
        private List<ListBean> list;

        public String getIvt_count() {
            return ivt_count;
        }

        public void setIvt_count(String ivt_count) {
            this.ivt_count = ivt_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String username;
            private String photo;
            /**
             * The timestamp is kept as raw text; no date parsing happens in this class.
             */
            private String c_time;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getC_time() {
                return c_time;
            }

            public void setC_time(String c_time) {
                this.c_time = c_time;
            }
        }
    }
}
