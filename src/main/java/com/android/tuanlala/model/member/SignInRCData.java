/*
 * Holds the sign-in page reply: data bundles a rule text, a score object with the signed flag and
 * point totals, and a list of log entries, each filled by Gson from the matching JSON key.
 */
package com.android.tuanlala.model.member;

import java.util.List;

/**
 * 签到页：积分、是否已签到、签到规则与积分记录。
 */
public class SignInRCData {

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
         * Null when absent; the text is stored as the JSON string decodes, with no trimming.
         */
        private String rule;
        /**
         * Null when the reply has no score object, in which case isSigned() cannot be reached and
         * the signed state is unknown.
         */
        private ScoreBean score;
        private List<LogsBean> logs;

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public ScoreBean getScore() {
            return score;
        }

        public void setScore(ScoreBean score) {
            this.score = score;
        }

        public List<LogsBean> getLogs() {
            return logs;
        }

        public void setLogs(List<LogsBean> logs) {
            this.logs = logs;
        }

        public static class ScoreBean {

            /**
             * Gson takes JSON true or false, or the strings "true" and "false"; a missing key
             * leaves false, and a number such as 1 makes parsing fail.
             */
            private boolean signed;
            private String total_left;
            /**
             * score_1 and score_5 are kept as text, e.g. "10" from a JSON 10.
             */
            private String score_1;
            private String score_5;

            public boolean isSigned() {
                return signed;
            }

            public void setSigned(boolean signed) {
                this.signed = signed;
            }

            public String getTotal_left() {
                return total_left;
            }

            public void setTotal_left(String total_left) {
                this.total_left = total_left;
            }

            public String getScore_1() {
                return score_1;
            }

            public void setScore_1(String score_1) {
                this.score_1 = score_1;
            }

            public String getScore_5() {
                return score_5;
            }

            public void setScore_5(String score_5) {
                this.score_5 = score_5;
            }
        }

        public static class LogsBean {

            /**
             * Each log entry's amount and c_time stay as raw Strings; a missing key leaves null.
             */
            private String amount;
            private String c_time;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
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
