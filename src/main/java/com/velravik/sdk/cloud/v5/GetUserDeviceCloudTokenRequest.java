/*
 * Request named GetUserDeviceCloudToken that carries only its request id; parameter verification
 * always succeeds.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class GetUserDeviceCloudTokenRequest extends V4BaseRequest {
    public GetUserDeviceCloudTokenRequest(int requestId) {
        super("GetUserDeviceCloudToken", requestId);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
