/*
 * Builds a GetProductConfig request that carries the given list as device_ids. verifyParameters
 * always returns true, so a null or empty list is not rejected.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetProductConfigRequest extends V4BaseRequest {
    /**
     * The list holds the device ids whose product configs are wanted.
     */
    public GetProductConfigRequest(int requestId, List<String> needProductTypes) {
        super("GetProductConfig", requestId);
        body.device_ids = needProductTypes;
    }

    /**
     * Initialized before the constructor body runs, so the constructor's write to body.device_ids
     * is safe despite this later declaration.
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
