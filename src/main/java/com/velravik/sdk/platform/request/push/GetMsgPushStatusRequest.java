/*
 * Builds the GetMsgPushStatus request. It has no body, so only the name and request id go to
 * V3BaseRequest.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetMsgPushStatusRequest extends V3BaseRequest {
    public GetMsgPushStatusRequest(int requestId) {
        super("GetMsgPushStatus", requestId);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
