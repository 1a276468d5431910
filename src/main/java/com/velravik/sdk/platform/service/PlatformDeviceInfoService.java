/*
 * Exposes device-information calls on a remote platform API as RxJava Observables, covering the
 * V3, V4 and V5 interface families and a phone-put-info call. Every method follows one path: it
 * builds a PlatformApiRetrofit for a Retrofit interface type, takes that type's Rx call service,
 * builds a request object from the caller's arguments, and hands both the interface call and the
 * same request object to a PlatformObservableWrapper. The Observable that callers receive comes
 * from that wrapper's get(). The service keeps no fields, so calls share no state and need no
 * order.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.DeviceInfoInterfaceV3;
import com.velravik.sdk.platform.api.DeviceInfoInterfaceV4;
import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.api.v5.EPhotoServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetDeviceAreaRequest;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceAddedOnlineRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceBaseInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceDetailInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceFeatureRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceAddedOnlineResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceBaseInfoResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceDetailInfoResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceFeatureResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceDetailInfoResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceFeatureResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceRomCheckResultV4;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceWifiResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetProductConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.ephone.GetPhonePutInfoResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Holds no fields of its own; every public method is self-contained and builds its Retrofit proxy
 * on each call rather than caching one.
 */
public class PlatformDeviceInfoService extends ModuleService {
    /**
     * Private so that callers go through getInstance; the body is empty because there is nothing
     * to initialise.
     */
    private PlatformDeviceInfoService() {

    }

    /**
     * Builds a new instance on every call rather than returning a shared one. This is harmless
     * here because the class keeps no state, but two calls never return the same object, so
     * callers must not compare instances by identity.
     */
    public static PlatformDeviceInfoService getInstance() {
        return new PlatformDeviceInfoService();
    }

    /**
     * Queries the V3 interface's added-online call for the given device IDs, one page at a time.
     * page and pageSize go into the request unchanged with no range check, so values such as 0 or
     * a negative size reach the request exactly as passed.
     */
    public Observable<DeviceAddedOnlineResultV3> getDeviceAddedOnlineV3(int requestId, List<String> deviceIdList, int page,
                                                                        int pageSize) {
        PlatformApiRetrofit<DeviceInfoInterfaceV3> api = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class);
        DeviceInfoInterfaceV3 deviceInfoInterfaceV3 = api.getRxCallService();
        DeviceAddedOnlineRequestV3 deviceAddedOnlineRequestV3 =
                new DeviceAddedOnlineRequestV3(requestId, deviceIdList, page, pageSize);

        // The request object is passed twice: once into the interface call that produces the raw
        // Observable, and once to the wrapper, so the wrapper sees the same request that was sent.
        // The empty braces create an anonymous subclass, which keeps the Response and Result type
        // arguments in the class's generic superclass instead of having them erased. The third
        // argument is true here, as in every method except getProductConfigSync.
        return new PlatformObservableWrapper<DeviceAddedOnlineResponseV3, DeviceAddedOnlineResultV3>(
                deviceInfoInterfaceV3.getDeviceAddedOnline(deviceAddedOnlineRequestV3), deviceAddedOnlineRequestV3, true) {
        }.get();
    }

    /**
     * Same shape as the V3 added-online call, but built on DeviceInfoInterfaceV4 with the V4
     * request, response and result types. Mixing V3 and V4 types in one method would not compile,
     * because the wrapper's type arguments must match the interface's return type.
     */
    public Observable<DeviceAddedOnlineResultV4> getDeviceAddedOnlineV4(int requestId, List<String> deviceIdList, int page,
                                                                        int pageSize) {
        PlatformApiRetrofit<DeviceInfoInterfaceV4> api = new PlatformApiRetrofit<>(DeviceInfoInterfaceV4.class);
        DeviceInfoInterfaceV4 deviceInfoInterfaceV4 = api.getRxCallService();
        DeviceAddedOnlineRequestV4 deviceAddedOnlineRequestV4 =
                new DeviceAddedOnlineRequestV4(requestId, deviceIdList, page, pageSize);

        return new PlatformObservableWrapper<DeviceAddedOnlineResponseV4, DeviceAddedOnlineResultV4>(
                deviceInfoInterfaceV4.getDeviceAddedOnline(deviceAddedOnlineRequestV4), deviceAddedOnlineRequestV4, true) {
        }.get();
    }

    /**
     * Asks for basic info on a list of device IDs through the V3 interface. The list is handed to
     * the request constructor as given, with no null or empty check in this method.
     */
    public Observable<DeviceBaseInfoResultV3> getDeviceBaseInfoV3(int requestId, List<String> deviceIds) {
        PlatformApiRetrofit<DeviceInfoInterfaceV3> api = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class);
        DeviceInfoInterfaceV3 deviceInfoInterfaceV3 = api.getRxCallService();
        DeviceBaseInfoRequestV3 deviceBaseInfoRequestV3 =
                new DeviceBaseInfoRequestV3(requestId, deviceIds);

        return new PlatformObservableWrapper<DeviceBaseInfoResponseV3, DeviceBaseInfoResultV3>(
                deviceInfoInterfaceV3.getDeviceBaseInfo(deviceBaseInfoRequestV3), deviceBaseInfoRequestV3, true) {
        }.get();
    }

    /**
     * V4 counterpart of getDeviceBaseInfoV3, with the same arguments and flow but the V4 interface
     * and types.
     */
    public Observable<DeviceBaseInfoResultV4> getDeviceBaseInfoV4(int requestId, List<String> deviceIds) {
        PlatformApiRetrofit<DeviceInfoInterfaceV4> api = new PlatformApiRetrofit<>(DeviceInfoInterfaceV4.class);
        DeviceInfoInterfaceV4 deviceInfoInterfaceV4 = api.getRxCallService();
        DeviceBaseInfoRequestV4 deviceBaseInfoRequestV4 =
                new DeviceBaseInfoRequestV4(requestId, deviceIds);

        return new PlatformObservableWrapper<DeviceBaseInfoResponseV4, DeviceBaseInfoResultV4>(
                deviceInfoInterfaceV4.getDeviceBaseInfo(deviceBaseInfoRequestV4), deviceBaseInfoRequestV4, true) {
        }.get();
    }

    /**
     * Takes a single device ID rather than a list and wraps it in a V3 detail-info request; a null
     * did is passed through unchecked.
     */
    public Observable<DeviceDetailInfoResultV3> getDeviceDetailInfoV3(int requestId, String did) {
        PlatformApiRetrofit<DeviceInfoInterfaceV3> api = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class);
        DeviceInfoInterfaceV3 deviceInfoInterfaceV3 = api.getRxCallService();
        DeviceDetailInfoRequestV3 deviceDetailInfoRequestV3 =
                new DeviceDetailInfoRequestV3(requestId, did);

        return new PlatformObservableWrapper<DeviceDetailInfoResponseV3, DeviceDetailInfoResultV3>(
                deviceInfoInterfaceV3.getDeviceDetailInfo(deviceDetailInfoRequestV3), deviceDetailInfoRequestV3, true) {
        }.get();
    }

    /**
     * V4 counterpart of getDeviceDetailInfoV3, again for one device ID.
     */
    public Observable<DeviceDetailInfoResultV4> getDeviceDetailInfoV4(int requestId, String did) {
        PlatformApiRetrofit<DeviceInfoInterfaceV4> api = new PlatformApiRetrofit<>(DeviceInfoInterfaceV4.class);
        DeviceInfoInterfaceV4 deviceInfoInterfaceV4 = api.getRxCallService();
        DeviceDetailInfoRequestV4 deviceDetailInfoRequestV4 =
                new DeviceDetailInfoRequestV4(requestId, did);

        return new PlatformObservableWrapper<DeviceDetailInfoResponseV4, DeviceDetailInfoResultV4>(
                deviceInfoInterfaceV4.getDeviceDetailInfo(deviceDetailInfoRequestV4), deviceDetailInfoRequestV4, true) {
        }.get();
    }

    /**
     * Fetches features for a list of device IDs through the V3 interface. The local variable is
     * named for features, but it is the same DeviceInfoInterfaceV3 proxy type that the other V3
     * methods use.
     */
    public Observable<DeviceFeatureResultV3> getDeviceFeatureV3(int requestId, List<String> deviceIds) {
        PlatformApiRetrofit<DeviceInfoInterfaceV3> api = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class);
        DeviceInfoInterfaceV3 deviceFeatureInterfaceV3 = api.getRxCallService();
        DeviceFeatureRequestV3 deviceFeatureRequestV3 =
                new DeviceFeatureRequestV3(requestId, deviceIds);

        return new PlatformObservableWrapper<DeviceFeatureResponseV3, DeviceFeatureResultV3>(
                deviceFeatureInterfaceV3.getDeviceFeature(deviceFeatureRequestV3), deviceFeatureRequestV3, true) {
        }.get();
    }

    /**
     * V4 counterpart of getDeviceFeatureV3, built on the same DeviceInfoInterfaceV4 proxy type as
     * the other V4 methods.
     */
    public Observable<DeviceFeatureResultV4> getDeviceFeatureV4(int requestId, List<String> deviceIds) {
        PlatformApiRetrofit<DeviceInfoInterfaceV4> api = new PlatformApiRetrofit<>(DeviceInfoInterfaceV4.class);
        DeviceInfoInterfaceV4 deviceFeatureInterfaceV4 = api.getRxCallService();
        DeviceFeatureRequestV4 deviceFeatureRequestV4 =
                new DeviceFeatureRequestV4(requestId, deviceIds);

        return new PlatformObservableWrapper<DeviceFeatureResponseV4, DeviceFeatureResultV4>(
                deviceFeatureInterfaceV4.getDeviceFeature(deviceFeatureRequestV4), deviceFeatureRequestV4, true) {
        }.get();
    }

    /**
     * Exists only in a V4 form; it sends a ROM-check request for the listed device IDs and follows
     * the same wrap-and-get flow as the other methods.
     */
    public Observable<DeviceRomCheckResultV4> checkDeviceRomV4(int requestId, List<String> deviceIds) {
        PlatformApiRetrofit<DeviceInfoInterfaceV4> api = new PlatformApiRetrofit<>(DeviceInfoInterfaceV4.class);
        DeviceInfoInterfaceV4 deviceInfoInterfaceV4 = api.getRxCallService();
        DeviceRomCheckRequestV4 request = new DeviceRomCheckRequestV4(requestId, deviceIds);

        return new PlatformObservableWrapper<DeviceRomCheckResponseV4, DeviceRomCheckResultV4>(
                deviceInfoInterfaceV4.checkDeviceRom(request), request, true) {
        }.get();
    }

    /**
     * Uses EPhotoServiceInterface rather than a device-info interface, although it is grouped with
     * the device methods. It takes a paged list of device IDs, and the interface method it calls
     * is getEPhotoPutInfo.
     */
    public Observable<GetPhonePutInfoResult> getPhonePutInfo(int requestId, List<String> deviceIds, int page, int pageSize) {
        PlatformApiRetrofit<EPhotoServiceInterface> dApi = new PlatformApiRetrofit<EPhotoServiceInterface>(EPhotoServiceInterface.class);
        EPhotoServiceInterface ePhotoInterface = dApi.getRxCallService();
        GetPhonePutInfoRequest request = new GetPhonePutInfoRequest(requestId, deviceIds, page, pageSize);

        return new PlatformObservableWrapper<GetPhonePutInfoResponse, GetPhonePutInfoResult>(
                ePhotoInterface.getEPhotoPutInfo(request), request, true) {
        }.get();
    }

    /**
     * Reads through the V5 DeviceInfoInterface with paging; the four arguments map one-to-one onto
     * GetDeviceWifiPassRequest's constructor in the same order.
     */
    public Observable<GetDeviceWifiResult> getDeviceWifiPassV5(int requestId, List<String> deviceIds, int page, int pageSize) {
        PlatformApiRetrofit<DeviceInfoInterface> dApi = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class);
        DeviceInfoInterface dInterV5 = dApi.getRxCallService();
        GetDeviceWifiPassRequest request = new GetDeviceWifiPassRequest(requestId, deviceIds, page, pageSize);

        return new PlatformObservableWrapper<GetDeviceWifiPassResponse, GetDeviceWifiResult>(
                dInterV5.getDeviceWifiPass(request), request, true) {
        }.get();
    }

    /**
     * V5 lookup keyed by a list of device IDs, with no paging arguments, unlike
     * getDeviceWifiPassV5.
     */
    public Observable<GetDeviceAreaResult> getDeviceArea(int requestId, List<String> deviceIdList) {
        PlatformApiRetrofit<DeviceInfoInterface> platformApiRetrofit = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class);
        DeviceInfoInterface service = platformApiRetrofit.getRxCallService();
        GetDeviceAreaRequest request = new GetDeviceAreaRequest(requestId, deviceIdList);
        return new PlatformObservableWrapper<GetDeviceAreaResponse, GetDeviceAreaResult>(
                service.getDeviceArea(request), request, true) {
        }.get();
    }

    /**
     * Sends a map as the request payload, so each key appears at most once; if the same key is put
     * twice before the call, only its last value is sent. An empty map is passed through
     * unchanged.
     */
    public Observable<SetDeviceAreaResult> setDeviceArea(int requestId, Map<String,String> deviceToAreaNameMap) {
        PlatformApiRetrofit<DeviceInfoInterface> platformApiRetrofit = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class);
        DeviceInfoInterface service = platformApiRetrofit.getRxCallService();
        SetDeviceAreaRequest request = new SetDeviceAreaRequest(requestId, deviceToAreaNameMap);
        return new PlatformObservableWrapper<SetDeviceAreaResponse, SetDeviceAreaResult>(
                service.setDeviceArea(request), request, true) {
        }.get();
    }

    /**
     * Requests product configuration for the listed product types through the V5 interface,
     * passing true to the wrapper like the other methods.
     */
    public Observable<GetProductConfigResult> getProductConfig(int requestId, List<String> needProductTypes) {
        PlatformApiRetrofit<DeviceInfoInterface> platformApiRetrofit = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class);
        DeviceInfoInterface service = platformApiRetrofit.getRxCallService();
        GetProductConfigRequest request = new GetProductConfigRequest(requestId, needProductTypes);
        return new PlatformObservableWrapper<GetProductConfigResponse, GetProductConfigResult>(
                service.getProductConfig(request), request, true) {
        }.get();
    }

    /**
     * Builds exactly the same request and interface call as getProductConfig and still returns an
     * Observable. The only difference is the false passed to the wrapper.
     */
    public Observable<GetProductConfigResult> getProductConfigSync(int requestId, List<String> needProductTypes) {
        PlatformApiRetrofit<DeviceInfoInterface> platformApiRetrofit = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class);
        DeviceInfoInterface service = platformApiRetrofit.getRxCallService();
        GetProductConfigRequest request = new GetProductConfigRequest(requestId, needProductTypes);
        // false here is the single place in this class where the wrapper's third argument differs;
        // everything else matches getProductConfig argument for argument.
        return new PlatformObservableWrapper<GetProductConfigResponse, GetProductConfigResult>(
                service.getProductConfig(request), request, false) {
        }.get();
    }
}
