// Stand-in for the Baidu Map SDK 2.x ItemizedOverlay (a marker layer, not rebuilt; markers are not drawn):
// keeps its items in insertion order; a map tap within a marker's reach of an item calls onTap(index)
// for the nearest one.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable marker;
	private final ArrayList<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
	}

	public void addItem(Item item) {
		items.add(item);
	}

	/** A tap on item index (its position in the order added). */
	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		Point tap = mapView.toPixels(pt);
		// A marker reaches as far as its own size, and at least 20dp from its point.
		float reach = 20 * mapView.getResources().getDisplayMetrics().density;
		if (marker != null) {
			reach = Math.max(reach, Math.max(marker.getIntrinsicWidth(), marker.getIntrinsicHeight()));
		}
		int nearest = -1;
		double best = reach * (double) reach;
		for (int i = 0; i < items.size(); i++) {
			Point p = mapView.toPixels(items.get(i).getPoint());
			double dx = p.x - tap.x, dy = p.y - tap.y;
			if (dx * dx + dy * dy <= best) {
				best = dx * dx + dy * dy;
				nearest = i;
			}
		}
		return nearest >= 0 && onTap(nearest);
	}
}
