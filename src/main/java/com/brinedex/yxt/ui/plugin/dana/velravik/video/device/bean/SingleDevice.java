/*
 * A VideoDevice that names the one channel to play, filled through its nested Builder;
 * VideoControlManager reads cur_chan as the channel for its start and stop commands.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * 单通道播放的设备, cur_chan 为播放的通道
 */
public class SingleDevice extends VideoDevice {
    /**
     * 0 unless setCur_chan was called.
     */
    private int cur_chan;

    public int getCur_chan() {
        return cur_chan;
    }

    public static class Builder {
        private final SingleDevice d = new SingleDevice();

        public Builder setDevice_id(String device_id) {
            d.device_id = device_id;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            d.deviceType = deviceType;
            return this;
        }

        public Builder setOnlineType(OnlineType onlineType) {
            d.onlineType = onlineType;
            return this;
        }

        public Builder setCur_chan(int cur_chan) {
            d.cur_chan = cur_chan;
            return this;
        }

        public SingleDevice build() {
            // Hands out the builder's single instance, so later setter calls on this builder still
            // change it.
            return d;
        }
    }
}
