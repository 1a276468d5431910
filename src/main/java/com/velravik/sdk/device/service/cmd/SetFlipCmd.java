/*
 * Passes the device id, channel and flip type from the request to the native setFlip, and returns
 * the device's result code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetFlipRequest;

public class SetFlipCmd extends BaseCmd {
    public int call(CmdDeviceInfo info, SetFlipRequest request, BaseCmdResponse response) {
        return DeviceManager.getInstance().native_setFlip(info.getDeviceId(), request.getCh_no(), request.getFlip_type());
    }
}
