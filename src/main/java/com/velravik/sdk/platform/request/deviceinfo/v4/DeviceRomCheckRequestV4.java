/*
 * Builds the V4 DeviceRomCheck request for a list of device ids. DeviceRomCheckResponseV4 returns
 * one row per device.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceRomCheckRequestV4 extends V4BaseRequest {
    public DeviceRomCheckRequestV4(int requestId, List<String> deviceIds) {
        super("DeviceRomCheck", requestId);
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
