/*
 * Reads a device's online code: only 1 means ONLINE, and every other value, including unknown
 * ones, means OFFLINE.
 */
package com.velravik.sdk.platform.constant.device;

public enum OnlineType {
    OFFLINE(0), ONLINE(1);

    private final int value;

    OnlineType(int value) {
        this.value = value;
    }

    public static OnlineType getOnlineType(int value) {
        return value == ONLINE.value ? ONLINE : OFFLINE;
    }
}
