/*
 * Wraps the free service state response and copies its int state out in createBy.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetFreeServiceStateResult extends PlatformApiResult<GetFreeServiceStateResponse> {
    private int state;

    public GetFreeServiceStateResult(GetFreeServiceStateResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetFreeServiceStateResponse response) {
        // Without a body the state stays at its default of 0, which can't be told apart from an
        // explicit 0.
        if (response.body != null) {
            state = response.body.state;
        }
    }

    public int getState() {
        return state;
    }
}
