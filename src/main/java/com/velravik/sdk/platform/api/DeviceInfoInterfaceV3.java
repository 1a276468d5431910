/*
 * Retrofit interface for the V3 device information calls. All four methods post to the same path
 * on the same host, so the server can tell them apart only by the JSON body. PlatformApiRetrofit's
 * interceptor fills the client_id and token query parameters on each request, and the Observable
 * return types need getRxCallService.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceAddedOnlineRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceBaseInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceDetailInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceFeatureRequestV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The host goes through resolveHost, so the velravik.server property sends these calls to that
 * server too.
 */
@ApiVersion(ApiVersion.Version.V3)
@Host("video-cms.sdk-cloud.example")
public interface DeviceInfoInterfaceV3 {
    @POST("/apiv3/device_info?client_id=%1s&token=")
    Observable<DeviceAddedOnlineResponseV3> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV3 body);

    @POST("/apiv3/device_info?client_id=%1s&token=")
    Observable<DeviceBaseInfoResponseV3> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV3 body);

    @POST("/apiv3/device_info?client_id=%1s&token=")
    Observable<DeviceDetailInfoResponseV3> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV3 body);

    @POST("/apiv3/device_info?client_id=%1s&token=")
    Observable<DeviceFeatureResponseV3> getDeviceFeature(@Body DeviceFeatureRequestV3 body);
}
