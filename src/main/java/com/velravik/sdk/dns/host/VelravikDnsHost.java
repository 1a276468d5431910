/*
 * Lists the DNS servers in a fixed order: the main host, four alternates, then three literal IP
 * addresses, each turned by getHost into a full URL.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;

/**
 * The DNS servers: main, alternates, and the final fixed addresses.
 */
public enum VelravikDnsHost {
    MAIN_HOST("dns.sdk-cloud.example"),
    ALERTNATIVE_SZ_HOST("dns-sz.sdk-cloud.example"),
    ALERTNATIVE_HK_HOST("dns-hk.sdk-cloud.example"),
    ALERTNATIVE_US_HOST("dns-us.sdk-cloud.example"),
    ALERTNATIVE_EU_HOST("dns-eu.sdk-cloud.example"),
    FINAL_SZ_IP("192.0.2.10"),
    FINAL_HK_IP("198.51.100.10"),
    FINAL_US_IP("203.0.113.10");

    /**
     * Bare host name or IP, with no scheme and no path.
     */
    private final String host;

    VelravikDnsHost(String host) {
        this.host = host;
    }

    /**
     * The URL a QueryA is posted to.
     */
    public String getHost() {
        return PlatformApiRetrofit.resolveHost(host) + "/dns";
    }
}
