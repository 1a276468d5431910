/*
 * Builds a UserDeviceDel request for one device. A null or empty device id fails verifyParameters,
 * so a wrapper using this request emits error -1 and sends nothing.
 */
package com.velravik.sdk.platform.request.device;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceDelRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserDeviceDelRequest(int requestId, String deviceId) {
        super("UserDeviceDel", requestId);
        body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        return !TextUtils.isEmpty(body.device_id);
    }

    public class Body {
        public String device_id;
    }
}
