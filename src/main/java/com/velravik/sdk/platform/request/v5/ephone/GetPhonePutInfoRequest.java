/*
 * Builds a paged request for device ids under the name GetEPhotoPutInfo. GetPhonePutInfoResponse
 * returns one photo row per item.
 */
package com.velravik.sdk.platform.request.v5.ephone;

import com.velravik.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetPhonePutInfoRequest extends V4BaseRequest {
    public GetPhonePutInfoRequest(int requestId, List<String> deviceIds, int page, int pageSize) {
        super("GetEPhotoPutInfo", requestId);
        body.device_ids = deviceIds;
        body.page = page;
        body.page_size = pageSize;
    }

    /**
     * Initialised before the constructor body runs, so the assignment there finds body set.
     */
    public Body body = new Body();

    public class Body {
        public List<String> device_ids;
        public int page;
        public int page_size;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
