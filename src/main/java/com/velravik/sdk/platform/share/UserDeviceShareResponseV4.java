/*
 * Response with one Body per device in a share request, giving that device's id with its own
 * return code and message.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class UserDeviceShareResponseV4 extends BaseResponse {
    public List<Body> body;

    /** the outcome for one device of the request */
    public static class Body {
        public String device_id;
        public int ret_code;
        public String ret_msg;
    }
}
