/*
 * Wraps the device-related platform calls as RxJava Observables: device lists, sub-devices, add,
 * delete, alias, collection (favourites), sharing and cloud plan state. Each method builds a
 * request from its arguments and gets an Observable call from a freshly built PlatformApiRetrofit
 * for one of three interfaces: PlatformDeviceServiceInterface, DeviceServiceInterface or
 * CloudServiceInterface. It passes that call and the request to an anonymous
 * PlatformObservableWrapper, whose get() returns the typed result stream. A few methods attach a
 * callback that mirrors a change into DeviceCache and/or DeviceDao, but only when the response
 * code is 0; the device list instead starts a follow-up product config fetch. The instance itself
 * holds no fields.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.CloudServiceInterface;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.PlatformDeviceServiceInterface;
import com.velravik.sdk.platform.api.v5.DeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DbDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.ShareActionType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.device.DeleteDeviceResult;
import com.velravik.sdk.platform.result.device.DeleteOtherSharedDev;
import com.velravik.sdk.platform.result.device.GetAssuranceServiceResult;
import com.velravik.sdk.platform.result.device.GetDeviceCollectionListResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.device.GetDeviceShareToUserListResult;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.velravik.sdk.platform.result.device.SetDeviceCollectionResult;
import com.velravik.sdk.platform.result.device.ShareDeviceResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetProductConfigResult;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 设备服务.
 */
public class PlatformDeviceService extends ModuleService {
    /**
     * Private, so instances come only from getInstance.
     */
    private PlatformDeviceService() {
    }

    /**
     * Returns a new object on each call rather than a shared one; since the class has no fields,
     * separate instances behave the same.
     */
    public static PlatformDeviceService getInstance() {
        return new PlatformDeviceService();
    }

    /**
     * Builds a new PlatformApiRetrofit bound to PlatformDeviceServiceInterface on every call and
     * returns its plain service rather than the Rx-call one.
     */
    private PlatformDeviceServiceInterface getService() {
        PlatformApiRetrofit<PlatformDeviceServiceInterface> retrofit = new
                PlatformApiRetrofit<>(PlatformDeviceServiceInterface.class);
        return retrofit.getService();
    }

    /**
     * Builds a fresh wrapper per call for PlatformDeviceServiceInterface. deleteDevice,
     * setDeviceAlias, setDeviceCollection, getDeviceCollectionList, shareDevice,
     * getDeviceShareToUserList and deleteOtherSharedDev go through it. The list, sub-device and
     * add methods build their own wrapper for DeviceServiceInterface, and the assurance method
     * builds one for CloudServiceInterface.
     */
    private PlatformDeviceServiceInterface getRxCallService() {
        PlatformApiRetrofit<PlatformDeviceServiceInterface> retrofit = new
                PlatformApiRetrofit<>(PlatformDeviceServiceInterface.class);
        return retrofit.getRxCallService();
    }


    /**
     * 获取用户设备列表
     *
     * @param requestId  请求ID，调用方指定，以匹配相应的回应
     * @param cursor     起始位置索引（包含）
     * @param len        请求长度
     */
    public Observable<GetDeviceListResult> getDeviceList(int requestId, int cursor, int len) {
        final UserDeviceListRequest req = new UserDeviceListRequest(requestId, cursor, len);
        // Goes to the v5 DeviceServiceInterface, not to the PlatformDeviceServiceInterface behind
        // getRxCallService.
        Observable<UserDeviceListResponse> response = new PlatformApiRetrofit<>(DeviceServiceInterface.class)
                .getRxCallService().getDeviceList(req);
        // The empty braces make an anonymous subclass of the wrapper, as in every method of these
        // services. Here doOnResultFunc1 hooks the mapped GetDeviceListResult rather than the raw
        // response, which is what the other callbacks in this class receive.
        return new PlatformObservableWrapper<UserDeviceListResponse, GetDeviceListResult>(response, req, true) {
        }.doOnResultFunc1(new PlatformApiFunc1<GetDeviceListResult>() {
            // Starts a product config lookup for the device ids in the returned list and
            // subscribes on the spot. The lookup therefore runs as a side effect of each
            // successful list result, and the caller's stream does not wait for it.
            @Override
            public void doWithResult(GetDeviceListResult getDeviceListResult) {
                //自动补充DeviceInfo
                Velravik.get().getPlatformDeviceInfoService()
                        .getProductConfigSync(111, getDeviceListResult.getDeviceIds())
                        .subscribe(new Action1<GetProductConfigResult>() {
                            // The config result is not used here.
                            @Override
                            public void call(GetProductConfigResult getProductConfigResult) {
                            }
                        }, new Action1<Throwable>() {
                            // An error handler is still supplied because RxJava 1 turns an error
                            // with no onError into OnErrorNotImplementedException. A failed config
                            // fetch is dropped here and does not reach the device list subscriber.
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            }
        }).get();
    }

    /**
     * 获取子设备列表
     *
     * @param requestId   请求ID，调用方指定，以匹配相应的回应
     * @param parentDeviceId 父设备ID
     */
    public Observable<GetSubDeviceListResult> getSubDeviceList(int requestId, String parentDeviceId) {
        // Plain request and wrap with no callback, so nothing about sub-devices is written to
        // DeviceCache or DeviceDao.
        final GetSubDeviceListRequest req = new GetSubDeviceListRequest(requestId, parentDeviceId);
        Observable<SubDeviceListResponse> response = new PlatformApiRetrofit<>(DeviceServiceInterface.class)
                .getRxCallService().getSubDeviceList(req);
        return new PlatformObservableWrapper<SubDeviceListResponse, GetSubDeviceListResult>(response,req,true){}.get();
    }

    /**
     * 添加设备
     *
     * @param requestId       请求ID，调用方指定，以匹配相应的回应
     * @param deviceId        设备ID
     * @param likeName        设备别名
     * @param deviceValidCode 设备验证码
     * @param localAreaCode   用户当前地区号码
     * @param subscripType    设备订阅类型
     */
    public Observable<AddDeviceResult> addDevice(int requestId, final String deviceId, final String
            likeName, String deviceValidCode, String localAreaCode, SubscripType subscripType) {
        // subscripType is dereferenced through getValue(), so it must not be null. deviceId and
        // likeName are final because the response callback below captures them.
        final UserDeviceAddRequest req = new UserDeviceAddRequest(requestId, deviceId, likeName,
                deviceValidCode, localAreaCode, subscripType.getValue());
        // Uses DeviceServiceInterface, like getDeviceList.
        Observable<UserDeviceAddResponse> response = new PlatformApiRetrofit<>(DeviceServiceInterface.class)
                .getRxCallService().addDevice(req);
        return new PlatformObservableWrapper<UserDeviceAddResponse, AddDeviceResult>(response, req,
                true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceAddResponse>() {
            @Override
            public void doWithResponse(UserDeviceAddResponse userDeviceAddResponse) {
                // After a successful add this reads the local row for deviceId and overwrites its
                // likename with the alias the caller passed. It then saves the row back through
                // DeviceDao. A rejected add writes nothing.
                if (userDeviceAddResponse == null || userDeviceAddResponse.getCode() != 0)
                    return;
                DbDevice dbDevice = DeviceDao.getInstance().getDeviceById(deviceId);
                dbDevice.setLikename(likeName);
                DeviceDao.getInstance().saveOrUpdateDevice(dbDevice);
            }
        }).get();
    }

    /**
     * 删除设备
     *
     * @param requestId 请求ID，调用方指定，以匹配相应的回应
     * @param deviceId  设备ID
     */
    public Observable<DeleteDeviceResult> deleteDevice(int requestId, final String deviceId) {
        // deviceId is final because the callback below captures it.
        final UserDeviceDelRequest req = new UserDeviceDelRequest(requestId, deviceId);
        Observable<UserDeviceDelResponse> response = getRxCallService().deleteDevice(req);
        return new PlatformObservableWrapper<UserDeviceDelResponse, DeleteDeviceResult>(response, req,
                true) {}.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceDelResponse>() {
            @Override
            public void doWithResponse(UserDeviceDelResponse baseResponse) {
                // A null response or any non-zero code leaves both local stores untouched.
                if (baseResponse == null || baseResponse.getCode() != 0)
                    return;
                // Clears the in-memory DeviceCache entry and then the persisted DeviceDao row,
                // both keyed by the same deviceId.
                DeviceCache.getInstance().removeDevice(deviceId);
                DeviceDao.getInstance().deleteDevice(deviceId);
            }
        }).get();
    }

    /**
     * 获取设备云服务套餐状态.
     */
    public Observable<GetAssuranceServiceResult> getAssuranceServState(int request_id, final
    String device_id) {
        GetAssuranceServiceRequest request = new GetAssuranceServiceRequest(request_id, device_id);
        // The plan state is fetched from CloudServiceInterface, not a device interface, yet the
        // callback stores it on the cached device.
        Observable<GetAssuranceServiceResponse> response = new PlatformApiRetrofit<>
                (CloudServiceInterface.class).getRxCallService().getAssuranceService(request);

        return new PlatformObservableWrapper<GetAssuranceServiceResponse,
                GetAssuranceServiceResult>(response, request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<GetAssuranceServiceResponse>() {
            @Override
            public void doWithResponse(GetAssuranceServiceResponse getAssuranceServiceResponse) {
                // Besides code 0, the body must be present, because its state field is read next;
                // a missing body skips the update.
                if (getAssuranceServiceResponse == null || getAssuranceServiceResponse.getCode()
                        != 0 || getAssuranceServiceResponse.body == null)
                    return;
                // Converts the raw body.state through AssuranceServState.getAssuranceServState and
                // sets it on the DeviceCache entry only. DeviceDao is not written here.
                DeviceCache.getInstance().getDevice(device_id).setServState(AssuranceServState
                        .getAssuranceServState(getAssuranceServiceResponse.body.state));
            }
        }).get();
    }

    /**
     * 修改设备别名.
     *
     * @param requestId 请求ID，调用方指定，以匹配相应的回应
     * @param deviceId  设备ID
     * @param likeName  新的别名
     */
    public Observable<SetDeviceAliasResult> setDeviceAlias(int requestId, final String deviceId,
                                                           final String likeName) {
        final UserDeviceEditRequest req = new UserDeviceEditRequest(requestId, deviceId, likeName);
        Observable<UserDeviceEditResponse> response = getRxCallService().setDeviceAlias(req);
        return new PlatformObservableWrapper<UserDeviceEditResponse, SetDeviceAliasResult>(response, req,
                true) {}.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceEditResponse>() {
            @Override
            public void doWithResponse(UserDeviceEditResponse baseResponse) {
                // On success only the DeviceCache alias changes. By contrast, addDevice saves
                // likename through DeviceDao; no DeviceDao call is made here.
                if (baseResponse == null || baseResponse.getCode() != 0)
                    return;
                //更新缓存中device.alias
                DeviceCache.getInstance().updateDeviceAlias(deviceId, likeName);
            }
        }).get();
    }

    /**
     * Sends the collection flag for one device exactly as collectionType gives it. No callback is
     * attached, so neither DeviceCache nor DeviceDao is touched.
     */
    public Observable<SetDeviceCollectionResult> setDeviceCollection(int requestId, final String
            deviceId, CollectionType collectionType) {
        final UserSetLikeRequest req = new UserSetLikeRequest(requestId, deviceId, collectionType);
        Observable<UserSetLikeResponse> response = getRxCallService().setDeviceCollection(req);
        return new PlatformObservableWrapper<UserSetLikeResponse, SetDeviceCollectionResult>(response, req,
                true) {}.get();
    }

    /**
     * 获取设备收藏列表.
     *
     * @param requestId 请求ID，调用方指定，以匹配相应的回应
     * @param cursor    起始位置索引（包含）
     * @param len       请求长度
     */
    public Observable<GetDeviceCollectionListResult> getDeviceCollectionList(
            int requestId, int cursor, int len) {
        // cursor and len go into the request unchanged, and the returned collection list is not
        // cached locally.
        final UserGetLikeRequest req = new UserGetLikeRequest(requestId, cursor, len);
        Observable<UserGetLikeResponse> response = getRxCallService().getDeviceCollectionList(req);
        return new PlatformObservableWrapper<UserGetLikeResponse, GetDeviceCollectionListResult>
                (response, req, true) {
        }.get();
    }

    /**
     * 将设备分享给其他用户.
     *
     * @param requestId            请求ID，调用方指定，以匹配相应的回应
     * @param deviceId             设备ID
     * @param shareActionType      分享请求功能码
     * @param target_user_account 目标账号
     * @return 分享结果
     */
    public Observable<ShareDeviceResult> shareDevice(int requestId,
                                                     final String deviceId,
                                                     ShareActionType
                                                             shareActionType,
                                                     String target_user_account) {
        // shareActionType is passed as the enum itself, whereas addDevice converts its
        // SubscripType with getValue(). No local state is updated after sharing.
        UserDeviceShareRequest req = new UserDeviceShareRequest(requestId, deviceId,
                shareActionType, target_user_account);
        Observable<UserDeviceShareResponse> response = getRxCallService().shareDevice(req);
        return new PlatformObservableWrapper<UserDeviceShareResponse, ShareDeviceResult>(
                response, req, true) {
        }.get();
    }

    /**
     * Queries share recipients for several devices in one request; deviceIdList, cursor and len go
     * into UserDevicesShareListRequest unchanged.
     */
    public Observable<GetDeviceShareToUserListResult> getDeviceShareToUserList(int requestId, List<String> deviceIdList, int cursor, int len) {
        UserDevicesShareListRequest request = new UserDevicesShareListRequest(requestId, deviceIdList, cursor, len);
        Observable<UserDevicesShareListResponse> response = getRxCallService().getDeviceShareToUserList(request);
        return new PlatformObservableWrapper<UserDevicesShareListResponse, GetDeviceShareToUserListResult>(response, request, true) {
        }.get();
    }

    /**
     * 立即删除其他人分享给自己的设备
     */
    public Observable<DeleteOtherSharedDev> deleteOtherSharedDev(int requestId,String deviceId) {
        // Only asks the server to drop the shared device. Unlike deleteDevice, it attaches no
        // callback, so DeviceCache and DeviceDao are not updated here.
        UserDeleteSharedDevRequest request = new UserDeleteSharedDevRequest(requestId,deviceId);
        Observable<UserDeleteSharedDevResponse> response = getRxCallService().deleteOtherSharedDevice(request);
        return new PlatformObservableWrapper<UserDeleteSharedDevResponse, DeleteOtherSharedDev>(response, request, true) {}.get();
    }
}
