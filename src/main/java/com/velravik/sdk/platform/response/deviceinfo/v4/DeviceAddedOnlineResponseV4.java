package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;

/**
 * Same body as V3.
 */
public class DeviceAddedOnlineResponseV4 extends DeviceAddedOnlineResponseV3 {
}
