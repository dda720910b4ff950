// Stand-in for the Baidu Map SDK 2.x MapView (a renderer, not rebuilt): a plain view that draws a solid
// background in place of map tiles. It keeps a controller (center, zoom) and the overlays; a tap is
// turned into a map point and handed to the overlays, top one first. Popups are shown as its children.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private float downX, downY;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE9E5DC);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	/** Accepted: the stand-in holds no map resources to release. */
	public void destroy() {
	}

	/** Accepted: the stand-in draws no zoom controls. */
	public void setBuiltInZoomControls(boolean on) {
	}

	/** Degrees per pixel at the current zoom (256 px tiles, 2^zoom of them round the world). */
	private double degreesPerPixel() {
		return 360.0 / (256.0 * Math.pow(2, controller.zoom));
	}

	Point toPixels(GeoPoint pt) {
		double d = degreesPerPixel();
		int x = (int) Math.round(getWidth() / 2.0 + (pt.getLongitudeE6() - controller.center.getLongitudeE6()) / 1E6 / d);
		int y = (int) Math.round(getHeight() / 2.0 - (pt.getLatitudeE6() - controller.center.getLatitudeE6()) / 1E6 / d);
		return new Point(x, y);
	}

	GeoPoint fromPixels(float x, float y) {
		double d = degreesPerPixel();
		double lon = controller.center.getLongitudeE6() / 1E6 + (x - getWidth() / 2.0) * d;
		double lat = controller.center.getLatitudeE6() / 1E6 - (y - getHeight() / 2.0) * d;
		return new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (controller.clickEnabled && Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
				GeoPoint pt = fromPixels(event.getX(), event.getY());
				for (int i = overlays.size() - 1; i >= 0; i--) {
					if (overlays.get(i).onTap(pt, this)) {
						break;
					}
				}
			}
			return true;
		default:
			return true;
		}
	}
}
