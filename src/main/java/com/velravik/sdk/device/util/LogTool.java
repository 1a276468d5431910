/*
 * Sends device command messages to the Android debug log under one fixed tag.
 */
package com.velravik.sdk.device.util;

import android.util.Log;

/**
 * 设备命令日志
 */
public class LogTool {
    private static final String TAG = "VelravikCmd";

    public static void logCmd(String msg) {
        Log.d(TAG, msg);
    }
}
