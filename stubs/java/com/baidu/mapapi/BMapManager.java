// Stand-in for the Baidu Map SDK 2.x BMapManager (the map engine, not rebuilt): init always succeeds
// and never calls the listener back, as for an engine with a network and a valid key.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		return true;
	}

	/** Accepted: the stand-in runs no engine to release. */
	public void destroy() {
	}
}
