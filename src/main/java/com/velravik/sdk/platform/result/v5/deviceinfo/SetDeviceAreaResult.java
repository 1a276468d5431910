/*
 * Wraps the response of a set device area call; createBy reads nothing, so only the superclass's
 * data is available.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;

public class SetDeviceAreaResult extends PlatformApiResult<SetDeviceAreaResponse> {
    public SetDeviceAreaResult(SetDeviceAreaResponse response) {
        super(response);
    }

    @Override
    public void createBy(SetDeviceAreaResponse response) {
    }
}
