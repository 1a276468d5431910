/*
 * Holds photos put on devices, each with a path and a put time, answering the GetEPhotoPutInfo
 * request.
 */
package com.velravik.sdk.platform.response.v5.ephone;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetPhonePutInfoResponse extends BaseResponse {
    public List<Body> body;

    /**
     * A photo put on the device.
     */
    public static class Body {
        public String device_id;
        public String photo_path;
        public long put_time;
    }
}
