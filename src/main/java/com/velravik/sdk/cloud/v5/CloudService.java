/*
 * Builds Rx calls to the v5 cloud-service endpoints. Each public method creates a
 * CloudServiceInterface proxy through PlatformApiRetrofit and wraps the caller's request id in the
 * matching request object. It then hands the raw call and that request to a
 * PlatformObservableWrapper, whose get() yields the Observable of the result type that callers
 * use. Apart from the singleton, nothing is kept between calls.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;

import rx.Observable;

/**
 * 服务模块
 */
public class CloudService extends ModuleService {

    private static CloudService mInstance;

    /**
     * 获取单例
     */
    public static CloudService getInstance() {
        // Created on first use; later calls return the same object.
        if (mInstance == null) {
            mInstance = new CloudService();
        }
        return mInstance;
    }

    public Observable<GetFreeServiceStateResult> getFreeServiceState(int requestId) {
        // A fresh service proxy is built on every call rather than stored, and each method below
        // repeats this pattern.
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetFreeServiceStateRequest request = new GetFreeServiceStateRequest(requestId);
        // Each call defines an anonymous subclass, so the response and result types are fixed in
        // that subclass's declared generic superclass.
        return new PlatformObservableWrapper<GetFreeServiceStateResponse, GetFreeServiceStateResult>(service.getFreeServiceState(request), request, true) {

        }.get();
    }


    public Observable<AutoPaySupportResult> checkSupportAutoPay(int requestId) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        AutoPaySupportRequest request = new AutoPaySupportRequest(requestId);
        return new PlatformObservableWrapper<AutoPaySupportResponse, AutoPaySupportResult>(service.checkSupportAutoPay(request), request, true) {

        }.get();
    }

    /**
     * deviceid and language go into the request unchanged.
     */
    public Observable<GetActivityServiceListResult> getActivityServiceList(int requestId, String deviceid, String language) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetActivityServiceListRequest request = new GetActivityServiceListRequest(requestId, deviceid, language);
        return new PlatformObservableWrapper<GetActivityServiceListResponse, GetActivityServiceListResult>(service.getActivityServiceList(request), request, true) {

        }.get();
    }

    /**
     * ClientTokenHelper calls this to find the host for its client-token request.
     */
    public Observable<GetPayWebServersResult> getPayWebServers(int requestId) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetPayWebServersRequest request = new GetPayWebServersRequest(requestId);
        return new PlatformObservableWrapper<GetPayWebServersResponse, GetPayWebServersResult>(service.getPayWebServers(request), request, true) {
        }.get();
    }

    public Observable<GetUserDeviceCloudTokenResult> getUserDeviceCloudToken(int requestId) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetUserDeviceCloudTokenRequest request = new GetUserDeviceCloudTokenRequest(requestId);
        // The raw response type is GetUserCloudTokenResponse, the same as in getUserCloudToken,
        // matching the interface. Only the request and result types differ.
        return new PlatformObservableWrapper<GetUserCloudTokenResponse, GetUserDeviceCloudTokenResult>(service.getUserDeviceCloudToken(request), request, true) {
        }.get();
    }

    /**
     * VelravikCloudToken calls this with request id 1, and calls the device variant above with 0.
     */
    public Observable<GetUserCloudTokenResult> getUserCloudToken(int requestId) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(CloudServiceInterface.class).getRxCallService();
        GetUserCloudTokenRequest request = new GetUserCloudTokenRequest(requestId);
        return new PlatformObservableWrapper<GetUserCloudTokenResponse, GetUserCloudTokenResult>(service.getUserCloudToken(request), request, true) {
        }.get();
    }
}
