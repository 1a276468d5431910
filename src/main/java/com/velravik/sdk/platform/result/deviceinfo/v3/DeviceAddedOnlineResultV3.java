/*
 * Holds the body list of a V3 added-online response. createBy stores response.body, and
 * getDeviceAddedOnlineList returns that field, which is null until createBy has run.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;

import java.util.List;

public class DeviceAddedOnlineResultV3 extends PlatformApiResult<DeviceAddedOnlineResponseV3> {
    private List<DeviceAddedOnlineResponseV3.Body> addedOnlines;

    public DeviceAddedOnlineResultV3(DeviceAddedOnlineResponseV3 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceAddedOnlineResponseV3 response) {
        // No copy is made, so this is the response's own list, and a null body stays null.
        addedOnlines = response.body;
    }

    public List<DeviceAddedOnlineResponseV3.Body> getDeviceAddedOnlineList() {
        return addedOnlines;
    }
}
