/*
 * Single-method callback that receives the device id, message type and frame on each delivery.
 */
package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

/**
 * 设备视频数据回调
 */
public interface OnVideoDataCallback {
    void onRecieve(String devId, MsgType type, AvData data);
}
