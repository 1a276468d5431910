/*
 * Builds the V3 DeviceAddedOnline request from a list of device ids, a page and a page size, each
 * stored as given.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class DeviceAddedOnlineRequestV3 extends V3BaseRequest {
    public DeviceAddedOnlineRequestV3(int requestId, List<String> deviceIdList, int page, int pageSize) {
        super("DeviceAddedOnline", requestId);
        body.device_ids = deviceIdList;
        body.page = page;
        body.page_size = pageSize;
    }

    /**
     * Field initializers run before the constructor body, so body is already set when the
     * constructor fills it, though it is declared below.
     */
    public Body body = new Body();

    public class Body {
        public List<String> device_ids;
        public int page;
        public int page_size;
    }

    @Override
    public boolean verifyParameters() {
        // Every value passes, including null ids or a page size of 0.
        return true;
    }
}
