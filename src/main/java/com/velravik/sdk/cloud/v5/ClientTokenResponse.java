/*
 * Response whose nested body object carries a single client_token string.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * The pay web server's answer to ClientTokenRequest.
 */
public class ClientTokenResponse extends BaseResponse {
    public Body body;

    public static class Body {
        public String client_token;
    }
}
