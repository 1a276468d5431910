/*
 * Holds base information for a list of devices: photo, product model, factory contact fields,
 * class codes, network set-up methods and a media flag.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class DeviceInfoResponse extends BaseResponse {
    /**
     * The V3 and V4 base-info responses extend this class, so all three versions share this list
     * shape.
     */
    public List<Body> body;

    public static class Body {
        public String device_id;
        public String photo_path;
        public String product_mode;
        public String fac_name;
        public String fac_phone;
        public String fac_website;
        public String fac_mallsite;
        public String fac_logopath;
        /**
         * comma-separated product class codes
         */
        public String class_code;
        /**
         * comma-separated network set-up methods
         */
        public String sup_netset;
        /**
         * 0: media device
         */
        public int is_media;
    }
}
