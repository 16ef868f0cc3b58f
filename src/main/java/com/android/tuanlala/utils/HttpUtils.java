package com.android.tuanlala.utils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.Map;

/**
 * The app's requests, over okhttputils. params go as the query of a GET and as the form of a
 * POST; headers (UID / UPSW) go out as request headers. Either map may be null.
 */
public class HttpUtils {

    public static <T> void get(String url, Map<String, String> params, Callback<T> callback) {
        get(url, null, params, callback);
    }

    public static <T> void get(String url, Map<String, String> headers, Map<String, String> params, Callback<T> callback) {
        OkHttpUtils.get()
                .url(url)
                .headers(headers)
                .params(params)
                .build()
                .execute(callback);
    }

    public static <T> void post(String url, Map<String, String> params, Callback<T> callback) {
        post(url, null, params, callback);
    }

    public static <T> void post(String url, Map<String, String> headers, Map<String, String> params, Callback<T> callback) {
        post(url, headers, params, null, callback);
    }

    /** As post, with each file sent as a part of a multipart form under its key; files may be null. */
    public static <T> void post(String url, Map<String, String> headers, Map<String, String> params, Map<String, File> files, Callback<T> callback) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .headers(headers)
                .params(params);
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                builder.addFile(e.getKey(), e.getValue().getName(), e.getValue());
            }
        }
        builder.build().execute(callback);
    }
}
