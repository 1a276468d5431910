/*
 * Controller for garage-door devices. setId resolves the platform Device from the device cache,
 * and controlGarageDoor sends the given value to that device through the SDK's garage door
 * function.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model.impl;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.brinedex.yxt.ui.plugin.dana.velravik.video.device.model.ControlManager;

public class ActionControlManager extends ControlManager {
    @Override
    public void setId(String id) {
        super.setId(id);
        device = DeviceCache.getInstance().getDevice(id);
    }

    @Override
    public void controlGarageDoor(int open) {
        super.controlGarageDoor(open);
        Velravik.get().getIotDeviceService().getGarageDoorFunc(device)
                .controlGarageDoor(open, new GarageDoorFunc.GarageDoorHandler() {
            @Override
            public void onSuccess(BaseGarageDoorResult result) {
            }

            @Override
            public void onFailed(int i) {

            }
        });
    }
}
