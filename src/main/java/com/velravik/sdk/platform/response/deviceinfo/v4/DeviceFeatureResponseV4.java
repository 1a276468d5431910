package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;

/**
 * Same body as V3.
 */
public class DeviceFeatureResponseV4 extends DeviceFeatureResponseV3 {
}
