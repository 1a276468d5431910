/*
 * JS-callable plugin that opens and closes VideoStreamPlayer. The start call takes the URL from
 * index 0 and launches the player for a result with request code 100. The stop call finishes that
 * same request code. The fields keep the last webview, URL and intent between calls.
 */
package com.brinedex.yxt.ui.plugin.vlc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

public class VLCPlugin extends StandardFeature {
    public String CallBackID = null;
    public IWebview pWebview = null;
    public String murl = null;
    public Intent intent = null;
    public int minituesNum = 0;

    @Override
    public void onStart(Context pContext, Bundle pSavedInstanceState, String[] pRuntimeArgs) {
    }

    public void PluginVLCFunction(IWebview _pWebview, JSONArray array) {
        pWebview = _pWebview;
        murl = array.optString(0);
        intent = new Intent(pWebview.getActivity(), VideoStreamPlayer.class);
        // The extra key "murl" must match the key that VideoStreamPlayer.initData reads.
        intent.putExtra("murl", murl);
        pWebview.getActivity().startActivityForResult(intent, 100);
    }

    public void PluginVLCStopFunction(IWebview _pWebview, JSONArray array) {
        pWebview = _pWebview;
        // finishActivity only closes activities that this activity started with code 100, so stop
        // must come from the activity that ran the start call.
        pWebview.getActivity().finishActivity(100);
    }
}
