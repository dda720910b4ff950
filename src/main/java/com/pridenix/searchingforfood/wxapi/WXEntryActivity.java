package com.pridenix.searchingforfood.wxapi;

import com.umeng.socialize.view.WXCallbackActivity;

/**
 * 微信
 *
 */
public class WXEntryActivity extends WXCallbackActivity{
}
