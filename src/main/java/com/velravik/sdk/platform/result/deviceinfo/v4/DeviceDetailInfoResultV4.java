/*
 * Keeps the body of a V4 detail info response, typed as the V3 Body. Code that reads V3 detail
 * info works unchanged. The field is null until createBy runs or when the body is absent.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;

public class DeviceDetailInfoResultV4 extends PlatformApiResult<DeviceDetailInfoResponseV4> {
    private DeviceDetailInfoResponseV3.Body detailInfo;

    public DeviceDetailInfoResultV4(DeviceDetailInfoResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceDetailInfoResponseV4 response) {
        detailInfo = response.body;
    }

    public DeviceDetailInfoResponseV3.Body getDetailInfo() {
        return detailInfo;
    }
}
