/*
 * Maps device ids to Feature lists for a V4 response by reusing the V3 parse. Unknown codes, null
 * bodies and repeated ids behave exactly as for V3.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceFeatureResultV3;

import java.util.List;
import java.util.Map;

public class DeviceFeatureResultV4 extends PlatformApiResult<DeviceFeatureResponseV4> {
    private Map<String, List<Feature>> deviceFeatures;

    public DeviceFeatureResultV4(DeviceFeatureResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceFeatureResponseV4 response) {
        // parse takes a DeviceFeatureResponseV3, so this call compiles only while the V4 response
        // can be assigned to that type.
        deviceFeatures = DeviceFeatureResultV3.parse(response);
    }

    public Map<String, List<Feature>> getDeviceFeatures() {
        return deviceFeatures;
    }
}
