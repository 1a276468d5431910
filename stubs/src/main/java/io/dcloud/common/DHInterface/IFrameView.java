package io.dcloud.common.DHInterface;

/** Stand-in for the DCloud 5+ runtime's frame view (the window a webview sits in), owned by one app. */
public class IFrameView {
    private final IApp app;

    public IFrameView(IApp app) {
        this.app = app;
    }

    public IApp obtainApp() {
        return app;
    }
}
