/*
 * Carries no body, only what BaseResponse holds.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetMsgPushStatusResponse extends BaseResponse {
}
