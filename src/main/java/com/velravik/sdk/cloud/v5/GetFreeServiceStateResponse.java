/*
 * Response whose body holds one int state, read by GetFreeServiceStateResult.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetFreeServiceStateResponse extends BaseResponse {
    public Body body;

    public static class Body {
        /**
         * state of the account's free cloud service
         */
        public int state;
    }
}
