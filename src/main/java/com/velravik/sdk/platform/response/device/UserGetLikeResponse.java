/*
 * Holds the collected devices as rows of one id each. GetDeviceCollectionListResult flattens them
 * into a list of strings.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class UserGetLikeResponse extends BaseResponse {
    public List<Body> body;

    /** one collected device */
    public static class Body {
        public String device_id;
    }
}
