/*
 * Caches cloud-storage tokens for the current user, so that callers get an Observable of a token
 * without a network call while the cached one is still valid. There are two independent paths, one
 * for the device token and one for the user token. Each compares the user token it remembered with
 * the one now in UserCache, reuses its cached UserCloudToken until ten seconds before expiry, and
 * otherwise fetches from CloudService and keeps the first token returned. The caches are static,
 * and the single instance from newInstance holds one lock per path.
 */
package com.velravik.sdk.cloud.token;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VelravikCloudToken {
    private static VelravikCloudToken instance;
    /**
     * User token that cacheDeviceCloudToken was fetched for; when UserCache reports a different
     * token, the cached device token is dropped.
     */
    private static String cacheUserID;
    private static String cacheUserCloudTokenUserID;
    private static UserCloudToken cacheUserCloudToken;
    private static UserCloudToken cacheDeviceCloudToken;
    private Object devCloudTokenLock = new Object();
    private Object userCloudTokenLock = new Object();

    private VelravikCloudToken() {
    }

    /**
     * Synchronized on the class so that concurrent first calls build one object; every later call
     * returns that same object despite the method name.
     */
    public synchronized static VelravikCloudToken newInstance() {
        if (instance == null) {
            instance = new VelravikCloudToken();
        }
        return instance;
    }

    /**
     * 获取设备云存储token
     */
    public Observable<UserCloudToken> getDeviceCloudToken() {
        // The lock covers only the cache check and the choice of Observable. The fetched token is
        // written later, when the returned Observable emits, outside this lock.
        synchronized (devCloudTokenLock) {
            User user = UserCache.getCache().getUser();
            // First use records the current user token and fetches. If that token is null,
            // cacheUserID stays null, so this branch runs again on every call.
            if (cacheUserID == null) {
                cacheUserID = user.getUserToken();
                return doUserDeviceCloudToken();
            } else {
                if (TextUtils.equals(cacheUserID, user.getUserToken())) {
                    if (cacheDeviceCloudToken != null) {
                        // refresh 10 seconds before the token expires
                        long currentTime = System.currentTimeMillis() / 1000 + 10;
                        // Times are compared in seconds. With an expire time of 1000 and a clock
                        // at 990 s, 990 + 10 reaches 1000 and a new token is fetched; at 989 s the
                        // cached token is returned.
                        if (currentTime >= cacheDeviceCloudToken.getCloudExpireTime()) {
                            return doUserDeviceCloudToken();
                        } else {
                            return Observable.just(cacheDeviceCloudToken);
                        }
                    } else {
                        return doUserDeviceCloudToken();
                    }
                } else {
                    // A different user means the old token must not be served, so it is cleared
                    // before fetching.
                    cacheUserID = user.getUserToken();
                    cacheDeviceCloudToken = null;
                    return doUserDeviceCloudToken();
                }
            }
        }
    }

    private Observable<UserCloudToken> doUserDeviceCloudToken() {
        return Velravik.get().getCloudService()
                .getUserDeviceCloudToken(0)
                .flatMap(new Func1<GetUserDeviceCloudTokenResult, Observable<UserCloudToken>>() {
                    @Override
                    public Observable<UserCloudToken> call(GetUserDeviceCloudTokenResult getUserDeviceCloudTokenResult) {
                        List<UserCloudToken> list = getUserDeviceCloudTokenResult.getUserCloudTokenList();
                        // Only the first entry is used. A null or empty list becomes an error
                        // reporting missing file-download permission, and the cache is left
                        // unchanged.
                        if (list != null && list.size() > 0) {
                            cacheDeviceCloudToken = list.get(0);
                            return Observable.just(cacheDeviceCloudToken);
                        } else {
                            return Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));
                        }
                    }
                });
    }

    /**
     * Same caching rule as getDeviceCloudToken, with its own lock, cache field and user token.
     */
    public Observable<UserCloudToken> getUserCloudToken() throws Exception {
        synchronized (userCloudTokenLock) {
            User user = UserCache.getCache().getUser();
            if (cacheUserCloudTokenUserID == null) {
                cacheUserCloudTokenUserID = user.getUserToken();
                return doUserCloudToken();
            } else {
                if (TextUtils.equals(cacheUserCloudTokenUserID, user.getUserToken())) {
                    if (cacheUserCloudToken != null) {
                        // refresh 10 seconds before the token expires
                        long currentTime = System.currentTimeMillis() / 1000 + 10;
                        if (currentTime >= cacheUserCloudToken.getCloudExpireTime()) {
                            return doUserCloudToken();
                        } else {
                            return Observable.just(cacheUserCloudToken);
                        }
                    } else {
                        return doUserCloudToken();
                    }
                } else {
                    // A user change here clears only cacheUserCloudToken. The device cache is
                    // checked separately by getDeviceCloudToken on its own next call.
                    cacheUserCloudTokenUserID = user.getUserToken();
                    cacheUserCloudToken = null;
                    return doUserCloudToken();
                }
            }
        }
    }

    /**
     * Requests user tokens with request id 1, where the device path uses 0, and stores the first
     * result in cacheUserCloudToken.
     */
    private Observable<UserCloudToken> doUserCloudToken() throws Exception {
        return Velravik.get().getCloudService()
                .getUserCloudToken(1)
                .flatMap(new Func1<GetUserCloudTokenResult, Observable<UserCloudToken>>() {
                    @Override
                    public Observable<UserCloudToken> call(GetUserCloudTokenResult getUserCloudTokenResult) {
                        List<UserCloudToken> list = getUserCloudTokenResult.getUserCloudTokenList();
                        if (list != null && list.size() > 0) {
                            cacheUserCloudToken = list.get(0);
                            return Observable.just(cacheUserCloudToken);
                        } else {
                            return Observable.error(new Exception("没有下载文件权限,请检查是否拥有文件下载权限!"));
                        }
                    }
                });
    }
}
