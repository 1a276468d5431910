/*
 * Wraps the response of a set message push status call; createBy ignores it, so the result carries
 * no data of its own.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;

public class SetMsgPushStatusResult extends PlatformApiResult<SetMsgPushStatusResponse> {
    public SetMsgPushStatusResult(SetMsgPushStatusResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetMsgPushStatusResponse response) {
    }
}
