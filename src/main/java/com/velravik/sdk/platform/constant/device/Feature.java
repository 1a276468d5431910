/*
 * Maps the integer codes of a product config's feature lists to constants by a linear search over
 * values().
 */
package com.velravik.sdk.platform.constant.device;

/**
 * Product features by their code in a product config's hw_feature / sw_feature lists.
 */
public enum Feature {
    AUDIO_CODE_PCM(1),
    AUDIO_CODE_G711A(2),
    TALK_CODE_PCM(3),
    TALK_CODE_G711A(4),
    SUPPORT_LED_SWITCH_CONTROL(5),
    UPGRADE_VIDEO_PHONE2DEV(101),
    UPGRADE_VIDEO_PT2DEV_CANSPLIT(102),
    UPGRADE_VIDEO_PT2DEV_ATOM(103);

    private final int code;

    Feature(int code) {
        this.code = code;
    }

    /** null for a code with no feature */
    public static Feature getFeature(int code) {
        for (Feature f : values()) {
            if (f.code == code) {
                return f;
            }
        }
        // Any unlisted code, such as 6 or 104, gives null, so a caller must check the result
        // before using it, for example before adding it to a set.
        return null;
    }
}
