/*
 * Builds the UserSetLike request for one device and a CollectionType. The type is stored as its
 * int value, not as the enum.
 */
package com.velravik.sdk.platform.request.device;

import android.text.TextUtils;

import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.base.V3BaseRequest;

public class UserSetLikeRequest extends V3BaseRequest {
    public Body body = new Body();

    public UserSetLikeRequest(int requestId, String deviceId, CollectionType collectionType) {
        super("UserSetLike", requestId);
        body.device_id = deviceId;
        // A null type becomes -1, which verifyParameters rejects, so a missing type is caught
        // there rather than here.
        body.collection_type = collectionType == null ? -1 : collectionType.getValue();
    }

    @Override
    public boolean verifyParameters() {
        // Uses Android's TextUtils, so both a null id and "" fail.
        return !TextUtils.isEmpty(body.device_id) && body.collection_type >= 0;
    }

    public class Body {
        public String device_id;
        /** 1: collect, 0: cancel */
        public int collection_type;
    }
}
