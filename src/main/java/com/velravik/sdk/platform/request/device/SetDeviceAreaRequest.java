/*
 * Builds a SetDeviceArea request that carries a map from device id to area name as device_area.
 * The check always passes, so an empty or null map is sent unchanged.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.Map;

public class SetDeviceAreaRequest extends V4BaseRequest {
    public SetDeviceAreaRequest(int requestId, Map<String, String> deviceToAreaNameMap) {
        super("SetDeviceArea", requestId);
        body.device_area = deviceToAreaNameMap;
    }

    /**
     * Initialized before the constructor body, so body is non-null when the constructor assigns
     * the map.
     */
    public Body body = new Body();

    public class Body {
        public Map<String, String> device_area;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
