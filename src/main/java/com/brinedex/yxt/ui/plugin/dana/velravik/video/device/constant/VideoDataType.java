/*
 * Kinds of video data; VideoPlayerModel builds a multi-channel device only for ONLINE_NVR.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.constant;

public enum VideoDataType {
    CLOUD, DISK, ONLINE_IPC, ONLINE_NVR, RECORD, CLOUD_SINGLE, GARAGE, DOORBELL, IPC_HUB;
}
