/*
 * Response listing pay web servers, each given as a host and port pair.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetPayWebServersResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String host;
        public int port;
    }
}
