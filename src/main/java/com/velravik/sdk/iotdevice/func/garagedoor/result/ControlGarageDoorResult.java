/*
 * Adds to the device id the switch value that was sent, as GarageDoorFunc takes it from the
 * request.
 */
package com.velravik.sdk.iotdevice.func.garagedoor.result;

/**
 * 设备已接受的车库门开关 (1 开, 0 关)
 */
public class ControlGarageDoorResult extends BaseGarageDoorResult {
    public final int switchOnOff;

    public ControlGarageDoorResult(String deviceId, int switchOnOff) {
        super(deviceId);
        this.switchOnOff = switchOnOff;
    }
}
