/*
 * Flattens the UserGetLike rows into a plain list of device ids that getDeviceIds returns.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the user's collected (favourite) devices.
 */
public class GetDeviceCollectionListResult extends PlatformApiResult<UserGetLikeResponse> {
    private List<String> deviceIds;

    public GetDeviceCollectionListResult(UserGetLikeResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserGetLikeResponse response) {
        // A new list each time, so a null body gives an empty list rather than null.
        deviceIds = new ArrayList<>();
        if (response.body != null) {
            for (UserGetLikeResponse.Body b : response.body) {
                // Ids are added as they come, so a null id or a repeated id stays in the list.
                deviceIds.add(b.device_id);
            }
        }
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }
}
