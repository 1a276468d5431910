/*
 * Reads the push platform number chosen by the server from a select push platform response.
 * getPushPlatform returns that int.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;

public class SelectPushPlatformResult extends PlatformApiResult<SelectPushPlatformResponse> {
    private int pushPlatform;

    public SelectPushPlatformResult(SelectPushPlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(SelectPushPlatformResponse response) {
        if (response.body != null) {
            // A missing body leaves the field at the int default 0. A caller therefore cannot tell
            // a missing body from a push_platform of 0.
            pushPlatform = response.body.push_platform;
        }
    }

    /**
     * the push platform the server chose
     */
    public int getPushPlatform() {
        return pushPlatform;
    }
}
