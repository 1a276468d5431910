/*
 * Holds the DNS answer's list of domain and ip pairs, which DnsParseResult turns into a host to ip
 * map.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * Answer to QueryA: one address per asked domain name.
 */
public class DnsParseResponse extends BaseResponse {
    public List<Body> body;

    public static class Body {
        public String domain_name;
        public String ip;
    }
}
