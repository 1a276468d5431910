/*
 * Turns a sub-device list into Device objects by reusing GetDeviceListResult.toDevices. The rows
 * share the UserDeviceListResponse.Body shape.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;

import java.util.List;

/**
 * The sub-devices of one parent device.
 */
public class GetSubDeviceListResult extends PlatformApiResult<SubDeviceListResponse> {
    private List<Device> subDevices;

    public GetSubDeviceListResult(SubDeviceListResponse response) {
        super(response);
    }

    @Override
    public void createBy(SubDeviceListResponse response) {
        // Caching is off here, so every sub-device is a new Device and DeviceCache is neither read
        // nor written.
        subDevices = GetDeviceListResult.toDevices(response.body, false);
    }

    public List<Device> getSubDevices() {
        return subDevices;
    }
}
