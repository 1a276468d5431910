/*
 * Checked exception that holds a DnsParseResult along with its message; whoever catches it takes
 * the result from getResult, which is null if null was passed in.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseResult;

/**
 * Carries a successful parse past the remaining servers.
 */
public class DnsParseSuccessException extends Exception {
    private final DnsParseResult result;

    public DnsParseSuccessException(String message, DnsParseResult result) {
        super(message);
        this.result = result;
    }

    public DnsParseResult getResult() {
        return result;
    }
}
