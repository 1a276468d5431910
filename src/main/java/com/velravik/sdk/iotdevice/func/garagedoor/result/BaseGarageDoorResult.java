/*
 * Base result that carries the id of the device a garage door action was for.
 */
package com.velravik.sdk.iotdevice.func.garagedoor.result;

public class BaseGarageDoorResult {
    public final String deviceId;

    public BaseGarageDoorResult(String deviceId) {
        this.deviceId = deviceId;
    }
}
