/*
 * Reuses UserDeviceListResponse.Body for each sub-device, so GetSubDeviceListResult can share its
 * conversion code.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class SubDeviceListResponse extends BaseResponse {
    public List<UserDeviceListResponse.Body> body;
}
