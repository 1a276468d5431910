/*
 * Request named GetUserCloudToken that carries just its request id; its parameters always verify.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class GetUserCloudTokenRequest extends V4BaseRequest {
    public GetUserCloudTokenRequest(int requestId) {
        super("GetUserCloudToken", requestId);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
