/*
 * Wraps the BaseResponse of a push metadata report; createBy reads nothing, so only the
 * superclass's handling applies.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class ReportPushMetaDataResult extends PlatformApiResult<BaseResponse> {
    public ReportPushMetaDataResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {
    }
}
