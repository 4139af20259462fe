/*
 * Wraps android.util.Log for debug, info and error output, writing only when the build flag
 * BuildConfig.LOG_DEBUG is true.
 */
package com.ixravel.android.framework.util;

import android.util.Log;

import com.ixravel.android.BuildConfig;

/**
 * 日志输出，只在 BuildConfig.LOG_DEBUG 打开时写入
 */
public class Csslog {

    public static void d(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            // String.valueOf turns a null msg into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
