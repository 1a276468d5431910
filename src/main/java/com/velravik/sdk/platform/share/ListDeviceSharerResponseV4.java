/*
 * Response whose body has one entry per user that devices are shared with. Each entry carries that
 * user's names, photo path and the list of shared devices.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class ListDeviceSharerResponseV4 extends BaseResponse {
    public List<Body> body;

    /** one user some of the caller's devices are shared with */
    public static class Body {
        public String user_name;
        public String like_name;
        public String photo_path;
        public List<String> shared_devices;
    }
}
