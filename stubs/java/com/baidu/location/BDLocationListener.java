// Stand-in for the Baidu Location SDK 3.x BDLocationListener (not rebuilt): receives fixes and POI answers.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
