// Stand-in for the Umeng Social SDK 3.x UMWXHandler (the WeChat share channel, not rebuilt): accepts the
// app id, content URL and title it is given; with no WeChat there is nothing to hand them to.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

	public UMWXHandler(Context context, String appId, String contentUrl) {
	}

	public void setWXTitle(String title) {
	}
}
