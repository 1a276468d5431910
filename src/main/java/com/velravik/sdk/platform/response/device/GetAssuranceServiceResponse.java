/*
 * Holds one device's cloud package state as an int. GetAssuranceServiceResult turns it into an
 * AssuranceServState.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetAssuranceServiceResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String device_id;
        /** the cloud package state, see AssuranceServState */
        public int state;
    }
}
