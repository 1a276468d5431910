package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;

/**
 * Same body as the V5 device info.
 */
public class DeviceBaseInfoResponseV4 extends DeviceInfoResponse {
}
