package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DeviceType;

/**
 * What a device command needs to know of its device.
 */
public class CmdDeviceInfo {
    private final String deviceId;
    private final DeviceType deviceType;
    private final int chanNum;
    private final String accessId;
    private final String accessKey;

    public CmdDeviceInfo(String deviceId, DeviceType deviceType, int chanNum, String accessId, String accessKey) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.chanNum = chanNum;
        this.accessId = accessId;
        this.accessKey = accessKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public int getChanNum() {
        return chanNum;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessKey() {
        return accessKey;
    }
}
