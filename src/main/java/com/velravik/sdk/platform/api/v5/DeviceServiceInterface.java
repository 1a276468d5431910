/*
 * Retrofit interface for the V5 device list, sub-device list and add calls on the policy host, all
 * posting to one path where the body chooses the command.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The platform's device list and add commands (V5).
 */
@ApiVersion(ApiVersion.Version.V5)
@Host("app-conn-policy.sdk-cloud.example")
public interface DeviceServiceInterface {
    /**
     * Returns the list remotely only; filling DeviceCache from it is a separate step.
     */
    @POST("/apiv5/device?client_id=%1s&token=")
    Observable<UserDeviceListResponse> getDeviceList(@Body UserDeviceListRequest body);

    @POST("/apiv5/device?client_id=%1s&token=")
    Observable<SubDeviceListResponse> getSubDeviceList(@Body GetSubDeviceListRequest body);

    @POST("/apiv5/device?client_id=%1s&token=")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest body);
}
