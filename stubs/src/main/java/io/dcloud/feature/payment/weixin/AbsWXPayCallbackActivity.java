package io.dcloud.feature.payment.weixin;

import android.app.Activity;

/** Stand-in for the DCloud 5+ runtime's WeChat pay callback screen (a plain Activity here). */
public class AbsWXPayCallbackActivity extends Activity {
}
