/*
 * Wraps the activity service list response and exposes its list once createBy has run.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.List;

public class GetActivityServiceListResult extends PlatformApiResult<GetActivityServiceListResponse> {
    private List<GetActivityServiceListResponse.Body> services;

    public GetActivityServiceListResult(GetActivityServiceListResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetActivityServiceListResponse response) {
        // Keeps the response's own list object, so a missing body leaves services null and edits
        // reach the response.
        services = response.body;
    }

    public List<GetActivityServiceListResponse.Body> getActivityServices() {
        return services;
    }
}
