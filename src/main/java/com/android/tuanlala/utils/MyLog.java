/*
 * Wraps Log.e; the "" + msg concatenation makes a null msg print as "null".
 */
package com.android.tuanlala.utils;

import android.util.Log;

/**
 * 日志工具，DEBUG 为 false 时不输出
 */
public class MyLog {

    public static final boolean DEBUG = true;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, "" + msg);
        }
    }
}
