/*
 * One row of the device table: deviceId is the fixed key and likename can change; getDeviceById
 * also returns one for an id with no row yet.
 */
package com.velravik.sdk.platform.cache;

/**
 * A device row of the SDK's database.
 */
public class DbDevice {
    private final String deviceId;
    private String likename;

    public DbDevice(String deviceId, String likename) {
        this.deviceId = deviceId;
        this.likename = likename;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLikename() {
        return likename;
    }

    public void setLikename(String likename) {
        this.likename = likename;
    }
}
