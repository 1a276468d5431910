package io.dcloud.common.DHInterface;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DCloud 5+ runtime's webview (the page a plugin answers). The page's callbacks
 * (JSUtil.execCallback) are kept here in order, each as {callbackId, status, message, keepCallback}.
 */
public class IWebview {
    public final List<Object[]> callbacks = new ArrayList<Object[]>();
    private final Activity activity;
    private final IFrameView frameView;

    public IWebview(Activity activity, IApp app) {
        this.activity = activity;
        this.frameView = new IFrameView(app);
    }

    public Activity getActivity() {
        return activity;
    }

    public IFrameView obtainFrameView() {
        return frameView;
    }
}
