// Stand-in for the Umeng Social SDK 3.x SocializeEntity (not rebuilt): a share service's content and
// how many shares of it went through.
package com.umeng.socialize.bean;

public class SocializeEntity {
	private String shareContent;
	private int shareCount;

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void incrementShareCount() {
		shareCount++;
	}
}
