/*
 * Holds each device's current and new ROM version, whether it needs an upgrade, and a description.
 * It is one row per id sent by DeviceRomCheckRequestV4.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class DeviceRomCheckResponseV4 extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String cur_rom_ver;
        public String new_rom_ver;
        public boolean need_upgrade;
        public String description;
    }
}
