/*
 * Wraps the BaseResponse of a push received report; createBy reads nothing, so this type adds no
 * data.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class ReportPushReceivedResult extends PlatformApiResult<BaseResponse> {
    public ReportPushReceivedResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {
    }
}
