/*
 * Decoded reply with a text body and a phone number under data, read by Gson in AboutUsCallback.
 */
package com.android.tuanlala.model.member;

/**
 * 关于我们：介绍与客服电话。
 */
public class AboutUs {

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
     * Both fields keep the reply's text unchanged and are null when their keys are missing; tel is
     * not checked or formatted here.
     */
    public static class DataBean {

        private String content;
        private String tel;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
