/*
 * Pairs each favourite action with the integer code getValue returns: 0 cancels, 1 collects.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * Favourite (collect) or not.
 */
public enum CollectionType {
    CANCEL(0), COLLECT(1);

    private final int value;

    CollectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
