/*
 * Request that carries a channel and a flip type for SetFlipCmd; toString prints both for logging.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 设置画面翻转
 */
public class SetFlipRequest extends BaseCmdRequest {
    int ch_no;
    FlipType flip_type;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public FlipType getFlip_type() {
        return flip_type;
    }

    public void setFlip_type(FlipType flip_type) {
        this.flip_type = flip_type;
    }

    @Override
    public boolean checkNull() {
        // Only flip_type is required. ch_no defaults to 0 when it is never set, so an unset
        // channel is not caught.
        return flip_type == null;
    }

    @Override
    public String toString() {
        return "SetFlipRequest{ch_no=" + ch_no + ", flip_type=" + flip_type + '}';
    }
}
