/*
 * Maps an alarm level code from 0 to 3 to a constant by scanning values(); any other code, such as
 * 4, becomes NONE rather than null.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum AlarmLevel {
    NONE(0), LOW(1), MIDDLE(2), HIGH(3);

    private final int level;

    AlarmLevel(int level) {
        this.level = level;
    }

    public static AlarmLevel getAlarmLevel(int level) {
        for (AlarmLevel a : values()) {
            if (a.level == level) {
                return a;
            }
        }
        return NONE;
    }
}
