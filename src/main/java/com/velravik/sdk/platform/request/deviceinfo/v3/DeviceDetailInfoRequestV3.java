/*
 * Builds the V3 DeviceDetailInfo request for a single device id.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class DeviceDetailInfoRequestV3 extends V3BaseRequest {
    public DeviceDetailInfoRequestV3(int requestId, String did) {
        super("DeviceDetailInfo", requestId);
        body.device_id = did;
    }

    /**
     * Its initializer runs before the constructor body, so the assignment there finds body set.
     */
    public Body body = new Body();

    public class Body {
        public String device_id;
    }

    @Override
    public boolean verifyParameters() {
        // A null or empty id also passes.
        return true;
    }
}
