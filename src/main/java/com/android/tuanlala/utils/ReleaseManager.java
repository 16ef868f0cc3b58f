/*
 * Sends debug text to Log.i, under a default or given tag, only while RELEASE is false.
 */
package com.android.tuanlala.utils;

import android.util.Log;

/**
 * 发布开关：发布版 (RELEASE 为 true) 不打印调试日志
 */
public class ReleaseManager {

    public static final boolean RELEASE = false;
    private static final String TAG = "ReleaseManager";

    public static void printLog(String msg) {
        printLog(TAG, msg);
    }

    public static void printLog(String tag, String msg) {
        if (!RELEASE) {
            // Concatenation turns a null msg into the text "null".
            Log.i(tag, "" + msg);
        }
    }
}
