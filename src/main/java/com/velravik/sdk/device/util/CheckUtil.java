/*
 * Gives a single null test that is true only when the reference passed in is null.
 */
package com.velravik.sdk.device.util;

public class CheckUtil {
    public static boolean checkNull(Object obj) {
        return obj == null;
    }
}
