/*
 * Builds the V4 DeviceDetailInfo request for a single device id.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class DeviceDetailInfoRequestV4 extends V4BaseRequest {
    public DeviceDetailInfoRequestV4(int requestId, String did) {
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
