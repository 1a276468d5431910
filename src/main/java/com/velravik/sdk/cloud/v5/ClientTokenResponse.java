package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

public class ClientTokenResponse extends BaseResponse {
    public String client_token;
}
