/*
 * Wraps the device share response as a PlatformApiResult; createBy takes nothing from the
 * response, so this type adds no data of its own.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;

public class ShareDeviceResult extends PlatformApiResult<UserDeviceShareResponse> {
    public ShareDeviceResult(UserDeviceShareResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceShareResponse response) {
    }
}
