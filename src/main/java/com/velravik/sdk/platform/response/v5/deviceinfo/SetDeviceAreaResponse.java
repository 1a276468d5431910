/*
 * Carries no body, only what BaseResponse holds.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetDeviceAreaResponse extends BaseResponse {
}
