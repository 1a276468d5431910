/*
 * Request for the garage door command, holding the switch value that ControlGarageDoorCmd passes
 * to the native call; the value is 0 until set.
 */
package com.velravik.sdk.iotdevice.func.garagedoor;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class ControlGarageDoorRequest extends BaseCmdRequest {
    int switch_on_off;

    public int getSwitch_on_off() {
        return switch_on_off;
    }

    public void setSwitch_on_off(int switch_on_off) {
        this.switch_on_off = switch_on_off;
    }

    @Override
    public String toString() {
        return "ControlGarageDoorRequest{switch_on_off=" + switch_on_off + '}';
    }
}
