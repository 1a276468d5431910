/*
 * Request named AutoPaySupport that carries only its request id; its parameter check always
 * passes.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class AutoPaySupportRequest extends V4BaseRequest {
    public AutoPaySupportRequest(int requestId) {
        super("AutoPaySupport", requestId);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
