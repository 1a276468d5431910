/*
 * Builds a device id to area name map from a device area response.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceAreaResult extends PlatformApiResult<GetDeviceAreaResponse> {
    private Map<String, String> deviceAreas;

    public GetDeviceAreaResult(GetDeviceAreaResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetDeviceAreaResponse response) {
        // The map is created before the null check, so getDeviceAreas returns an empty map, not
        // null, when there is no body. A repeated device id keeps the last area name. For example,
        // bodies (d1, A) then (d1, B) leave d1 mapped to B.
        deviceAreas = new HashMap<>();
        if (response.body != null) {
            for (GetDeviceAreaResponse.Body b : response.body) {
                deviceAreas.put(b.device_id, b.area_name);
            }
        }
    }

    /**
     * device id -> area name
     */
    public Map<String, String> getDeviceAreas() {
        return deviceAreas;
    }
}
