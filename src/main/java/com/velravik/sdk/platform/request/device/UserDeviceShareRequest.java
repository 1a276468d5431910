/*
 * Builds a UserDeviceShare request that either shares a device with another account or cancels
 * that share.
 */
package com.velravik.sdk.platform.request.device;

import android.text.TextUtils;

import com.velravik.sdk.platform.constant.device.ShareActionType;
import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserDeviceShareRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserDeviceShareRequest(int requestId, String deviceId, ShareActionType actionType, String targetUserAccount) {
        super("UserDeviceShare", requestId);
        body.device_id = deviceId;
        // A null action becomes -1, which verifyParameters rejects, so the request fails its check
        // instead of throwing a NullPointerException here.
        body.action = actionType == null ? -1 : actionType.getValue();
        body.user_name = targetUserAccount;
    }

    @Override
    public boolean verifyParameters() {
        // All three fields are needed: a non-empty device id, an action of 0 or above (only 0 or 1
        // come from the enum), and a non-empty target account.
        return !TextUtils.isEmpty(body.device_id) && body.action >= 0 && !TextUtils.isEmpty(body.user_name);
    }

    public class Body {
        public String device_id;
        /** 0: share, 1: cancel the share */
        public int action;
        /** the account shared with */
        public String user_name;
    }
}
