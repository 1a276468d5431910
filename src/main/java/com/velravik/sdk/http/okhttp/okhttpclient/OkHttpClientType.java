package com.velravik.sdk.http.okhttp.okhttpclient;

public enum OkHttpClientType {
    UNSAFE_HTTPS
}
