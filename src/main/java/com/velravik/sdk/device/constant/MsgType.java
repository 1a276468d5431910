/*
 * Single message type, passed along with each frame to the video callbacks.
 */
package com.velravik.sdk.device.constant;

/**
 * 设备数据的消息类型
 */
public enum MsgType {
    LIVE_VIDEO  // 直播视频
}
