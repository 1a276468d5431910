/*
 * Builds the fixed "QueryA" request that DnsParseTask serializes with Gson and posts to each
 * resolver. The body always lists the same five domain names, so every instance asks for the same
 * set of hosts.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class DnsParseRequest extends V3BaseRequest {

    public DnsParseRequest(int request_id) {
        super("QueryA", request_id);
    }

    /**
     * Field initializers run after the super constructor, so the body is in place when the
     * constructor returns, whatever its position in the source.
     */
    private Body body = initBody();

    @Override
    public boolean verifyParameters() {
        // There is no caller-supplied input to check, so the request is always valid.
        return true;
    }

    private Body initBody() {
        Body body = new Body();
        List<String> domain_name = new ArrayList<>();
        domain_name.add("app-conn-policy.sdk-cloud.example");
        domain_name.add("log.sdk-cloud.example");
        domain_name.add("support.sdk-cloud.example");
        domain_name.add("video-cms.sdk-cloud.example");
        domain_name.add("video-policy.sdk-cloud.example");
        body.domain_name = domain_name;
        return body;
    }

    class Body {
        List<String> domain_name;
    }

}
