/*
 * A BaseResponse with no fields of its own, since no body is declared.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

public class DelDeviceSharerResponseV4 extends BaseResponse {
}
