/*
 * Maps a device-info response into DeviceBaseInfo objects and, as a side effect, pushes each photo
 * path into the matching device held in DeviceCache. Building the object runs the whole
 * conversion, so the cache is changed the moment a result is created. Class and network-setup
 * codes are handed to ProductType and NetworkConfigureMethod for decoding.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoResult extends PlatformApiResult<DeviceInfoResponse> {
    /**
     * Never null after createBy; a response without a body leaves it empty.
     */
    List<DeviceBaseInfo> deviceBaseInfos;

    public DeviceInfoResult(DeviceInfoResponse deviceInfoResponse) {
        super(deviceInfoResponse);
        createBy(deviceInfoResponse);
    }

    public void createBy(DeviceInfoResponse response) {
        // A fresh list on each call, so calling createBy again replaces earlier results rather
        // than appending.
        deviceBaseInfos = new ArrayList<>();
        List<DeviceInfoResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (DeviceInfoResponse.Body body : bodies) {
                DeviceBaseInfo info = new DeviceBaseInfo();
                info.setDeviceId(body.device_id);
                info.setPhotoPath(body.photo_path);
                info.setProductMode(body.product_mode);
                info.setFacPhone(body.fac_phone);
                info.setFactoryName(body.fac_name);
                info.setFactoryWebsite(body.fac_website);
                info.setFactoryMallSite(body.fac_mallsite);
                info.setFactoryLogoPath(body.fac_logopath);
                // The raw class code is decoded into product types by ProductType; the rule lives
                // there.
                info.setProductTypes(ProductType.handleDeviceProductCodeArg(body.class_code));
                info.setSupportedNetSet(NetworkConfigureMethod.handleDeviceNetworkConfigure(body.sup_netset));
                // 0为媒体设备
                info.setMedia(body.is_media == 0);
                deviceBaseInfos.add(info);
                // 更新缓存
                updateDevInfo(info);
            }
        }
    }

    /**
     * Only the photo URL is copied to the cached device; devices not in the cache are skipped
     * without error.
     */
    private void updateDevInfo(DeviceBaseInfo info) {
        if (info != null) {
            Device device = DeviceCache.getInstance().getDevice(info.getDeviceId());
            if (device != null) {
                device.setPhotoUrl(info.getPhotoPath());
            }
        }
    }

    public List<DeviceBaseInfo> getDeviceBaseInfos() {
        return deviceBaseInfos;
    }

}
