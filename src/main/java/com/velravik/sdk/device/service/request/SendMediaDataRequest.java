/*
 * Request that carries one AvData frame for SendMediaDataCmd to send to the device.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 向设备发送媒体数据 (对讲音频)
 */
public class SendMediaDataRequest extends BaseCmdRequest {
    AvData data;

    public AvData getData() {
        return data;
    }

    public void setData(AvData data) {
        this.data = data;
    }

    @Override
    public boolean checkNull() {
        // Both checks are needed, because SendMediaDataCmd reads data.getData() without a null
        // test.
        return data == null || data.getData() == null;
    }
}
