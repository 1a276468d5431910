/*
 * Keeps the single body of a V3 detail info response. createBy stores response.body as it is, and
 * getDetailInfo returns it, null until createBy runs or when the body is absent.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;

public class DeviceDetailInfoResultV3 extends PlatformApiResult<DeviceDetailInfoResponseV3> {
    private DeviceDetailInfoResponseV3.Body detailInfo;

    public DeviceDetailInfoResultV3(DeviceDetailInfoResponseV3 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceDetailInfoResponseV3 response) {
        detailInfo = response.body;
    }

    public DeviceDetailInfoResponseV3.Body getDetailInfo() {
        return detailInfo;
    }
}
