/*
 * Holds the version, MAC and serial strings of one device. DeviceDetailInfoResponseV4 reuses this
 * body unchanged.
 */
package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeviceDetailInfoResponseV3 extends BaseResponse {
    public Body body;

    public static class Body {
        public String device_id;
        public String rom_ver;
        public String api_ver;
        public String mac;
        public String sn;
    }
}
