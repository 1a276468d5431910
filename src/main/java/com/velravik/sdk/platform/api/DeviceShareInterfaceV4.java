/*
 * Retrofit interface on the policy host whose three calls all post to one path, so the body
 * decides the command; the interceptor fills client_id and token, and getRxCallService must build
 * it.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.share.DelDeviceSharerRequestV4;
import com.velravik.sdk.platform.share.DelDeviceSharerResponseV4;
import com.velravik.sdk.platform.share.ListDeviceSharerRequestV4;
import com.velravik.sdk.platform.share.ListDeviceSharerResponseV4;
import com.velravik.sdk.platform.share.UserDeviceShareRequestV4;
import com.velravik.sdk.platform.share.UserDeviceShareResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The platform's device sharing commands (V4).
 */
@ApiVersion(ApiVersion.Version.V4)
@Host("app-conn-policy.sdk-cloud.example")
public interface DeviceShareInterfaceV4 {
    @POST("/apiv4/share?client_id=%1s&token=")
    Observable<ListDeviceSharerResponseV4> getDeviceSharedUser(@Body ListDeviceSharerRequestV4 body);

    @POST("/apiv4/share?client_id=%1s&token=")
    Observable<DelDeviceSharerResponseV4> delDeviceSharedUser(@Body DelDeviceSharerRequestV4 body);

    /**
     * One method both shares and cancels a share; which one happens depends only on the request
     * body.
     */
    @POST("/apiv4/share?client_id=%1s&token=")
    Observable<UserDeviceShareResponseV4> ownerShareOrCancelDevice(@Body UserDeviceShareRequestV4 body);
}
