package com.brinedex.yxt.ui.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信支付完成后的回调页面
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity{

}
