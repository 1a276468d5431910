/*
 * Turns a device's int package state into an AssuranceServState through
 * AssuranceServState.getAssuranceServState, and getServState returns it.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;

/**
 * A device's cloud package state.
 */
public class GetAssuranceServiceResult extends PlatformApiResult<GetAssuranceServiceResponse> {
    private AssuranceServState servState;

    public GetAssuranceServiceResult(GetAssuranceServiceResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetAssuranceServiceResponse response) {
        // With a null body servState is never assigned and stays at its default null, so
        // getServState returns null.
        if (response.body != null) {
            servState = AssuranceServState.getAssuranceServState(response.body.state);
        }
    }

    public AssuranceServState getServState() {
        return servState;
    }
}
