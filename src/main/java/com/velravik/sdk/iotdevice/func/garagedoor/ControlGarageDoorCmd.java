/*
 * Garage door command run through RxHelper; it passes the device id and the switch value to
 * DeviceManager's native call and returns that call's int.
 */
package com.velravik.sdk.iotdevice.func.garagedoor;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class ControlGarageDoorCmd extends BaseCmd {
    public int call(CmdDeviceInfo info, ControlGarageDoorRequest request, BaseCmdResponse response) {
        return DeviceManager.getInstance().native_controlGarageDoor(info.getDeviceId(), request.getSwitch_on_off());
    }
}
