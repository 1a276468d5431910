/*
 * Retrofit interface that reads and sets message push status on the video host; both calls post to
 * one V3 path, and the body picks the command.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.push.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.push.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.V3)
@Host("video-cms.sdk-cloud.example")
public interface PushManagerInterface {
    @POST("/apiv3/push_manager?client_id=%1s&token=")
    Observable<GetMsgPushStatusResponse> getMsgPushStatus(@Body GetMsgPushStatusRequest body);

    @POST("/apiv3/push_manager?client_id=%1s&token=")
    Observable<SetMsgPushStatusResponse> setMsgPushStatus(@Body SetMsgPushStatusRequest body);
}
