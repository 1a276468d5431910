/*
 * Writes error messages under one fixed tag, and drops them unless the static debug flag is set.
 */
package com.galvotra.fisheye.util;

import android.util.Log;

/**
 * Log output of the fisheye library, on only while debug is set.
 */
public class Logger {

    private static final String TAG = "fisheye";
    public static boolean debug;

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }
}
