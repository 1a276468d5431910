/*
 * Carries no body, only what BaseResponse holds.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

public class UserDeviceEditResponse extends BaseResponse {
}
