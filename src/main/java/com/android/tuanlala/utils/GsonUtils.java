/*
 * Parses JSON text into any class with one Gson instance shared by all calls.
 */
package com.android.tuanlala.utils;

import com.google.gson.Gson;

/**
 * Json 解析
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T parseJSON(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
