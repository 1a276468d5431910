/*
 * Turns a V3 base info response into a list of DeviceBaseInfo by handing it to the V5
 * DeviceInfoResult. getDeviceBaseInfos returns null until createBy has filled the field.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceInfoResult;

import java.util.List;

/**
 * Parsed as the V5 device info, photo paths going into the cached devices.
 */
public class DeviceBaseInfoResultV3 extends PlatformApiResult<DeviceBaseInfoResponseV3> {
    private List<DeviceBaseInfo> deviceBaseInfos;

    public DeviceBaseInfoResultV3(DeviceBaseInfoResponseV3 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceBaseInfoResponseV3 response) {
        // The DeviceInfoResult is built only to read its list. Because its constructor accepts
        // this V3 response, V3 and V5 base info yield the same entity type.
        deviceBaseInfos = new DeviceInfoResult(response).getDeviceBaseInfos();
    }

    public List<DeviceBaseInfo> getDeviceBaseInfos() {
        return deviceBaseInfos;
    }
}
