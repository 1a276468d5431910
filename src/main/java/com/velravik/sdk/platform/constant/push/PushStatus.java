/*
 * Converts the user's push setting between its integer code and a constant.
 */
package com.velravik.sdk.platform.constant.push;

/**
 * Whether the platform pushes messages to this user.
 */
public enum PushStatus {
    CLOSE(0), OPEN(1);

    private final int status;

    PushStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public static PushStatus getPushStatus(int status) {
        // Only 1 reads as OPEN; 0 and every other value read as CLOSE.
        return status == OPEN.status ? OPEN : CLOSE;
    }
}
