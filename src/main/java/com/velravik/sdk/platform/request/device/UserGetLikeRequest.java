/*
 * Builds the UserGetLike request. It pages with a cursor and a length and takes no device ids.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserGetLikeRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserGetLikeRequest(int requestId, int cursor, int len) {
        super("UserGetLike", requestId);
        body.cursor = cursor;
        body.len = len;
    }

    @Override
    public boolean verifyParameters() {
        // Cursor 0 with len 20 passes; len 0 or a negative cursor fails.
        return body.cursor >= 0 && body.len > 0;
    }

    public class Body {
        public int cursor;
        public int len;
    }
}
