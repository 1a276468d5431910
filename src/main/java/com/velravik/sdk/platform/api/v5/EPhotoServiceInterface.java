/*
 * Retrofit interface with one V5 call on the video host; its client_id and token are filled by
 * PlatformApiRetrofit's interceptor.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.V5)
@Host("video-cms.sdk-cloud.example")
public interface EPhotoServiceInterface {
    @POST("/apiv5/ephoto?client_id=%1s&token=")
    Observable<GetPhonePutInfoResponse> getEPhotoPutInfo(@Body GetPhonePutInfoRequest body);
}
