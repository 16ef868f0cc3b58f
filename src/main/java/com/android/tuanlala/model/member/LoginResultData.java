/*
 * Wraps the login or registration reply: a code and message around a DataBean whose upper-case
 * fields match the JSON keys exactly. Gson needs no setters here; it writes the private fields
 * directly by reflection.
 */
package com.android.tuanlala.model.member;

/**
 * 登录/注册结果：会员的登录凭据与资料。
 */
public class LoginResultData {

    private int code;
    private String msg;
    /**
     * Null whenever the JSON lacks a data object, so check it before reading UID or UPSW from it.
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

        /**
         * Each identity field is a String, so numeric IDs arrive as text, such as 42 becoming
         * "42", and keep no numeric type.
         */
        private String UID;
        private String UPSW;
        private String UNAME;
        private String avatar;
        private String ZONE;
        private String CITY;

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getUPSW() {
            return UPSW;
        }

        public void setUPSW(String UPSW) {
            this.UPSW = UPSW;
        }

        public String getUNAME() {
            return UNAME;
        }

        public void setUNAME(String UNAME) {
            this.UNAME = UNAME;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getZONE() {
            return ZONE;
        }

        public void setZONE(String ZONE) {
            this.ZONE = ZONE;
        }

        public String getCITY() {
            return CITY;
        }

        public void setCITY(String CITY) {
            this.CITY = CITY;
        }
    }
}
