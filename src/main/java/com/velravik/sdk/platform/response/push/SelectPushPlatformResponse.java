/*
 * Holds the single int push platform code picked in reply to SelectPushPlatformRequest.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class SelectPushPlatformResponse extends BaseResponse {
    public Body body;

    /**
     * The platform the server chose.
     */
    public static class Body {
        public int push_platform;
    }
}
