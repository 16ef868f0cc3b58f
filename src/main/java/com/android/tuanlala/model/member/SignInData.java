/*
 * Holds the sign-in reply, with data wrapping a single int score.
 */
package com.android.tuanlala.model.member;

/**
 * 签到结果：今天获得的积分。
 */
public class SignInData {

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
         * An int, so Gson accepts 5 or "5" here, leaves 0 when the key is absent and fails the
         * whole parse on non-numeric text.
         */
        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
