// Stand-in for the Umeng Social SDK 3.x UMWXHandler (the WeChat share channel, not rebuilt): keeps the
// app id, content URL and title it is given.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
	private final String appId;
	private final String contentUrl;
	private String title;

	public UMWXHandler(Context context, String appId, String contentUrl) {
		this.appId = appId;
		this.contentUrl = contentUrl;
	}

	public void setWXTitle(String title) {
		this.title = title;
	}
}
