package com.velravik.sdk;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;

/**
 * Entry point of the SDK: hands out its services.
 */
public class Velravik {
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
}
