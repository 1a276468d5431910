/*
 * Turns the user-device rows into Device objects through toDevices with caching on. Each device is
 * looked up in the DeviceCache singleton, updated in place or created, and written back to the
 * cache. GetSubDeviceListResult calls the same toDevices with caching off. getDevices returns the
 * list, and getDeviceIds maps it to ids.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's devices; each is put into DeviceCache (a cached device is updated in place).
 */
public class GetDeviceListResult extends PlatformApiResult<UserDeviceListResponse> {
    private List<Device> devices;

    public GetDeviceListResult(UserDeviceListResponse response) {
        super(response);
    }

    @Override
    public void createBy(UserDeviceListResponse response) {
        devices = toDevices(response.body, true);
    }

    public List<Device> getDevices() {
        return devices;
    }

    /**
     * Builds a new list on every call, in the same order as devices.
     */
    public List<String> getDeviceIds() {
        List<String> ids = new ArrayList<>();
        for (Device device : devices) {
            ids.add(device.getDeviceId());
        }
        return ids;
    }

    /**
     * Package-private so GetSubDeviceListResult can reuse it. A null bodies list returns an empty
     * list and leaves the cache untouched.
     */
    static List<Device> toDevices(List<UserDeviceListResponse.Body> bodies, boolean cache) {
        List<Device> list = new ArrayList<>();
        if (bodies == null) {
            return list;
        }
        for (UserDeviceListResponse.Body b : bodies) {
            // With cache on, a cached Device is reused, so anyone holding that object sees the new
            // values. For example, with rows A and B where only A is cached, A's object is updated
            // and a new object is made for B.
            Device device = cache ? DeviceCache.getInstance().getDevice(b.device_id) : null;
            if (device == null) {
                device = new Device();
            }
            // Every field is overwritten from the row, so values left from an earlier fetch do not
            // survive.
            device.setDeviceId(b.device_id);
            device.setAlias(b.like_name);
            device.setOwnerAccount(b.owner_name);
            device.setOwnerAlias(b.owner_like_name);
            device.setOnlineType(OnlineType.getOnlineType(b.online));
            device.setProductTypes(ProductType.handleDeviceProductCodeArg(b.class_code));
            device.setChannelNum(b.chan_num);
            // Written back after all setters have run, so the cache never gets a half-filled
            // device.
            if (cache) {
                DeviceCache.getInstance().updateDevice(device);
            }
            list.add(device);
        }
        return list;
    }
}
