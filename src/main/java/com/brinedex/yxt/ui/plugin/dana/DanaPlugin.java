/*
 * Gives JavaScript two entry points for DanaVideoPlayer. The play call unpacks device and account
 * values from a JSON array passed as text and forwards them as intent extras. The stop call
 * finishes the activity started under request code 100.
 */
package com.brinedex.yxt.ui.plugin.dana;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;
import org.json.JSONException;

public class DanaPlugin  extends StandardFeature {

	public String CallBackID=null;
	public IWebview pWebview=null;
	public String device_id=null;
	public String userId=null;
	public String userName=null;
	public String psw=null;
	public String loginName=null;
	public Intent intent=null;
	public DanaPlugin(){}

	public void PluginDanaPlayFunction(IWebview DanaMainView,JSONArray array){
		this.pWebview=DanaMainView;
		JSONArray params=new JSONArray();
		try{
			// If the second argument is not JSON array text, params stays empty and every value
			// read below becomes an empty string.
			params=new JSONArray(array.optString(1));
		}catch (JSONException e){

		}
		device_id=params.optString(0);
		userId=params.optString(1);
		userName=params.optString(2);
		psw=params.optString(3);
		loginName=params.optString(4);
		this.intent=new Intent(DanaMainView.getActivity(), DanaVideoPlayer.class);
		intent.putExtra("device_id",device_id);
		intent.putExtra("userId",userId);
		intent.putExtra("userName",userName);
		intent.putExtra("psw",psw);
		intent.putExtra("loginName",loginName);
		DanaMainView.getActivity().startActivityForResult(intent,100);
	}

	public void PluginDanaStopFunction(IWebview DanaMainView,JSONArray array) {
		this.pWebview=DanaMainView;
		// This only closes the player if the same activity launched it with request code 100 in
		// the play call.
		pWebview.getActivity().finishActivity(100);
	}

	@Override
	public void onStart(Context context, Bundle bundle, String[] strings) {

	}
}
