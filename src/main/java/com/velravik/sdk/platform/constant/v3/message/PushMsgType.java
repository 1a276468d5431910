/*
 * Maps a push message's type code to a constant by a linear search, so 2 gives DOORBELL.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * Kinds of push message.
 */
public enum PushMsgType {
    UNKNOWN(0), ALARM(1), DOORBELL(2), SYSTEM(3), VISITOR(4);

    private final int type;

    PushMsgType(int type) {
        this.type = type;
    }

    public static PushMsgType getMsgType(int type) {
        for (PushMsgType t : values()) {
            if (t.type == type) {
                return t;
            }
        }
        // Codes outside 0 to 4 give UNKNOWN, never null.
        return UNKNOWN;
    }
}
