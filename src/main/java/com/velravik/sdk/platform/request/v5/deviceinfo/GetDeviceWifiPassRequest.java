/*
 * Builds the GetDeviceWifiPass request from device ids, a page and a page size.
 * GetDeviceWifiPassResponse returns one SSID and password row per device.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDeviceWifiPassRequest extends V4BaseRequest {
    public GetDeviceWifiPassRequest(int requestId, List<String> deviceIds, int page, int pageSize) {
        super("GetDeviceWifiPass", requestId);
        body.device_ids = deviceIds;
        body.page = page;
        body.page_size = pageSize;
    }

    /**
     * Initialised before the constructor body runs, so the assignment there finds body set.
     */
    public Body body = new Body();

    public class Body {
        public List<String> device_ids;
        public int page;
        public int page_size;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
