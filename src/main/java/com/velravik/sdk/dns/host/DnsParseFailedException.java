/*
 * Checked exception that carries only a message, raised when a DNS parse does not succeed.
 */
package com.velravik.sdk.dns.host;

public class DnsParseFailedException extends Exception {
    public DnsParseFailedException(String message) {
        super(message);
    }
}
