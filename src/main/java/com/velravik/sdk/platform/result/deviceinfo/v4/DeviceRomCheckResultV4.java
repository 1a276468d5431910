/*
 * Keeps the body list of a V4 ROM check response. createBy stores response.body without copying,
 * and getRomCheckList returns it, null before createBy runs or when the body is missing.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;

import java.util.List;

public class DeviceRomCheckResultV4 extends PlatformApiResult<DeviceRomCheckResponseV4> {
    private List<DeviceRomCheckResponseV4.Body> romChecks;

    public DeviceRomCheckResultV4(DeviceRomCheckResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceRomCheckResponseV4 response) {
        romChecks = response.body;
    }

    public List<DeviceRomCheckResponseV4.Body> getRomCheckList() {
        return romChecks;
    }
}
