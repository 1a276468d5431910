package com.velravik.analysis.google;

import com.velravik.sdk.utils.LogUtil;

/**
 * Stand-in for the analytics service the SDK reports interface timings to: it logs each report.
 */
public class AnalysisCenter {
    public static void reportInterfaceTime(String name, int code, String msg, long timeMs) {
        LogUtil.i("AnalysisCenter", name + " code=" + code + " time=" + timeMs + "ms " + msg);
    }
}
