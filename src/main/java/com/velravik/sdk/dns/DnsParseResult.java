/*
 * Turns a DnsParseResponse into a host to ip map: the base constructor copies the code and request
 * id, then calls createBy, which fills the map.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.HashMap;
import java.util.Map;

public class DnsParseResult extends PlatformApiResult<DnsParseResponse> {
    /**
     * Must keep no initializer, because createBy runs from the base constructor before this
     * class's initializers, and an initializer would then replace the filled map.
     */
    private Map<String, String> dnsResult;

    public DnsParseResult(DnsParseResponse response) {
        super(response);
    }

    @Override
    public void createBy(DnsParseResponse response) {
        // A null response or a null body gives an empty map, never null; when two entries share a
        // domain_name, the later ip wins.
        dnsResult = new HashMap<>();
        if (response != null && response.body != null) {
            for (DnsParseResponse.Body b : response.body) {
                dnsResult.put(b.domain_name, b.ip);
            }
        }
    }

    /**
     * host -> ip
     */
    public Map<String, String> getDnsResult() {
        return dnsResult;
    }

    @Override
    public String toString() {
        return "DnsParseResult" + dnsResult;
    }
}
