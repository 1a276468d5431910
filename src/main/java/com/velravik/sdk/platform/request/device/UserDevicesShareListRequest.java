/*
 * Builds the UserDevicesShareList request. The constructor copies a list of device ids, a start
 * cursor and a page length into Body, and verifyParameters checks those three values.
 */
package com.velravik.sdk.platform.request.device;

import java.util.List;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDevicesShareListRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserDevicesShareListRequest(int requestId, List<String> deviceIds, int cursor, int len) {
        super("UserDevicesShareList", requestId);
        body.device_ids = deviceIds;
        body.cursor = cursor;
        body.len = len;
    }

    @Override
    public boolean verifyParameters() {
        // An empty device list passes; only null fails. Cursor -1 fails, and so does len 0.
        return body.device_ids != null && body.cursor >= 0 && body.len > 0;
    }

    public class Body {
        public List<String> device_ids;
        public int cursor;
        public int len;
    }
}
