/*
 * Common fields of the playable devices. They are protected so the subclasses' builders in this
 * package can set them, and only the id has a getter.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * 播放列表里的一个设备
 */
public abstract class VideoDevice {
    protected String device_id;
    protected List<ProductType> deviceType;
    protected OnlineType onlineType;

    public String getDevice_id() {
        return device_id;
    }
}
