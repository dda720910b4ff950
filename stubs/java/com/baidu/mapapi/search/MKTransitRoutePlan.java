// Stand-in for the Baidu Map SDK 2.x MKTransitRoutePlan (not rebuilt): the walks (routes) and rides
// (lines) of one transit plan.
package com.baidu.mapapi.search;

import java.util.List;

public class MKTransitRoutePlan {
	private final List<MKRoute> routes;
	private final List<MKLine> lines;

	MKTransitRoutePlan(List<MKRoute> routes, List<MKLine> lines) {
		this.routes = routes;
		this.lines = lines;
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}

	public MKLine getLine(int index) {
		return lines.get(index);
	}
}
