// Stand-in for the Baidu Map SDK 2.x MKLine (not rebuilt): the ride of a transit plan.
package com.baidu.mapapi.search;

public class MKLine {
	private final String tip;

	MKLine(String tip) {
		this.tip = tip;
	}

	public String getTip() {
		return tip;
	}
}
