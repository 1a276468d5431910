/*
 * Builds the ReportPushReceived request. Its body is a caller-made PushMsgTAG holding a push id
 * and a device id.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class ReportPushReceivedRequest extends V4BaseRequest {
    public ReportPushReceivedRequest(int requestId, PushMsgTAG tag) {
        super("ReportPushReceived", requestId);
        // The tag object itself becomes body, so later changes to it show in the request.
        body = tag;
    }

    public PushMsgTAG body;

    @Override
    public boolean verifyParameters() {
        return true;
    }

    /**
     * Names the push message that was received.
     */
    public static class PushMsgTAG {
        public String push_id;
        public String device_id;
    }
}
