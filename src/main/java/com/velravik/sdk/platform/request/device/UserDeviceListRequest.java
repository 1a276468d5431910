/*
 * Builds a paged UserDeviceList request for len devices starting at cursor.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceListRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserDeviceListRequest(int requestId, int cursor, int len) {
        super("UserDeviceList", requestId);
        body.cursor = cursor;
        body.len = len;
    }

    @Override
    public boolean verifyParameters() {
        // cursor may be 0, but len must be at least 1, so (0, 20) passes while (0, 0) and (-1, 20)
        // fail.
        return body.cursor >= 0 && body.len > 0;
    }

    public class Body {
        /** first index (inclusive) */
        public int cursor;
        public int len;
    }
}
