/*
 * Declares the data side of video playback. It covers a video data type fixed by the
 * implementation, devices handed in as platform devices and read back both as an ordered list and
 * as a map, and the index of the selected screen.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.base.mvp.IBaseModel;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean.VideoDevice;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.constant.VideoDataType;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public interface IVideoPlayModel extends IBaseModel{
    VideoDataType getDataType();
    void setDevices(List<Device> devices);
    LinkedList<VideoDevice> getDevices();
    LinkedHashMap<String, VideoDevice> getDeviceMap();
    void setCurSelectScreen(int selectedPosition);
}
