/*
 * Parses comma-separated product class codes into ProductType constants, keeping the order of the
 * input.
 */
package com.velravik.sdk.platform.constant.device;

import java.util.ArrayList;
import java.util.List;

/**
 * Product kinds by their class code.
 */
public enum ProductType {
    IPC(1), NVR(2), HUB(3), DOORBELL(4), VISUAL_GARAGE_DOOR(5);

    private final int code;

    ProductType(int code) {
        this.code = code;
    }

    /**
     * The product types named by a comma-separated list of class codes ("1,3"); unknown codes are skipped.
     */
    public static List<ProductType> handleDeviceProductCodeArg(String classCode) {
        List<ProductType> types = new ArrayList<>();
        // Null input gives an empty list, never null.
        if (classCode == null) {
            return types;
        }
        for (String part : classCode.split(",")) {
            part = part.trim();
            for (ProductType t : values()) {
                // Each piece is trimmed and then compared as text, so "1, 3" gives IPC and HUB,
                // "2,2" gives NVR twice, and "" or "9" add nothing.
                if (String.valueOf(t.code).equals(part)) {
                    types.add(t);
                }
            }
        }
        return types;
    }
}
