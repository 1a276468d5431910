package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

/** Stand-in for the DCloud 5+ runtime's JS bridge: a callback goes back to the page's webview. */
public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 2;

    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        // The DCloud runtime runs the callback in the page's JavaScript; this stub only appends it
        // to webview.callbacks, and nothing reaches the page.
        webview.callbacks.add(new Object[]{callbackId, status, message, keepCallback});
    }
}
