/*
 * Request named GetFreeServiceState that carries only its request id; its parameters always
 * verify.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class GetFreeServiceStateRequest extends V4BaseRequest {
    public GetFreeServiceStateRequest(int requestId) {
        super("GetFreeServiceState", requestId);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
