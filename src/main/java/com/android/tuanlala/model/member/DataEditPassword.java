/*
 * Carries the password-change reply parsed by Gson: a numeric code, a message and a replacement
 * UPSW string. Keys absent from the JSON leave code at 0 and the strings null.
 */
package com.android.tuanlala.model.member;

/**
 * 修改密码的结果：UPSW 为新的登录凭据。
 */
public class DataEditPassword {

    private int code;
    private String msg;
    private String UPSW;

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

    public String getUPSW() {
        return UPSW;
    }

    public void setUPSW(String UPSW) {
        this.UPSW = UPSW;
    }
}
