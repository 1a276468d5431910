/*
 * Builds Retrofit services for the platform API interfaces. The base URL comes from the
 * interface's @Host through resolveHost, and an OkHttp interceptor fills the client_id and token
 * query parameters on every call. Each getService or getRxCallService call builds a new client and
 * a new Retrofit, so a caller that wants reuse must keep the returned service. The token is read
 * from UserCache when each request goes out, not when the service is built.
 */
package com.velravik.sdk.http.retrofit;

import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.cache.UserCache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service of a platform API interface, on the host its @Host names.
 */
public class PlatformApiRetrofit<T> {
    /** When set (e.g. http://127.0.0.1:18080), every host the SDK names resolves to it. */
    public static final String SERVER_PROPERTY = "velravik.server";

    private final Class<T> mService;

    public PlatformApiRetrofit(Class<T> service) {
        mService = service;
    }

    /**
     * The base URL for a named host.
     */
    public static String resolveHost(String host) {
        String server = System.getProperty(SERVER_PROPERTY);
        // The property overrides every host; an empty value counts as unset.
        if (server != null && server.length() > 0) {
            return server;
        }
        return host.startsWith("http") ? host : "https://" + host;
    }

    public T getService() {
        // Plain service without the RxJava adapter, so Retrofit cannot adapt the Observable return
        // types that the shown interfaces use.
        return build(false);
    }

    public T getRxCallService() {
        // Adds RxJavaCallAdapterFactory so methods that return an rx Observable work; every call
        // to such an Observable's subscribe sends the request again.
        return build(true);
    }

    private T build(boolean rx) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // the paths carry "client_id=%1s&token=": fill in an empty client id and the user's token
                        Request request = chain.request();
                        HttpUrl url = request.url();
                        // Only URLs that already carry client_id are rewritten, and all others
                        // pass unchanged; setQueryParameter replaces the existing values instead
                        // of adding, so each name appears once.
                        if (url.queryParameterNames().contains("client_id")) {
                            // Read on every request, so a later login or token change reaches
                            // services that were built earlier; a null token is sent as an empty
                            // value.
                            String token = UserCache.getCache().getUser().getUserToken();
                            url = url.newBuilder()
                                    .setQueryParameter("client_id", "")
                                    .setQueryParameter("token", token == null ? "" : token)
                                    .build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(resolveHost(mService.getAnnotation(Host.class).value()) + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create());
        if (rx) {
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        }
        return builder.build().create(mService);
    }
}
