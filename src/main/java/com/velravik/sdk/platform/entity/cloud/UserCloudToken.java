/*
 * Holds a cloud storage token and its expiry time. Both are set only in the constructor and are
 * only read afterwards.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * A cloud storage token and the time (seconds since 1970) it expires.
 */
public class UserCloudToken {
    private String cloudToken;
    private long cloudExpireTime;

    public UserCloudToken(String cloudToken, long cloudExpireTime) {
        this.cloudToken = cloudToken;
        this.cloudExpireTime = cloudExpireTime;
    }

    public String getCloudToken() {
        return cloudToken;
    }

    public long getCloudExpireTime() {
        return cloudExpireTime;
    }
}
