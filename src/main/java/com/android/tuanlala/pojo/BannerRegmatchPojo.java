/*
 * Four public Strings with no logic; each stays null until assigned.
 */
package com.android.tuanlala.pojo;

/**
 * 正则匹配结果：X0 为整个匹配，X1~X3 为捕获组。
 */
public class BannerRegmatchPojo {
    public String X0;
    public String X1;
    public String X2;
    public String X3;
}
