/*
 * Wraps the device alias edit response as a PlatformApiResult; createBy reads nothing from it, so
 * this type adds no data of its own.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;

public class SetDeviceAliasResult extends PlatformApiResult<UserDeviceEditResponse> {
    public SetDeviceAliasResult(UserDeviceEditResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceEditResponse response) {
    }
}
