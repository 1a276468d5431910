/*
 * Immutable bundle of device id, message type and frame, matching the arguments of
 * OnVideoDataCallback.onRecieve.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.MsgType;

/**
 * 一帧待分发的设备数据
 */
public class MediaDataPacket {
    public final String devId;
    public final MsgType type;
    public final AvData data;

    public MediaDataPacket(String devId, MsgType type, AvData data) {
        this.devId = devId;
        this.type = type;
        this.data = data;
    }
}
