package com.brinedex.yxt.ui.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 微信授权登陆后的回调页面
 */
public class WXEntryActivity extends AbsWXCallbackActivity{

}
