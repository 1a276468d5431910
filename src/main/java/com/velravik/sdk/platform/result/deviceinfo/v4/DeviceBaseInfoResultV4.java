/*
 * Turns a V4 base info response into DeviceBaseInfo entries by handing it to the V5
 * DeviceInfoResult. V3, V4 and V5 therefore all share one parsing path. The getter returns null
 * before createBy.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceInfoResult;

import java.util.List;

/**
 * Parsed as the V5 device info, photo paths going into the cached devices.
 */
public class DeviceBaseInfoResultV4 extends PlatformApiResult<DeviceBaseInfoResponseV4> {
    private List<DeviceBaseInfo> deviceBaseInfos;

    public DeviceBaseInfoResultV4(DeviceBaseInfoResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceBaseInfoResponseV4 response) {
        // The DeviceInfoResult constructor accepts the V4 response, and the temporary result is
        // kept only long enough to read its list.
        deviceBaseInfos = new DeviceInfoResult(response).getDeviceBaseInfos();
    }

    public List<DeviceBaseInfo> getDeviceBaseInfos() {
        return deviceBaseInfos;
    }
}
