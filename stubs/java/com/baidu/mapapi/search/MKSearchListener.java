// Stand-in for the Baidu Map SDK 2.x MKSearchListener (not rebuilt): the route search answers.
package com.baidu.mapapi.search;

public interface MKSearchListener {
	void onGetTransitRouteResult(MKTransitRouteResult result, int error);

	void onGetDrivingRouteResult(MKDrivingRouteResult result, int error);

	void onGetWalkingRouteResult(MKWalkingRouteResult result, int error);
}
