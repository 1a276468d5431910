/*
 * Holds one area name per device id.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetDeviceAreaResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String area_name;
    }
}
