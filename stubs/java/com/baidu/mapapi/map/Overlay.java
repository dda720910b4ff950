// Stand-in for the Baidu Map SDK 2.x Overlay (a map layer, not rebuilt): MapView hands it the taps.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public abstract class Overlay {
	/** A tap on the map at pt; true when this layer consumed it. */
	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}
}
