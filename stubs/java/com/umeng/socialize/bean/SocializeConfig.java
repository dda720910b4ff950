// Stand-in for the Umeng Social SDK 3.x SocializeConfig (not rebuilt): the share service's platforms.
// It hands out the WeChat channels asked for; there is no share board to remove platforms from.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.weixin.controller.UMWXHandler;

public class SocializeConfig {

	public UMWXHandler supportWXPlatform(Context context, String appId, String contentUrl) {
		return new UMWXHandler(context, appId, contentUrl);
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String contentUrl) {
		return new UMWXHandler(context, appId, contentUrl);
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
	}
}
