/*
 * Turns the status code in a message push status response into a PushStatus. A missing body leaves
 * status null.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;

public class GetMsgPushStatusResult extends PlatformApiResult<GetMsgPushStatusResponse> {
    private PushStatus status;

    public GetMsgPushStatusResult(GetMsgPushStatusResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetMsgPushStatusResponse response) {
        if (response.body != null) {
            // The result is whatever PushStatus.getPushStatus returns for this code, and that can
            // differ from the code's raw value.
            status = PushStatus.getPushStatus(response.body.status);
        }
    }

    public PushStatus getStatus() {
        return status;
    }
}
