/*
 * Gives the integer flag getValue returns for adding a device: 0 leaves its messages unsubscribed,
 * 1 subscribes to them.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * Whether the user subscribes to a device's messages when adding it.
 */
public enum SubscripType {
    NOT_SUBSCRIBE(0), SUBSCRIBE(1);

    private final int value;

    SubscripType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
