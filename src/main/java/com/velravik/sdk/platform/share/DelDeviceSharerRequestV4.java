/*
 * Builds a "DelDeviceSharer" platform request with one account name in its body, and passes the
 * sequence number straight to the base request.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class DelDeviceSharerRequestV4 extends V4BaseRequest {
    public DelDeviceSharerRequestV4(int sn, String accout) {
        super("DelDeviceSharer", sn);
        body.user_name = accout;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public Body body = new Body();

    public class Body {
        /**
         * 分享用户的登陆账户
         */
        public String user_name;
    }
}
