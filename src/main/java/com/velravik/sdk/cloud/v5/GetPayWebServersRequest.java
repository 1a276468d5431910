/*
 * Request named GetPayWebServers that carries only its request id; verification always passes.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class GetPayWebServersRequest extends V4BaseRequest {
    public GetPayWebServersRequest(int requestId) {
        super("GetPayWebServers", requestId);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
