// Stand-in for the Baidu Map SDK 2.x MKSearch route search (a map service, not rebuilt): it has no road
// or bus data, so it answers on the main thread with a route computed from the two points alone: the
// north-south then east-west legs between them, their lengths, and the directions in plain step texts.
// A transit plan is a walk to a stop, one ride, and a walk from the stop. A node without a point gets
// an error, as the stand-in cannot look names up.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MKSearch {
	/** The answer's error when a start or end cannot be placed. */
	private static final int ERROR_ROUTE_ADDR = 4;
	/** Metres in one degree of latitude. */
	private static final double METRES_PER_DEGREE = 6371000 * Math.PI / 180;
	/** Distance between two bus stops, used to count the stops of a ride. */
	private static final double STOP_SPACING = 800;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		if (listener == null) {
			return -1;
		}
		final MKTransitRouteResult result = placed(start, end) ? transit(start, end) : null;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetTransitRouteResult(result, result == null ? ERROR_ROUTE_ADDR : 0);
			}
		});
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		if (listener == null) {
			return -1;
		}
		final MKDrivingRouteResult result = placed(start, end)
				? new MKDrivingRouteResult(Collections.singletonList(plan(legs(start, end, "驾车", "行驶")))) : null;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(result, result == null ? ERROR_ROUTE_ADDR : 0);
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		if (listener == null) {
			return -1;
		}
		final MKWalkingRouteResult result = placed(start, end)
				? new MKWalkingRouteResult(Collections.singletonList(plan(legs(start, end, "步行", "步行")))) : null;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetWalkingRouteResult(result, result == null ? ERROR_ROUTE_ADDR : 0);
			}
		});
		return 0;
	}

	private static boolean placed(MKPlanNode start, MKPlanNode end) {
		return start != null && end != null && start.pt != null && end.pt != null;
	}

	private static MKRoutePlan plan(MKRoute route) {
		return new MKRoutePlan(Collections.singletonList(route));
	}

	private static String name(MKPlanNode node, String fallback) {
		return node.name == null || node.name.length() == 0 ? fallback : node.name;
	}

	/** Metres north of a (negative: south). */
	private static double north(GeoPoint a, GeoPoint b) {
		return (b.getLatitudeE6() - a.getLatitudeE6()) / 1E6 * METRES_PER_DEGREE;
	}

	/** Metres east of a (negative: west), at the two points' mean latitude. */
	private static double east(GeoPoint a, GeoPoint b) {
		double meanLat = (a.getLatitudeE6() + b.getLatitudeE6()) / 2E6;
		return (b.getLongitudeE6() - a.getLongitudeE6()) / 1E6 * METRES_PER_DEGREE * Math.cos(Math.toRadians(meanLat));
	}

	/** One of eight compass directions for a move of (north, east) metres. */
	private static String direction(double north, double east) {
		String[] names = { "东", "东北", "北", "西北", "西", "西南", "南", "东南" };
		double angle = Math.toDegrees(Math.atan2(north, east));
		int sector = (int) Math.round((angle + 360) % 360 / 45) % 8;
		return names[sector];
	}

	private static String length(double metres) {
		if (metres < 1000) {
			return Math.round(metres) + "米";
		}
		return String.format(Locale.US, "%.1f公里", metres / 1000);
	}

	/** A route along the north-south leg, then the east-west leg. */
	private static MKRoute legs(MKPlanNode start, MKPlanNode end, String mode, String verb) {
		double n = north(start.pt, end.pt);
		double e = east(start.pt, end.pt);
		String from = name(start, "起点");
		String to = name(end, "终点");
		List<MKStep> steps = new ArrayList<MKStep>();
		String lead = "从" + from + "出发，向";
		if (Math.abs(n) >= 1) {
			steps.add(new MKStep(lead + (n > 0 ? "北" : "南") + verb + length(Math.abs(n))));
			lead = "转向";
		}
		if (Math.abs(e) >= 1) {
			steps.add(new MKStep(lead + (e > 0 ? "东" : "西") + verb + length(Math.abs(e))));
		}
		steps.add(new MKStep("到达" + to));
		String tip = mode + "约" + length(Math.abs(n) + Math.abs(e)) + "，从" + from + "向" + direction(n, e) + "到达" + to;
		return new MKRoute(steps, tip);
	}

	/** A walk to a stop on the way, a ride towards the end, and a walk from the last stop. */
	private static MKTransitRouteResult transit(MKPlanNode start, MKPlanNode end) {
		double n = north(start.pt, end.pt);
		double e = east(start.pt, end.pt);
		double total = Math.sqrt(n * n + e * e);
		String dir = direction(n, e);
		String from = name(start, "起点");
		String to = name(end, "终点");
		// The stops lie on the straight way, a tenth of it (at most 500 m) from each end.
		double walk = Math.min(500, total / 10);
		double ride = total - 2 * walk;
		long stops = Math.max(1, Math.round(ride / STOP_SPACING));
		String walkTo = "从" + from + "向" + dir + "步行" + length(walk) + "到上车站";
		String walkFrom = "从下车站向" + dir + "步行" + length(walk) + "到达" + to;
		String rideTip = "在上车站乘坐公交车向" + dir + "行驶" + stops + "站（约" + length(ride) + "），在下车站下车";
		List<MKRoute> routes = new ArrayList<MKRoute>();
		routes.add(new MKRoute(Collections.singletonList(new MKStep(walkTo)), walkTo));
		routes.add(new MKRoute(Collections.singletonList(new MKStep(walkFrom)), walkFrom));
		MKTransitRoutePlan plan = new MKTransitRoutePlan(routes, Collections.singletonList(new MKLine(rideTip)));
		return new MKTransitRouteResult(Collections.singletonList(plan));
	}
}
