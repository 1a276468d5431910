/*
 * Builds a "ListDeviceSharer" request identified only by its sequence number; its body has no
 * fields, and verifyParameters accepts it unconditionally.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class ListDeviceSharerRequestV4 extends V4BaseRequest {
    public ListDeviceSharerRequestV4(int sn) {
        super("ListDeviceSharer", sn);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public Body body = new Body();

    public class Body {

    }
}
