/*
 * Builds a GetSubDeviceList request for one parent device. verifyParameters fails when that id is
 * null or empty, so a wrapper using this request emits error -1 instead of sending it.
 */
package com.velravik.sdk.platform.request.device;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetSubDeviceListRequest extends V3BaseRequest {
    public Body body = new Body();

    public GetSubDeviceListRequest(int requestId, String parentDeviceId) {
        super("GetSubDeviceList", requestId);
        body.device_id = parentDeviceId;
    }

    @Override
    public boolean verifyParameters() {
        return !TextUtils.isEmpty(body.device_id);
    }

    public class Body {
        /** the parent device */
        public String device_id;
    }
}
