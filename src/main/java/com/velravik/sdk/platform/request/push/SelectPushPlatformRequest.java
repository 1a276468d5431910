/*
 * Builds the SelectPushPlatform request from a phone type, a location and a list of supported
 * platform codes. SelectPushPlatformResponse answers with one int, push_platform.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class SelectPushPlatformRequest extends V4BaseRequest {
    public SelectPushPlatformRequest(int requestId, String phone_type, String location, List<Integer> supported_platform) {
        super("SelectPushPlatform", requestId);
        body.phone_type = phone_type;
        body.location = location;
        body.supported_platform = supported_platform;
    }

    public Body body = new Body();

    public class Body {
        public String phone_type;
        public String location;
        /**
         * Integer codes, passed as given. verifyParameters accepts null or an empty list.
         */
        public List<Integer> supported_platform;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
