/*
 * Callback set an implementer provides to receive the results of cloud and SD-card state queries
 * and of recording lookups, each as the platform's own response or record type. The record-start
 * callbacks hand over the record device to start cloud or SD playback with, and cloud starts also
 * carry whether the device is a cloud device and its list position.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.listener;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.cloud.model.DeviceCloudInfo;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 外部回调
 */
public interface OnCallbackListener {
    void onCloudStateCallback(DeviceCloudInfo cloudInfo);
    void onCloudRecordStartCallback(boolean isCloudDevice, int listPosition, CloudRecordDevice device);
    void onCloudStateListCallback(List<DeviceCloudInfo> list);
    void onSDStateCallback(GetBaseInfoResponse response);
    void onSDRecordStartCallback(SdRecordDevice device);
    void onRecordListCallback(ArrayList<CloudRecordInfo> list);
}
