/*
 * Wraps the auto-pay support response. It keeps only one flag, taken from that response in
 * createBy.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class AutoPaySupportResult extends PlatformApiResult<AutoPaySupportResponse> {
    private boolean support;

    public AutoPaySupportResult(AutoPaySupportResponse response) {
        super(response);
    }

    @Override
    public void createBy(AutoPaySupportResponse response) {
        // A missing body counts as no support, so the flag is false instead of a null dereference.
        support = response.body != null && response.body.support;
    }

    public boolean isSupportAutoPay() {
        return support;
    }
}
