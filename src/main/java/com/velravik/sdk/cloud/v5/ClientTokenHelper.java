/*
 * Gets a Braintree client token for the logged-in user in two hops. It first asks CloudService for
 * the pay web servers, then posts the user's login token as JSON to the first server's
 * /Braintree/V5/getClientToken endpoint through OkHttp. The parsed ClientTokenResponse goes either
 * into UserCache when saveCache is true or to the ClientTokenCallback otherwise, never both.
 * Network and parse failures deliver null along that same route.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ClientTokenHelper {

    public static void fetchClientToken(final boolean saveCache, final ClientTokenCallback callback) {
        // observeOn moves the handling of the server list, including building the HTTP request,
        // onto a new thread.
        Velravik.get().getCloudService().getPayWebServers(123)
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<GetPayWebServersResult>() {
                    @Override
                    public void call(GetPayWebServersResult result) {
                        List<PayWebServer> list = result.getPayWebServersList();
                        // If the server list is null or empty, or the lookup fails, fetch never
                        // runs, and neither the cache nor the callback is touched.
                        if (list != null && list.size() > 0) {
                            String host = list.get(0).getUrlStringWithPath("");
                            fetch(saveCache, callback, host);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private static void fetch(final boolean saveCache, final ClientTokenCallback callback, String host) {
        // Logs only whether a login token exists, never its value.
        LogUtil.e("Braintree", "登录token：" + (UserCache.getCache().getUser().getToken() != null ? "***" : "null"));
        final ClientTokenRequest request = new ClientTokenRequest(UserCache.getCache().getUser().getToken(), 1);
        // A new client with 10-second read, write and connect timeouts is built on each call.
        final OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();

        final Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(request));

        String httpUrl = host + "/Braintree/V5/getClientToken";

        final Request req = new Request.Builder()
                .url(httpUrl)
                .post(body)
                .build();

        final Call call = client.newCall(req);
        // enqueue returns at once; OkHttp runs both callbacks below on its own worker thread, not
        // the caller's.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = e.getMessage() == null ? "unknown" : e.getMessage();
                LogUtil.e("Braintree", "获取client_token失败：" + msg);
                // With saveCache set, any previously cached response is overwritten with null.
                if (saveCache) {
                    UserCache.getCache().setClientTokenResponse(null);
                } else {
                    if (callback != null) {
                        callback.clientToken(null);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is not checked, so any body reaches Gson. A body that cannot be
                // parsed ends in the catch and is reported as null.
                String str = response.body().string();
                LogUtil.e("Braintree", "获取client_token成功：" + (str != null ? str.length() : 0));
                try {
                    ClientTokenResponse r = gson.fromJson(str, ClientTokenResponse.class);
                    if (saveCache) {
                        UserCache.getCache().setClientTokenResponse(r);
                    } else {
                        if (callback != null) {
                            callback.clientToken(r);
                        }
                    }
                } catch (Exception ex) {
                    LogUtil.e("Braintree", "解析client_token出错：" + ex.getMessage());
                    if (saveCache) {
                        UserCache.getCache().setClientTokenResponse(null);
                    } else {
                        if (callback != null) {
                            callback.clientToken(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives the parsed response, or null after a network or parse failure. It is only called
     * when saveCache is false.
     */
    public interface ClientTokenCallback {
        void clientToken(ClientTokenResponse response);
    }
}
