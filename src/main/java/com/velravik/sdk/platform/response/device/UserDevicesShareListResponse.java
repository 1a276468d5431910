/*
 * Holds one row per device-user pair. GetDeviceShareToUserListResult maps user_name to userAccount
 * and like_name to userAlias.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class UserDevicesShareListResponse extends BaseResponse {
    public List<Body> body;

    /** one device shared with one user */
    public static class Body {
        public String device_id;
        public String user_name;
        public String like_name;
    }
}
