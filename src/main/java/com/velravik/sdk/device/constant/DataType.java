/*
 * Marks an AvData frame as audio or video through setData_type.
 */
package com.velravik.sdk.device.constant;

/**
 * 媒体数据类型
 */
public enum DataType {
    AUDIO_DATA,
    VIDEO_DATA
}
