package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;

/**
 * Same body as V3.
 */
public class DeviceDetailInfoResponseV4 extends DeviceDetailInfoResponseV3 {
}
