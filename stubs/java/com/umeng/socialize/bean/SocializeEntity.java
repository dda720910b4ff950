// Stand-in for the Umeng Social SDK 3.x SocializeEntity (not rebuilt): a share service's content.
package com.umeng.socialize.bean;

public class SocializeEntity {
	private String shareContent;

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
}
