/*
 * Builds the V3 DeviceBaseInfo request from a list of device ids, stored as given.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class DeviceBaseInfoRequestV3 extends V3BaseRequest {
    public DeviceBaseInfoRequestV3(int requestId, List<String> deviceIds) {
        super("DeviceBaseInfo", requestId);
        body.device_ids = deviceIds;
    }

    /**
     * Initialised before the constructor body runs, so the assignment there finds body set.
     */
    public Body body = new Body();

    public class Body {
        public List<String> device_ids;
    }

    @Override
    public boolean verifyParameters() {
        // Every value, null included, passes.
        return true;
    }
}
