/*
 * Wraps a reply of code, msg and a data object carrying one common_id, all bound by Gson through
 * matching key names.
 */
package com.android.tuanlala.model.detail;

/**
 * 支付后取团 id（common_id）。
 */
public class paydonetoshare {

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
     * Null when data is absent; common_id is a String, so a numeric id in the JSON arrives as its
     * decimal text.
     */
    public static class DataBean {

        private String common_id;

        public String getCommon_id() {
            return common_id;
        }

        public void setCommon_id(String common_id) {
            this.common_id = common_id;
        }
    }
}
