// Stand-in for the Umeng Social SDK 3.x SocializeConfig (not rebuilt): the share service's platforms.
// It keeps the WeChat channels set up; there is no share board to remove platforms from.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.EnumMap;
import java.util.Map;

public class SocializeConfig {
	private final Map<SHARE_MEDIA, UMWXHandler> weixin = new EnumMap<SHARE_MEDIA, UMWXHandler>(SHARE_MEDIA.class);

	public UMWXHandler supportWXPlatform(Context context, String appId, String contentUrl) {
		UMWXHandler handler = new UMWXHandler(context, appId, contentUrl);
		weixin.put(SHARE_MEDIA.WEIXIN, handler);
		return handler;
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String contentUrl) {
		UMWXHandler handler = new UMWXHandler(context, appId, contentUrl);
		weixin.put(SHARE_MEDIA.WEIXIN_CIRCLE, handler);
		return handler;
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
	}
}
