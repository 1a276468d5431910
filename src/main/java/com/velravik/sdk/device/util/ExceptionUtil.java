/*
 * Builds a NullPointerException but does not throw it; for String.class and "init" the message
 * reads "String is null in init".
 */
package com.velravik.sdk.device.util;

public class ExceptionUtil {
    /**
     * 参数为空时的异常, 说明哪个类型为空以及在哪里
     */
    public static NullPointerException getNullException(Class<?> clazz, String where) {
        return new NullPointerException(clazz.getSimpleName() + " is null in " + where);
    }
}
