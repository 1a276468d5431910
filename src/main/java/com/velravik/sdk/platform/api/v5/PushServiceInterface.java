/*
 * Retrofit interface for V5 push calls on the video host, all posting to one path; the body tells
 * the server which command is meant.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.V5)
@Host("video-cms.sdk-cloud.example")
public interface PushServiceInterface {
    /**
     * Both report calls decode into plain BaseResponse, so only code, msg and request id come
     * back.
     */
    @POST("/apiv5/push_service?client_id=%1s&token=")
    Observable<BaseResponse> reportPushMetaData(@Body ReportPushMetaDataRequest body);

    @POST("/apiv5/push_service?client_id=%1s&token=")
    Observable<BaseResponse> reportPushReceived(@Body ReportPushReceivedRequest body);

    @POST("/apiv5/push_service?client_id=%1s&token=")
    Observable<SelectPushPlatformResponse> selectPushPlatform(@Body SelectPushPlatformRequest body);
}
