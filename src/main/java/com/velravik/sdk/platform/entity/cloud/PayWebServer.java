/*
 * Holds a pay server's host and port and builds a URL for a path on that server.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;

/**
 * A pay web server the platform names (host and port).
 */
public class PayWebServer {
    private String host;
    private int port;

    public PayWebServer(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * The server's URL followed by path; the server setting (PlatformApiRetrofit.resolveHost) applies.
     */
    public String getUrlStringWithPath(String path) {
        // A positive port is appended as "host:port", so host "h" with port 8443 gives "h:8443". A
        // port of 0 or below leaves the host bare. The path is appended after resolveHost.
        return PlatformApiRetrofit.resolveHost(port > 0 ? host + ":" + port : host) + path;
    }
}
