/*
 * Holds added and online flags for each requested device. DeviceAddedOnlineResponseV4 extends this
 * class unchanged, so both versions share this body.
 */
package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class DeviceAddedOnlineResponseV3 extends BaseResponse {
    public List<Body> body;

    /**
     * Whether the device is added to an account, and whether it is online.
     */
    public static class Body {
        public String device_id;
        public boolean added;
        public boolean online;
    }
}
