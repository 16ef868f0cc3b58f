/*
 * Holds the parsed reply for the newest-order notice: a status code, a message and a data object
 * with a numeric id, a message text and an avatar value.
 */
package com.android.tuanlala.model.group;

/** Newest order notice shown as a toast (goods/order_notice). */
public class MainNewOrderMsgData {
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
         * An int, so a non-numeric id in the reply fails the parse; when missing it stays 0.
         */
        private int id;
        /**
         * Notice text, separate from the reply-level msg.
         */
        private String message;
        private String avatar;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
