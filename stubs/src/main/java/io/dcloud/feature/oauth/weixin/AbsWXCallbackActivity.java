package io.dcloud.feature.oauth.weixin;

import android.app.Activity;

/** Stand-in for the DCloud 5+ runtime's WeChat login callback screen (a plain Activity here). */
public class AbsWXCallbackActivity extends Activity {
}
