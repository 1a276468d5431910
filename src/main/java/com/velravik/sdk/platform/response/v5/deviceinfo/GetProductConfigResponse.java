/*
 * Holds each device's product configuration as raw JSON text.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetProductConfigResponse extends BaseResponse {
    public List<Body> body;

    /**
     * product_config is JSON text: an object of entries, each with hw_feature, sw_feature
     * and optional fisheye_radius, monitor_sampling_frequency, talkback_sampling_frequency.
     */
    public static class Body {
        public String device_id;
        /**
         * Kept as a String here; nothing in this class parses it.
         */
        public String product_config;
    }
}
