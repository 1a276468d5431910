/*
 * Tells which items a dynamic list holds: devices, preset points or channels.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.constant;

/**
 * 非静态列表的内容类型
 */

public enum ListContentType {
    DEVICE_LIST, PRESET_POINT, CHANNEL;
}
