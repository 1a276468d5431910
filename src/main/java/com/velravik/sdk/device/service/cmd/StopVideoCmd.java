/*
 * Stops the device's video on the request's channel through the native call, and returns the
 * device's result code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StopVideoRequest;

public class StopVideoCmd extends BaseCmd {
    public int call(CmdDeviceInfo info, StopVideoRequest request, BaseCmdResponse response) {
        return DeviceManager.getInstance().native_stopVideo(info.getDeviceId(), request.getCh_no());
    }
}
