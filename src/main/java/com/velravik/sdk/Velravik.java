/*
 * SDK entry singleton, created eagerly when the class loads. Each getter holds no reference of its
 * own and simply calls that service's static accessor every time.
 */
package com.velravik.sdk;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.iotdevice.IotDeviceService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;

/**
 * Entry point of the SDK: hands out its services.
 */
public class Velravik {
    /**
     * Built during class initialization, so get needs no locking.
     */
    private static final Velravik INSTANCE = new Velravik();

    public static Velravik get() {
        return INSTANCE;
    }

    public CloudService getCloudService() {
        return CloudService.getInstance();
    }

    public PlatformDeviceInfoService getPlatformDeviceInfoService() {
        return PlatformDeviceInfoService.getInstance();
    }

    public SdkManager getDeviceSdk() {
        return SdkManager.get();
    }

    public IotDeviceService getIotDeviceService() {
        return IotDeviceService.get();
    }
}
