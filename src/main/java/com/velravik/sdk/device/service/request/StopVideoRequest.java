/*
 * Holds the channel number for the command that stops live video on a device channel; ch_no stays
 * 0 until set.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 关闭通道的直播视频
 */
public class StopVideoRequest extends BaseCmdRequest {
    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "StopVideoRequest{ch_no=" + ch_no + '}';
    }
}
