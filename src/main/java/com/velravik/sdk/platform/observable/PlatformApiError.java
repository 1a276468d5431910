/*
 * Error that carries the platform's numeric code in a public field. Its message joins the code and
 * the text, so 3 and "busy" give "3: busy".
 */
package com.velravik.sdk.platform.observable;

/**
 * A platform call that failed: a non-zero response code, or a request that failed its check.
 */
public class PlatformApiError extends Exception {
    public final int code;

    public PlatformApiError(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
    }
}
