/*
 * Single entry point for IoT device features: there is one shared instance, and each
 * getGarageDoorFunc call returns a new GarageDoorFunc bound to the given device.
 */
package com.velravik.sdk.iotdevice;

import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * 物联网设备的功能入口
 */
public class IotDeviceService {
    private static final IotDeviceService INSTANCE = new IotDeviceService();

    public static IotDeviceService get() {
        return INSTANCE;
    }

    public GarageDoorFunc getGarageDoorFunc(Device device) {
        return new GarageDoorFunc(device);
    }
}
