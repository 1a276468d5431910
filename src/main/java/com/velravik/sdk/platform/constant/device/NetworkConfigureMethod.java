/*
 * Parses a comma-separated list of network set-up codes into constants, in input order, comparing
 * each trimmed piece with each constant's code as text.
 */
package com.velravik.sdk.platform.constant.device;

import java.util.ArrayList;
import java.util.List;

/**
 * Ways a device can be put on the network.
 */
public enum NetworkConfigureMethod {
    SMART_CONFIG(1), SOUND_WAVE(2), AP(3), QR_CODE(4), WIRED(5);

    private final int code;

    NetworkConfigureMethod(int code) {
        this.code = code;
    }

    /**
     * The methods named by a comma-separated list of codes ("1,3"); unknown codes are skipped.
     */
    public static List<NetworkConfigureMethod> handleDeviceNetworkConfigure(String supNetset) {
        List<NetworkConfigureMethod> methods = new ArrayList<>();
        // A null list gives an empty, modifiable list rather than null.
        if (supNetset == null) {
            return methods;
        }
        for (String part : supNetset.split(",")) {
            part = part.trim();
            for (NetworkConfigureMethod m : values()) {
                // Matching is by string equality, so "1, 3" gives SMART_CONFIG then AP, "03"
                // matches nothing, and "1,1" adds SMART_CONFIG twice.
                if (String.valueOf(m.code).equals(part)) {
                    methods.add(m);
                }
            }
        }
        return methods;
    }
}
