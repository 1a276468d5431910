package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * 设备基本信息的返回
 */
public class GetBaseInfoResponse extends BaseCmdResponse {
}
