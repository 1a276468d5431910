package com.velravik.sdk.dns;

/**
 * A DNS server the manager asks; DnsManager only keeps lists of them.
 */
public class VelravikDns {
}
