/*
 * Gson target for the version-check reply: a numeric code, a message, and a data object whose name
 * holds the server's version number as text.
 */
package com.android.tuanlala.utils.update;

/**
 * /api/goods/version 的返回：data.name 为服务器上的版本号 (versionCode)
 */
public class UpVersion {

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
         * Kept as a String; the update dialog parses it as an int to compare with the installed
         * versionCode.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
