/*
 * Holds a list of int feature codes per device. DeviceFeatureResponseV4 reuses this body.
 */
package com.velravik.sdk.platform.response.deviceinfo.v3;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class DeviceFeatureResponseV3 extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String device_id;
        public List<Integer> features;
    }
}
