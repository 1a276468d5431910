/*
 * Response whose body is a list of offered services. Each one has an id, a name and a price, all
 * held as strings.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetActivityServiceListResponse extends BaseResponse {
    public List<Body> body;

    /**
     * One cloud service on offer in an activity.
     */
    public static class Body {
        public String service_id;
        public String service_name;
        public String price;
    }
}
