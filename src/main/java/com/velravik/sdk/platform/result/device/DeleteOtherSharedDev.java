/*
 * Wraps the response to deleting a shared device. There is no body to convert, so createBy does
 * nothing.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;

public class DeleteOtherSharedDev extends PlatformApiResult<UserDeleteSharedDevResponse> {
    public DeleteOtherSharedDev(UserDeleteSharedDevResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeleteSharedDevResponse response) {
    }
}
