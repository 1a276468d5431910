/*
 * Wraps the delete-device response. There is no body to convert, so createBy does nothing.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;

public class DeleteDeviceResult extends PlatformApiResult<UserDeviceDelResponse> {
    public DeleteDeviceResult(UserDeviceDelResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceDelResponse response) {
    }
}
