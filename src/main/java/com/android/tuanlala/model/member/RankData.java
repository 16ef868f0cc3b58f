/*
 * Holds the ranking reply as Gson builds it in RankDataCallback: code and msg at the top, then a
 * data object whose own fields sit beside a list of ranked entries. Gson matches each JSON key to
 * the field of the same name, so renaming a field leaves that value null after parsing.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 开团排行榜与我的排名。
 */
public class RankData {

    /**
     * Stays 0 when the reply has no code key, since Gson leaves an absent int at its default.
     */
    private int code;
    private String msg;
    /**
     * Null when the reply lacks data, and getData().getList() then throws NullPointerException.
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

        private String photo;
        private String sort;
        /**
         * Text even when the JSON holds a number: Gson stores 12 here as "12".
         */
        private String sort_num;
        private String note;
        /**
         * Null when the key is missing and empty for []; ObjectUtils.listHasData is false in both
         * cases.
         */
        private List<ListBean> list;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSort_num() {
            return sort_num;
        }

        public void setSort_num(String sort_num) {
            this.sort_num = sort_num;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String nickname;
            private String photo;
            private String num;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
