/*
 * Builds a GetDeviceArea request for a list of device ids. Its check always passes, so a null or
 * empty list is sent as given.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDeviceAreaRequest extends V4BaseRequest {
    public GetDeviceAreaRequest(int requestId, List<String> deviceIdList) {
        super("GetDeviceArea", requestId);
        body.device_ids = deviceIdList;
    }

    /**
     * Field initializers run before the constructor body, so body already exists when the
     * constructor writes to it, even though it is declared below.
     */
    public Body body = new Body();

    public class Body {
        public List<String> device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
