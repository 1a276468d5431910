/*
 * Pairs each share action with the integer code getValue returns: 0 shares, 1 cancels the share.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * Share a device, or cancel a share.
 */
public enum ShareActionType {
    SHARE(0), CANCEL_SHARE(1);

    private final int value;

    ShareActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
