/*
 * Declares the Retrofit endpoints of the v5 cloud service. Every method posts its request object
 * as the body to the same dana_cloud_service path, so the calls differ only in their request and
 * response types.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * ApiVersion and Host are the SDK's own annotations from its http package, not Retrofit's.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.cloudservice.example")
public interface CloudServiceInterface {
    @POST("/apiv5/dana_cloud_service?client_id=%1s&token=")
    Observable<GetAssuranceServiceResponse> getAssuranceService(@Body GetAssuranceServiceRequest body);

    @POST("/apiv5/dana_cloud_service?client_id=%1s&token=")
    Observable<GetFreeServiceStateResponse> getFreeServiceState(@Body GetFreeServiceStateRequest body);

    @POST("/apiv5/dana_cloud_service?client_id=%1s&token=")
    Observable<AutoPaySupportResponse> checkSupportAutoPay(@Body AutoPaySupportRequest body);

    @POST("/apiv5/dana_cloud_service?client_id=%1s&token=")
    Observable<GetActivityServiceListResponse> getActivityServiceList(@Body GetActivityServiceListRequest body);

    @POST("/apiv5/dana_cloud_service?client_id=%1s&token=")
    Observable<GetPayWebServersResponse> getPayWebServers(@Body GetPayWebServersRequest body);

    /**
     * The device-token call returns GetUserCloudTokenResponse, the same response type as
     * getUserCloudToken below.
     */
    @POST("/apiv5/dana_cloud_service?client_id=%1s&token=")
    Observable<GetUserCloudTokenResponse> getUserDeviceCloudToken(@Body GetUserDeviceCloudTokenRequest body);

    @POST("/apiv5/dana_cloud_service?client_id=%1s&token=")
    Observable<GetUserCloudTokenResponse> getUserCloudToken(@Body GetUserCloudTokenRequest body);
}
