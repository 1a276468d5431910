/*
 * Lets the web layer record a short video by registering an activity-result listener on the app,
 * then launching LauncherActivity for result with a time limit. When the result for the matching
 * request code arrives, the listener deletes the draft and, on success, sends the video path and
 * its .png companion back through the stored callback ID. Failures while launching go to the same
 * callback as errors.
 */
package com.brinedex.yxt.ui.plugin.ShortVideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.duanqu.qupai.android.app.QupaiDraftManager;
import com.duanqu.qupai.editor.EditorResult;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;

public class PGPlugin extends StandardFeature {
	/**
	 * Request code shared by the launch and the listener's filter; results carrying any other code
	 * are ignored by this listener.
	 */
	private static int QUPAI_RECORD_REQUEST = 1;
	public String CallBackID = null;
	public IWebview pWebview = null;
	public static final int RESULT_OK = -1;// SDK对外定义返回码
	public PGPlugin() {
	}

	public void PluginDSPFunction(IWebview PGMainView, JSONArray array) {
		this.pWebview = PGMainView;
		this.CallBackID = array.optString(0);// 接收js层传递过来的回调ID
		// 实现视频拍摄
		try {
			IApp mApp = this.pWebview.obtainFrameView().obtainApp();
			// 注册监听
			mApp.registerSysEventListener(new ISysEventListener() {
				public boolean onExecute(SysEventType evtType, Object obj) {
					Object[] messages = (Object[]) obj;
					int requestCode = (Integer) messages[0];// 请求标识
					if (requestCode != QUPAI_RECORD_REQUEST) {
						return false;
					}
					int resultCode = (Integer) messages[1];// 返回结果
					final Intent data = (Intent) messages[2];// 返回数据
					QupaiDraftManager dm = new QupaiDraftManager();
					// The draft is deleted before the result code is checked, so a cancelled
					// recording is discarded as well, and no callback is sent for it.
					dm.deleteDraft(data);// 删除草稿箱文件
					String ReturnString = null;
					if (resultCode == RESULT_OK) {
						EditorResult er = new EditorResult(data);
						// For a path /x/v.mp4 the string becomes "/x/v.mp4||/x/v.mp4.png".
						ReturnString = er.getPath() + "||" + er.getPath() + ".png";
						JSUtil.execCallback(pWebview, CallBackID, ReturnString, JSUtil.OK, false);
					}
					return false;
				}
			}, ISysEventListener.SysEventType.onActivityResult);

			//实现跳转到拍摄界面
			Intent intent = new Intent(pWebview.getActivity(), LauncherActivity.class);// 启动LauncherActivity
			// An empty or non-numeric second argument makes parseInt throw, which the catch below
			// turns into an error callback before any activity starts.
			intent.putExtra("maxtime", Integer.parseInt(array.optString(1)));//获得拍摄时间
			pWebview.getActivity().startActivityForResult(intent, QUPAI_RECORD_REQUEST);// 界面录制
		} catch (Exception e) {
			// Errors go back with JSUtil.ERROR status, carrying the message.
			JSUtil.execCallback(this.pWebview, this.CallBackID, e.getMessage(), JSUtil.ERROR, false); // 通过插件给页面传递数据
		}
		
	}


	@Override
	public void onStart(Context arg0, Bundle arg1, String[] arg2) {

	}
}
