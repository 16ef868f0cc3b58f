/*
 * Holds a jump target in three public Strings; toString quotes each value, so an unset field
 * prints as 'null'.
 */
package com.android.tuanlala.pojo;

/**
 * 跳转单元：return_type 决定去哪个页面（见 JumpUtils），title 为页面标题，id 随跳转带上。
 */
public class BannerUintPojo {
    public String return_type;
    public String title;
    public String id;

    @Override
    public String toString() {
        return "BannerUintPojo{" +
                "return_type='" + return_type + '\'' +
                ", title='" + title + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
