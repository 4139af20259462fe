/*
 * Writes info-level messages to the Android log under the tag "Voice".
 */
package com.ai.android.voice.util;

import android.util.Log;

/**
 * 语音模块的日志
 */
public class Logger {

    private static final String TAG = "Voice";

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
