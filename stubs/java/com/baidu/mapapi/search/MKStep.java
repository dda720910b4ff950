// Stand-in for the Baidu Map SDK 2.x MKStep (not rebuilt): one instruction of a route.
package com.baidu.mapapi.search;

public class MKStep {
	private final String content;

	MKStep(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
