/*
 * Response whose body holds a single support flag, which AutoPaySupportResult reads.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

public class AutoPaySupportResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public boolean support;
    }
}
