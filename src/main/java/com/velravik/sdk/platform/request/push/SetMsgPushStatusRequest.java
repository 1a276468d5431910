/*
 * Builds the SetMsgPushStatus request with a single int status.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class SetMsgPushStatusRequest extends V3BaseRequest {
    public SetMsgPushStatusRequest(int requestId, int status) {
        super("SetMsgPushStatus", requestId);
        body.status = status;
    }

    public Body body = new Body();

    public class Body {
        /**
         * Any int is accepted, because verifyParameters always returns true.
         */
        public int status;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
