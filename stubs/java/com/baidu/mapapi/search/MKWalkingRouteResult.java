// Stand-in for the Baidu Map SDK 2.x MKWalkingRouteResult (not rebuilt): the walking plans found.
package com.baidu.mapapi.search;

import java.util.List;

public class MKWalkingRouteResult {
	private final List<MKRoutePlan> plans;

	MKWalkingRouteResult(List<MKRoutePlan> plans) {
		this.plans = plans;
	}

	public int getNumPlan() {
		return plans.size();
	}

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
