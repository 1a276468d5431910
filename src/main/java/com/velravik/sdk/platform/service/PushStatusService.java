/*
 * Exposes push-related platform calls as RxJava Observables through one lazily created shared
 * instance. Reading and setting the message push switch go to PushManagerInterface. Reporting push
 * metadata, reporting receipt of a push and choosing a push platform go to PushServiceInterface.
 * Each call builds a fresh PlatformApiRetrofit, wraps its Observable and the request in an
 * anonymous PlatformObservableWrapper and returns get(); none attaches a callback or keeps local
 * state.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.PushManagerInterface;
import com.velravik.sdk.platform.api.v5.PushServiceInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.push.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.request.push.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.ReportPushMetaDataResult;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.platform.result.push.SelectPushPlatformResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class PushStatusService extends ModuleService {
    /**
     * volatile is needed for the double-checked locking in getInstance. Without it, another thread
     * could see a non-null reference to an object whose construction has not finished.
     */
    private static volatile PushStatusService mInstance = null;

    private PushStatusService() {

    }

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check, under
     * the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static PushStatusService getInstance() {
        if (mInstance == null) {
            synchronized (PushStatusService.class) {
                if (mInstance == null) {
                    mInstance = new PushStatusService();
                }
            }
        }
        return mInstance;
    }

    public Observable<GetMsgPushStatusResult> getMsgPushStatus(int requestId) {
        // A new Retrofit wrapper is built on each call; nothing is reused between calls.
        PushManagerInterface pmInterface = new PlatformApiRetrofit<>(PushManagerInterface.class).getRxCallService();
        GetMsgPushStatusRequest req = new GetMsgPushStatusRequest(requestId);

        return new PlatformObservableWrapper<GetMsgPushStatusResponse, GetMsgPushStatusResult>(pmInterface.getMsgPushStatus(req), req, true) {
        }.get();
    }

    public Observable<SetMsgPushStatusResult> setMsgPushStatus(int requestId, PushStatus status) {
        PushManagerInterface pmInterface = new PlatformApiRetrofit<>(PushManagerInterface.class).getRxCallService();
        // status must not be null, because status.getStatus() supplies the raw value placed in the
        // request.
        SetMsgPushStatusRequest req = new SetMsgPushStatusRequest(requestId, status.getStatus());

        return new PlatformObservableWrapper<SetMsgPushStatusResponse, SetMsgPushStatusResult>
                (pmInterface.setMsgPushStatus(req), req, true) {
        }.get();
    }

    /**
     * 上传push相关的metadata数据.
     */
    public Observable<ReportPushMetaDataResult> reportPushMetaData(int requestId,
                                                                   List<Map<String, String>>
                                                                           pushMetaDataList) {
        PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>(PushServiceInterface.class)
                .getRxCallService();
        // pushMetaDataList is handed to the request as given, each entry being a map of string
        // keys to string values.
        ReportPushMetaDataRequest req = new ReportPushMetaDataRequest(requestId,
                pushMetaDataList);
        // Both report calls are typed against the generic BaseResponse rather than a dedicated
        // response class.
        return new PlatformObservableWrapper<BaseResponse, ReportPushMetaDataResult>
                (pushServiceInterface.reportPushMetaData(req), req, true) {
        }.get();
    }

    /**
     * 上传push回执.
     */
    public Observable<ReportPushReceivedResult> reportPushReceived(int requestId,
                                                                   ReportPushReceivedRequest
                                                                           .PushMsgTAG tag) {
        PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>(PushServiceInterface.class)
                .getRxCallService();
        // tag is the nested PushMsgTAG type of ReportPushReceivedRequest and goes into the request
        // unchanged.
        ReportPushReceivedRequest req = new ReportPushReceivedRequest(requestId, tag);
        return new PlatformObservableWrapper<BaseResponse, ReportPushReceivedResult>
                (pushServiceInterface.reportPushReceived(req), req, true) {
        }.get();
    }

    /**
     * 选择推送平台.
     */
    public Observable<SelectPushPlatformResult> selectPushPlatform(int requestId, String
            phone_type, String location, List<Integer> supported_platform) {
        PushServiceInterface pushServiceInterface = new PlatformApiRetrofit<>(PushServiceInterface
                .class).getRxCallService();
        // phone_type, location and supported_platform are copied into the request unchanged; the
        // chosen platform comes back in SelectPushPlatformResult.
        SelectPushPlatformRequest req = new SelectPushPlatformRequest(requestId, phone_type,
                location, supported_platform);
        return new PlatformObservableWrapper<SelectPushPlatformResponse, SelectPushPlatformResult>
                (pushServiceInterface.selectPushPlatform(req), req, true) {
        }.get();
    }

}
