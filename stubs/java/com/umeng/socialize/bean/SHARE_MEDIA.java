// Stand-in for the Umeng Social SDK 3.x SHARE_MEDIA (not rebuilt): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA, TENCENT, QZONE, RENREN, DOUBAN, EMAIL
}
