/*
 * Keeps the body list of a phone put info response. createBy stores response.body as it is, and
 * getPhonePutInfoList returns it, null before createBy or without a body.
 */
package com.velravik.sdk.platform.result.v5.ephone;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

import java.util.List;

public class GetPhonePutInfoResult extends PlatformApiResult<GetPhonePutInfoResponse> {
    private List<GetPhonePutInfoResponse.Body> putInfos;

    public GetPhonePutInfoResult(GetPhonePutInfoResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetPhonePutInfoResponse response) {
        putInfos = response.body;
    }

    public List<GetPhonePutInfoResponse.Body> getPhonePutInfoList() {
        return putInfos;
    }
}
