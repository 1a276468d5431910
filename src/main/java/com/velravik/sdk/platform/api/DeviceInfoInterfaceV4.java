/*
 * Retrofit interface for the V4 device information calls. All five methods post to one path on the
 * video host, so only the JSON body tells the commands apart. The interceptor in
 * PlatformApiRetrofit replaces the client_id and token query values on every request, and the
 * Observable returns need a service built by getRxCallService.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.V4)
@Host("video-cms.sdk-cloud.example")
public interface DeviceInfoInterfaceV4 {
    /**
     * Each subscription to a returned Observable sends the request again, so it should be
     * subscribed to once per intended call.
     */
    @POST("/apiv4/device_info?client_id=%1s&token=")
    Observable<DeviceAddedOnlineResponseV4> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV4 body);

    @POST("/apiv4/device_info?client_id=%1s&token=")
    Observable<DeviceBaseInfoResponseV4> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV4 body);

    @POST("/apiv4/device_info?client_id=%1s&token=")
    Observable<DeviceDetailInfoResponseV4> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV4 body);

    @POST("/apiv4/device_info?client_id=%1s&token=")
    Observable<DeviceFeatureResponseV4> getDeviceFeature(@Body DeviceFeatureRequestV4 body);

    /**
     * checkDeviceRom is the one call here that has no counterpart in DeviceInfoInterfaceV3.
     */
    @POST("/apiv4/device_info?client_id=%1s&token=")
    Observable<DeviceRomCheckResponseV4> checkDeviceRom(@Body DeviceRomCheckRequestV4 body);
}
