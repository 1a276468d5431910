package io.dcloud;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IWebview;

/**
 * Stand-in for the DCloud 5+ runtime's activity that shows the page: it holds the page's webview,
 * hands activity results to the app's listeners and keeps the request codes passed to finishActivity.
 */
public class HostActivity extends Activity {
    public final IWebview webview = new IWebview(this, new IApp());
    public final List<Integer> finishedRequests = new ArrayList<Integer>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        webview.obtainFrameView().obtainApp().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finishActivity(int requestCode) {
        finishedRequests.add(requestCode);
        super.finishActivity(requestCode);
    }
}
