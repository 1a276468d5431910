/*
 * Builds the UserDeviceAdd request from a device id, a like name, a verification code, an area
 * code and a subscribe flag.
 */
package com.velravik.sdk.platform.request.device;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceAddRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserDeviceAddRequest(int requestId, String deviceId, String likeName, String validCode, String areaCode, int subscripType) {
        super("UserDeviceAdd", requestId);
        body.device_id = deviceId;
        body.like_name = likeName;
        body.valid_code = validCode;
        body.area_code = areaCode;
        // The int is stored as given, with no range check; SubscripType.getValue() gives the 0 or
        // 1 codes.
        body.subscrip_type = subscripType;
    }

    @Override
    public boolean verifyParameters() {
        // Only the device id is checked. like_name, valid_code and area_code may be null or empty
        // and are sent as given.
        return !TextUtils.isEmpty(body.device_id);
    }

    public class Body {
        public String device_id;
        public String like_name;
        /** the device's verification code */
        public String valid_code;
        /** the user's area code */
        public String area_code;
        public int subscrip_type;
    }
}
