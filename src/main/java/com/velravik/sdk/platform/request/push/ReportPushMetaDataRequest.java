/*
 * Builds the ReportPushMetaData request, which carries a list of string maps.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;
import java.util.Map;

public class ReportPushMetaDataRequest extends V4BaseRequest {
    public ReportPushMetaDataRequest(int requestId, List<Map<String, String>> pushMetaDataList) {
        super("ReportPushMetaData", requestId);
        // The caller's list is stored as given, not copied, so later changes to it show in the
        // request.
        body.meta_data = pushMetaDataList;
    }

    public Body body = new Body();

    public class Body {
        public List<Map<String, String>> meta_data;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
