/*
 * Returns a new OkHttpClient on every call, with 10-second connect, read and write timeouts and
 * OkHttp's defaults for everything else.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the SDK's OkHttp clients.
 */
public class OkHttpClientFactory {

    public static OkHttpClient createClient(OkHttpClientType type) {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }
}
