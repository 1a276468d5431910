/*
 * Wraps the DelDeviceSharer response; createBy reads no fields, so the result holds only what the
 * base class keeps.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class DelDeviceSharerResultV4 extends PlatformApiResult<DelDeviceSharerResponseV4> {
    public DelDeviceSharerResultV4(DelDeviceSharerResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DelDeviceSharerResponseV4 response) {

    }
}
