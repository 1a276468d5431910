/*
 * Alarm sensitivity levels, mapped both ways to their int codes.
 */
package com.velravik.sdk.device.constant;

/**
 * 报警灵敏度，int值与设备收发的值一致
 */
public enum AlarmLevel {
    CLOSE(0),   // 关闭
    LOW(1),     // 低
    MIDDLE(2),  // 中
    HIGH(3);    // 高

    private final int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    public int getIntVal() {
        return num;
    }

    /**
     * 未知的值返回null
     */
    public static AlarmLevel getAlarmLevel(int intVal) {
        // Linear scan over the four values. For example, 2 gives MIDDLE and 7 gives null, so
        // callers must check the result.
        for (AlarmLevel level : values()) {
            if (level.num == intVal) {
                return level;
            }
        }
        return null;
    }
}
