/*
 * Wraps the V4 device sharing calls as RxJava Observables behind a lazily created shared instance.
 * It covers three calls: listing the users one's own devices are shared with, removing a shared
 * user, and sharing or cancelling shares for several devices in one batch. Each builds a fresh
 * PlatformApiRetrofit for DeviceShareInterfaceV4, pairs its Observable with the request in an
 * anonymous PlatformObservableWrapper and returns get(). No callback or local caching is involved.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.DeviceShareInterfaceV4;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.share.DelDeviceSharerRequestV4;
import com.velravik.sdk.platform.share.DelDeviceSharerResponseV4;
import com.velravik.sdk.platform.share.DelDeviceSharerResultV4;
import com.velravik.sdk.platform.share.ListDeviceSharerRequestV4;
import com.velravik.sdk.platform.share.ListDeviceSharerResponseV4;
import com.velravik.sdk.platform.share.ListDeviceSharerResultV4;
import com.velravik.sdk.platform.share.UserDeviceShareRequestV4;
import com.velravik.sdk.platform.share.UserDeviceShareResponseV4;
import com.velravik.sdk.platform.share.UserDeviceShareResultV4;

import java.util.List;

import rx.Observable;

public class ShareService extends ModuleService {
    /**
     * Set on the first getInstance call and returned unchanged afterwards.
     */
    private static ShareService mInstance = null;

    private ShareService() {

    }

    /**
     * Creates the instance on first use and hands back the same one on later calls.
     */
    public static ShareService getInstance() {
        if (mInstance == null) {
            mInstance = new ShareService();
        }
        return mInstance;
    }

    /**
     * 查询自己的设备共享给哪些用户.
     *
     * @param requestId 请求ID，调用方指定，以匹配相应的回应
     */
    public Observable<ListDeviceSharerResultV4> getDeviceSharedUserList(int requestId) {
        DeviceShareInterfaceV4 interfaceV4 = new PlatformApiRetrofit<>
                (DeviceShareInterfaceV4.class).getRxCallService();
        // The request carries only the request id, with no device id.
        ListDeviceSharerRequestV4 request = new ListDeviceSharerRequestV4(requestId);
        return new PlatformObservableWrapper<ListDeviceSharerResponseV4, ListDeviceSharerResultV4
                >(interfaceV4.getDeviceSharedUser(request), request, true) {
        }.get();
    }

    /**
     * 删除某设备的已共享用户
     *
     * @param requestId    请求ID，调用方指定，以匹配相应的回应
     * @param sharedAccount 用户账号
     */
    public Observable<DelDeviceSharerResultV4> delDeviceShared(int requestId, String
            sharedAccount) {
        DeviceShareInterfaceV4 interfaceV4 = new PlatformApiRetrofit<>(DeviceShareInterfaceV4
                .class).getRxCallService();
        // Only the shared account goes into the request; no device id is sent with it.
        DelDeviceSharerRequestV4 request = new DelDeviceSharerRequestV4(requestId, sharedAccount);
        return new PlatformObservableWrapper<DelDeviceSharerResponseV4, DelDeviceSharerResultV4>
                (interfaceV4.delDeviceSharedUser(request), request, true) {
        }.get();
    }

    /**
     * 批量分享/取消分享设备
     *
     * @param requestId 请求ID，调用方指定，以匹配相应的回应
     * @param sharer    当前被操作设备的具体信息
     */
    public Observable<UserDeviceShareResultV4> shareOrCancelDevices(int requestId, List<UserDeviceShareRequestV4
            .Share> sharer) {
        DeviceShareInterfaceV4 interfaceV4 = new PlatformApiRetrofit<>(DeviceShareInterfaceV4.class).getRxCallService();
        // All Share entries travel in one request, so sharing and cancelling for several devices
        // takes a single server call.
        UserDeviceShareRequestV4 request = new UserDeviceShareRequestV4(requestId, sharer);
        return new PlatformObservableWrapper<UserDeviceShareResponseV4, UserDeviceShareResultV4>
                (interfaceV4.ownerShareOrCancelDevice(request), request, true) {
        }.get();
    }
}
