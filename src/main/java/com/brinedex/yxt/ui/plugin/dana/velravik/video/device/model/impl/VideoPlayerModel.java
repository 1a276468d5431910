/*
 * Holds the devices to play for one video data type. setDevices turns each platform Device into a
 * SingleDevice, or a MultiDevice for ONLINE_NVR only, and adds it to an ordered list and to a map
 * keyed by device id. Callers can then walk the devices in order or find one by id. The data type
 * is set at construction and decides which builder is used.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model.impl;

import com.velravik.sdk.platform.entity.device.Device;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean.MultiDevice;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean.SingleDevice;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean.VideoDevice;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.constant.VideoDataType;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model.IVideoPlayModel;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class VideoPlayerModel implements IVideoPlayModel {
    int mCurSelectScreen;
    LinkedList<VideoDevice> mDevices;
    LinkedHashMap<String, VideoDevice> mDeviceLinkedHashMap;
    VideoDataType videoDataType;

    /**
     * Package-private, so only code in this package can create it; both containers start empty.
     */
    VideoPlayerModel(VideoDataType dataType) {
        videoDataType = dataType;
        mDevices = new LinkedList<>();
        mDeviceLinkedHashMap = new LinkedHashMap<>();
    }

    @Override
    public LinkedList<VideoDevice> getDevices() {
        // Returns the held list itself, not a copy, so later setDevices calls are visible through
        // it and a caller's changes affect this model.
        return mDevices;
    }

    @Override
    public LinkedHashMap<String, VideoDevice> getDeviceMap() {
        return mDeviceLinkedHashMap;
    }

    @Override
    public void setDevices(List<Device> devices) {
        // With no scheduler, Observable.from emits on the calling thread, so every device is added
        // before setDevices returns. Each call appends and keeps earlier entries. For a repeated
        // id, for example [A, B, A], the list holds three entries while the map keeps the keys A
        // and B, with A mapped to the later object in its first position.
        Observable.from(devices).subscribe(new Observer<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Device device) {
                // Every VideoDataType value has a case. The first two groups build an identical
                // SingleDevice, and only ONLINE_NVR builds a MultiDevice.
                switch (videoDataType) {
                    case CLOUD:
                    case DISK:
                    case RECORD:
                    case CLOUD_SINGLE: {
                        // A single device stores the platform channel count as its current
                        // channel.
                        SingleDevice singDevice = new SingleDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setOnlineType(device.getOnlineType())
                                .setCur_chan(device.getChannelNum())
                                .build();
                        mDevices.addLast(singDevice);
                        mDeviceLinkedHashMap.put(singDevice.getDevice_id(), singDevice);
                        break;
                    }
                    case ONLINE_IPC:
                    case GARAGE:
                    case DOORBELL:
                    case IPC_HUB: {
                        SingleDevice singleDevice = new SingleDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setOnlineType(device.getOnlineType())
                                .setCur_chan(device.getChannelNum())
                                .build();
                        mDevices.addLast(singleDevice);
                        mDeviceLinkedHashMap.put(singleDevice.getDevice_id(), singleDevice);
                        break;
                    }
                    case ONLINE_NVR: {
                        // A multi-channel device stores the platform channel count as its number
                        // of channels.
                        MultiDevice multiDevice = new MultiDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setChanNum(device.getChannelNum())
                                .setOnlineType(device.getOnlineType())
                                .build();
                        mDevices.addLast(multiDevice);
                        mDeviceLinkedHashMap.put(multiDevice.getDevice_id(), multiDevice);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void setCurSelectScreen(int selectedPosition) {
        // Only stores the position; nothing in this class reads it.
        this.mCurSelectScreen = selectedPosition;
    }

    @Override
    public VideoDataType getDataType() {
        return videoDataType;
    }
}
