/*
 * Eager singleton that reports the push terminal's app type and API type. Both getters return
 * fixed constants, so the instance holds no state.
 */
package com.velravik.sdk.push.permission;

/**
 * 推送终端权限：终端类型与接口类型
 */
public class DanaPermission {
    public static final int APP_TYPE_ANDROID = 2;   // 终端类型: Android
    public static final int API_TYPE_SDK = 1;       // 接口类型: SDK

    private static final DanaPermission sInstance = new DanaPermission();

    private DanaPermission() {
    }

    public static DanaPermission getInstance() {
        return sInstance;
    }

    public int getAppType() {
        return APP_TYPE_ANDROID;
    }

    public int getApiType() {
        return API_TYPE_SDK;
    }
}
