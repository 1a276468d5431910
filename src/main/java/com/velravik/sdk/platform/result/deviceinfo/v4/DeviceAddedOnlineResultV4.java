/*
 * Holds the body list of a V4 added-online response. Its elements are V3 Body objects, so callers
 * handle V3 and V4 lists alike. createBy stores the body, and the getter returns it.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;

import java.util.List;

public class DeviceAddedOnlineResultV4 extends PlatformApiResult<DeviceAddedOnlineResponseV4> {
    private List<DeviceAddedOnlineResponseV3.Body> addedOnlines;

    public DeviceAddedOnlineResultV4(DeviceAddedOnlineResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceAddedOnlineResponseV4 response) {
        // The assignment compiles only because the V4 response's body can be assigned to a list of
        // V3 Body, which ties the two response shapes together.
        addedOnlines = response.body;
    }

    public List<DeviceAddedOnlineResponseV3.Body> getDeviceAddedOnlineList() {
        return addedOnlines;
    }
}
