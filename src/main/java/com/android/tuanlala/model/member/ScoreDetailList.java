/*
 * Holds the score history reply: data splits into a score object with the remaining total and a
 * list of history entries, each filled by Gson from the key of the same name.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 积分明细与剩余积分。
 */
public class ScoreDetailList {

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
         * Null when the reply has no score object, so check getScore() for null before calling
         * getTotal_left().
         */
        private ScoreBean score;
        /**
         * Null if list is absent and empty for []; entries keep the reply's order.
         */
        private List<ListBean> list;

        public ScoreBean getScore() {
            return score;
        }

        public void setScore(ScoreBean score) {
            this.score = score;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ScoreBean {

            /**
             * A String, so a reply of 120 gives "120" and sums need parsing first.
             */
            private String total_left;

            public String getTotal_left() {
                return total_left;
            }

            public void setTotal_left(String total_left) {
                this.total_left = total_left;
            }
        }

        /**
         * One history entry; all three fields are Strings, and a key missing from an entry leaves
         * that field null.
         */
        public static class ListBean {

            private String remark;
            private String score_type;
            private String c_time;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getScore_type() {
                return score_type;
            }

            public void setScore_type(String score_type) {
                this.score_type = score_type;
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
