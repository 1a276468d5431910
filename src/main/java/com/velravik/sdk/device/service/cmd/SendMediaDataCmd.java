/*
 * Sends the request's frame bytes, channel and size to the device through the native layer, and
 * returns the device's result code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;

public class SendMediaDataCmd extends BaseCmd {
    public int call(CmdDeviceInfo info, SendMediaDataRequest request, BaseCmdResponse response) {
        // SendMediaDataRequest.checkNull rejects a missing frame or payload, so both are present
        // when that check has run first.
        AvData data = request.getData();
        return DeviceManager.getInstance().native_sendMediaData(info.getDeviceId(), data.getCh_no(), data.getData(), data.getSize());
    }
}
