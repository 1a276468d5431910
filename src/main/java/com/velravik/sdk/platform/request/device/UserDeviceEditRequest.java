/*
 * Builds a UserDeviceEdit request that sets a device's like_name.
 */
package com.velravik.sdk.platform.request.device;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceEditRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserDeviceEditRequest(int requestId, String deviceId, String likeName) {
        super("UserDeviceEdit", requestId);
        body.device_id = deviceId;
        body.like_name = likeName;
    }

    @Override
    public boolean verifyParameters() {
        // Only device_id is required; a null or empty like_name passes and is sent as given.
        return !TextUtils.isEmpty(body.device_id);
    }

    public class Body {
        public String device_id;
        public String like_name;
    }
}
