/*
 * Retrofit interface for V5 device information calls on the video host. All four calls share one
 * path, so the JSON body selects the command. The interceptor fills client_id and token, and each
 * subscription to a returned Observable sends the request again.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetDeviceAreaRequest;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.V5)
@Host("video-cms.sdk-cloud.example")
public interface DeviceInfoInterface {
    @POST("/apiv5/device_info?client_id=%1s&token=")
    Observable<GetDeviceWifiPassResponse> getDeviceWifiPass(@Body GetDeviceWifiPassRequest body);

    /**
     * Area get and set take request types from the shared device package but answer with V5
     * response types.
     */
    @POST("/apiv5/device_info?client_id=%1s&token=")
    Observable<GetDeviceAreaResponse> getDeviceArea(@Body GetDeviceAreaRequest body);

    @POST("/apiv5/device_info?client_id=%1s&token=")
    Observable<SetDeviceAreaResponse> setDeviceArea(@Body SetDeviceAreaRequest body);

    @POST("/apiv5/device_info?client_id=%1s&token=")
    Observable<GetProductConfigResponse> getProductConfig(@Body GetProductConfigRequest body);
}
