/*
 * Maps the platform's integer cloud storage package states 0 to 2 to constants and back.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * State of a device's cloud storage package.
 */
public enum AssuranceServState {
    NOT_OPENED(0), IN_SERVICE(1), EXPIRED(2);

    private final int value;

    AssuranceServState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AssuranceServState getAssuranceServState(int state) {
        for (AssuranceServState s : values()) {
            if (s.value == state) {
                return s;
            }
        }
        // Any other code, such as 5 or -1, reads as NOT_OPENED rather than null, so callers need
        // no null check.
        return NOT_OPENED;
    }
}
