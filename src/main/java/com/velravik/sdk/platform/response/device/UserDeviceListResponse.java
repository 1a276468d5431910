/*
 * Holds the user's device list, one Body per device. GetDeviceListResult.toDevices maps each field
 * onto a Device.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class UserDeviceListResponse extends BaseResponse {
    public List<Body> body;

    /** one device */
    public static class Body {
        public String device_id;
        public String like_name;
        public String owner_name;
        public String owner_like_name;
        /** 1: online, 0: offline */
        public int online;
        /** comma-separated product class codes, see ProductType */
        public String class_code;
        /**
         * Copied into Device.setChannelNum by toDevices.
         */
        public int chan_num;
    }
}
