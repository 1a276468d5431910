package com.velravik.sdk.http.okhttp.okhttpclient;

public enum OkHttpClientType {
    UNSAFE_HTTPS,
    /**
     * The platform's certificate and host name checks.
     */
    SAFE_HTTPS
}
