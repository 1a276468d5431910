/*
 * Process-wide holder for a Context: setContext stores it and getContext reads it back, null until
 * set.
 */
package com.velravik.sdk.utils;

import android.content.Context;

/**
 * Holds the application context for the SDK.
 */
public class ContextUtil {
    private static final ContextUtil INSTANCE = new ContextUtil();
    private Context mContext;

    public static ContextUtil get() {
        return INSTANCE;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        // Only the application context is kept, so the caller's context itself, such as an
        // Activity, is not held. Passing null clears the stored context.
        mContext = context == null ? null : context.getApplicationContext();
    }
}
