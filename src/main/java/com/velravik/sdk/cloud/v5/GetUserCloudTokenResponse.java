/*
 * Each list entry pairs a cloud token with its expiry. Multiply expire_time by 1000 before
 * comparing it with System.currentTimeMillis.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * Answer to both the device and the user cloud token calls.
 */
public class GetUserCloudTokenResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String cloud_token;
        /**
         * seconds since the epoch
         */
        public long expire_time;
    }
}
