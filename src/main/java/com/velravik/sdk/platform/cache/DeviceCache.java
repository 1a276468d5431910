/*
 * Singleton map from device id to Device, shared by every caller in the process.
 */
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's one in-memory cache of the user's devices, by device id.
 */
public class DeviceCache {
    private static final DeviceCache INSTANCE = new DeviceCache();
    /**
     * ConcurrentHashMap rejects null keys and values, so updateDevice needs a device with a
     * non-null id, and removeDevice needs a non-null id; getDevice checks for null itself.
     */
    private final Map<String, Device> mDevices = new ConcurrentHashMap<>();

    public static DeviceCache getInstance() {
        return INSTANCE;
    }

    /** null when the id is not cached */
    public Device getDevice(String deviceId) {
        return deviceId == null ? null : mDevices.get(deviceId);
    }

    public void updateDevice(Device device) {
        // A device with an id already present replaces the earlier object.
        mDevices.put(device.getDeviceId(), device);
    }

    public void removeDevice(String deviceId) {
        mDevices.remove(deviceId);
    }

    public void updateDeviceAlias(String deviceId, String alias) {
        Device device = getDevice(deviceId);
        if (device != null) {
            // Changes the cached object in place, so every holder of it sees the new alias; an id
            // that is not cached is ignored.
            device.setAlias(alias);
        }
    }
}
