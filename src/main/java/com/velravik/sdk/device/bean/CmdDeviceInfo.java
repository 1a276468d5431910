/*
 * Immutable carrier of the device id that each command's call method reads.
 */
package com.velravik.sdk.device.bean;

/**
 * What a device command needs to know of its device.
 */
public class CmdDeviceInfo {
    private final String deviceId;

    public CmdDeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
