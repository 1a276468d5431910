/*
 * Builds a "UserDeviceShare" request whose body carries a batch of Share entries. Each entry names
 * a device, a target account and an action code, so several share or unshare actions go in one
 * call.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class UserDeviceShareRequestV4 extends V4BaseRequest {
    public UserDeviceShareRequestV4(int sn, List<Share> shares) {
        super("UserDeviceShare", sn);
        body.shares = shares;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public Body body = new Body();

    public class Body {
        public List<Share> shares;
    }

    public static class Share {
        /**
         * 分享设备的ID
         */
        public String device_id;
        /**
         * 被分享用户的登陆账户
         */
        public String user_name;
        /**
         * 分享设备的一次性分享动作：
         0:分享 1:取消分享

         */
        public int action;
    }
}
