/*
 * JS-callable plugin that reads a callback id and a plain string from its argument array. It
 * encrypts the string with DES3 using the tempKey field, returns the result to the webview
 * callback as OK, and then finishes the activity started with request code 100.
 */
package com.brinedex.yxt.ui.plugin.des3;

import android.content.Intent;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;

public class DES3Utils extends StandardFeature {
	public String CallBackID = null;
	public IWebview pWebview = null;
	public String userPassword = null;
	public Intent intent = null;
	private String tempKey = "DES_KEY_PLACEHOLDER";

	public void pluginDES(IWebview _pWebview, JSONArray array) throws Exception {
		pWebview = _pWebview;
		// optString returns an empty string for a missing index, so absent arguments do not throw
		// here.
		CallBackID = array.optString(0);
		userPassword = array.optString(1);

		String ReturnString = DES3.encryptDES(userPassword, tempKey);
		JSUtil.execCallback(pWebview, CallBackID, ReturnString, JSUtil.OK, false);
		// Request code 100 is the same code VLCPlugin uses to start the player.
		pWebview.getActivity().finishActivity(100);
	}
}
