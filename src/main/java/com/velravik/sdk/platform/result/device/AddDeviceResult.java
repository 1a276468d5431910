/*
 * Wraps the add-device response. There is no body to convert, so createBy does nothing.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;

public class AddDeviceResult extends PlatformApiResult<UserDeviceAddResponse> {
    public AddDeviceResult(UserDeviceAddResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceAddResponse response) {
    }
}
