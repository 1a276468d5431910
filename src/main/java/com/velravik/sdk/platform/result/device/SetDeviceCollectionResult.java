/*
 * Wraps the UserSetLikeResponse as a PlatformApiResult; createBy ignores the response, so this
 * result adds no fields beyond its superclass.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;

public class SetDeviceCollectionResult extends PlatformApiResult<UserSetLikeResponse> {
    public SetDeviceCollectionResult(UserSetLikeResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserSetLikeResponse response) {
    }
}
