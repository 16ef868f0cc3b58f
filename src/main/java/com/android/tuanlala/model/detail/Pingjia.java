/*
 * Holds a decoded response of Pingjiadata entries plus a list_total value, filled by Gson through
 * PingjiaCallback. JSON keys are matched to these field names exactly. Every entry field is a
 * String, so callers convert any numeric values themselves.
 */
package com.android.tuanlala.model.detail;

import java.util.List;

/**
 * 商品评价列表。
 */
public class Pingjia {

    private int code;
    private String msg;
    private PingjiaData data;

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

    public PingjiaData getData() {
        return data;
    }

    public void setData(PingjiaData data) {
        this.data = data;
    }

    public static class PingjiaData {

        /**
         * Kept as text, so a JSON number such as 12 arrives as "12" and must be parsed before it
         * is compared with list.size().
         */
        private String list_total;
        private List<Pingjiadata> list;

        public String getList_total() {
            return list_total;
        }

        public void setList_total(String list_total) {
            this.list_total = list_total;
        }

        public List<Pingjiadata> getList() {
            return list;
        }

        public void setList(List<Pingjiadata> list) {
            this.list = list;
        }

        public static class Pingjiadata {

            private String nickname;
            private String avatar;
            private String content;
            /**
             * Also text: a JSON 4 or 4.5 arrives as "4" or "4.5", so any numeric use needs an
             * explicit parse.
             */
            private String star;
            private String c_time;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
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
