/*
 * Holds the parsed settings reply: a status code, a message and a data object carrying a lower and
 * an upper commission limit.
 */
package com.android.tuanlala.model.group;

/** App settings (home/getCon): commission limits. */
public class HomeConfigData {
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
         * Both limits are kept as text exactly as sent and stay null if their keys are missing, so
         * code comparing amounts against them must parse and null-check first.
         */
        private String comm_limit_min;
        private String comm_limit_max;

        public String getComm_limit_min() {
            return comm_limit_min;
        }

        public void setComm_limit_min(String comm_limit_min) {
            this.comm_limit_min = comm_limit_min;
        }

        public String getComm_limit_max() {
            return comm_limit_max;
        }

        public void setComm_limit_max(String comm_limit_max) {
            this.comm_limit_max = comm_limit_max;
        }
    }
}
