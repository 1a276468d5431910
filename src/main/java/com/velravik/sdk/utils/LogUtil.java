/*
 * Thin wrappers over android.util.Log. String.valueOf lets any object be logged, and a null
 * message is written as the text "null" instead of failing.
 */
package com.velravik.sdk.utils;

import android.util.Log;

/**
 * SDK log helper.
 */
public class LogUtil {
    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
