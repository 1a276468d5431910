/*
 * Keeps the body list of a device WiFi response as is. getDeviceWifiList returns that same list,
 * null until createBy runs or when the body is missing.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;

import java.util.List;

public class GetDeviceWifiResult extends PlatformApiResult<GetDeviceWifiPassResponse> {
    private List<GetDeviceWifiPassResponse.Body> wifiList;

    public GetDeviceWifiResult(GetDeviceWifiPassResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetDeviceWifiPassResponse response) {
        wifiList = response.body;
    }

    public List<GetDeviceWifiPassResponse.Body> getDeviceWifiList() {
        return wifiList;
    }
}
