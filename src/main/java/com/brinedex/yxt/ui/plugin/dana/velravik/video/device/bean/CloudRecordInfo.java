package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean;

/**
 * 云录像条目
 */
public class CloudRecordInfo {
}
