/*
 * Stand-in for okhttputils' OkHttpUtils (com.zhy:okhttputils, not served), written from this
 * project's callers: get() and post() start a request builder. Requests go out through okhttp3
 * (see RequestCall).
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    /** A GET request; its params are appended to the URL's query. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A POST request; its params go as a form body. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
