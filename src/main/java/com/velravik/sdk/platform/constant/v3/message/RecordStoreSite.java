/*
 * Turns a message's recording site code into a constant: 1 gives CLOUD and 2 gives SD_CARD.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 * Where a message's recording is stored.
 */
public enum RecordStoreSite {
    NONE(0), CLOUD(1), SD_CARD(2);

    private final int site;

    RecordStoreSite(int site) {
        this.site = site;
    }

    public static RecordStoreSite getRecordStoreSite(int site) {
        for (RecordStoreSite s : values()) {
            if (s.site == site) {
                return s;
            }
        }
        // 0 and any unlisted code give NONE, so this method never returns null.
        return NONE;
    }
}
