/*
 * Names the kinds of OkHttp client the factory can be asked for; there is one kind.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

public enum OkHttpClientType {
    /**
     * The platform's certificate and host name checks.
     */
    SAFE_HTTPS
}
