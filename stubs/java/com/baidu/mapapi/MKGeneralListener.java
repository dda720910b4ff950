// Stand-in for the Baidu Map SDK 2.x MKGeneralListener (not rebuilt): the engine's network and key callbacks.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
