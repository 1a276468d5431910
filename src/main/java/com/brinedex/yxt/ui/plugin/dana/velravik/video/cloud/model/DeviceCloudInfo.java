package com.brinedex.yxt.ui.plugin.dana.velravik.video.cloud.model;

/**
 * 设备的云服务信息
 */
public class DeviceCloudInfo {
}
