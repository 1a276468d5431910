/*
 * A VideoDevice that also carries a channel count, made only through its nested Builder, whose
 * setters fill one instance and return the builder for chaining.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.bean;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * 多通道设备 (NVR), chanNum 为通道数
 */
public class MultiDevice extends VideoDevice {
    /**
     * 0 unless the builder set it.
     */
    private int chanNum;

    public int getChanNum() {
        return chanNum;
    }

    public static class Builder {
        private final MultiDevice d = new MultiDevice();

        public Builder setDevice_id(String device_id) {
            d.device_id = device_id;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            d.deviceType = deviceType;
            return this;
        }

        public Builder setChanNum(int chanNum) {
            d.chanNum = chanNum;
            return this;
        }

        public Builder setOnlineType(OnlineType onlineType) {
            d.onlineType = onlineType;
            return this;
        }

        public MultiDevice build() {
            // Returns the builder's one instance, not a copy, so setters called after build()
            // still change the returned device, and a second build() returns the same object.
            return d;
        }
    }
}
