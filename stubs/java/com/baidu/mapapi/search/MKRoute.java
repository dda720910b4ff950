// Stand-in for the Baidu Map SDK 2.x MKRoute (not rebuilt): a walked or driven route, its steps and tip.
package com.baidu.mapapi.search;

import java.util.List;

public class MKRoute {
	private final List<MKStep> steps;
	private final String tip;

	MKRoute(List<MKStep> steps, String tip) {
		this.steps = steps;
		this.tip = tip;
	}

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int index) {
		return steps.get(index);
	}

	public String getTip() {
		return tip;
	}
}
