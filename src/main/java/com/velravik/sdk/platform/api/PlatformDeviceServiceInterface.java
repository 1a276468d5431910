/*
 * Retrofit interface of seven user-device calls on the policy host, all posting to the same V3
 * path, so the server picks the command from the JSON body. A service built with getRxCallService
 * returns Observables that send the request once per subscription, with client_id and token filled
 * by PlatformApiRetrofit's interceptor.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The platform's user-device commands (V3); the body's cmd names the command.
 */
@ApiVersion(ApiVersion.Version.V3)
@Host("app-conn-policy.sdk-cloud.example")
public interface PlatformDeviceServiceInterface {
    /**
     * Acts on the platform only; this interface does not touch DeviceCache or DeviceDao, so any
     * local copy has to be updated separately.
     */
    @POST("/apiv3/user_device?client_id=%1s&token=")
    Observable<UserDeviceDelResponse> deleteDevice(@Body UserDeviceDelRequest body);

    /**
     * Changes the alias remotely; DeviceCache.updateDeviceAlias is the separate step that updates
     * the in-memory device.
     */
    @POST("/apiv3/user_device?client_id=%1s&token=")
    Observable<UserDeviceEditResponse> setDeviceAlias(@Body UserDeviceEditRequest body);

    @POST("/apiv3/user_device?client_id=%1s&token=")
    Observable<UserSetLikeResponse> setDeviceCollection(@Body UserSetLikeRequest body);

    @POST("/apiv3/user_device?client_id=%1s&token=")
    Observable<UserGetLikeResponse> getDeviceCollectionList(@Body UserGetLikeRequest body);

    /**
     * V3 share call; DeviceShareInterfaceV4 has its own share request and response types on a
     * different path.
     */
    @POST("/apiv3/user_device?client_id=%1s&token=")
    Observable<UserDeviceShareResponse> shareDevice(@Body UserDeviceShareRequest body);

    @POST("/apiv3/user_device?client_id=%1s&token=")
    Observable<UserDevicesShareListResponse> getDeviceShareToUserList(@Body UserDevicesShareListRequest body);

    @POST("/apiv3/user_device?client_id=%1s&token=")
    Observable<UserDeleteSharedDevResponse> deleteOtherSharedDevice(@Body UserDeleteSharedDevRequest body);
}
