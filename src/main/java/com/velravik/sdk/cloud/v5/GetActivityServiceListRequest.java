/*
 * Request named GetActivityServiceList that carries a device id and a language in a nested body.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class GetActivityServiceListRequest extends V4BaseRequest {
    public GetActivityServiceListRequest(int requestId, String deviceid, String language) {
        super("GetActivityServiceList", requestId);
        body.device_id = deviceid;
        body.language = language;
    }

    /**
     * Initialized right after super and before the constructor's own statements, so the
     * constructor can fill it.
     */
    public Body body = new Body();

    public class Body {
        public String device_id;
        public String language;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
