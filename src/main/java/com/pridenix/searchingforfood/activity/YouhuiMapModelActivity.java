/*
 * Shows the offers from the list shared statically in YouhuiAdapter.youhui_list as markers on a
 * Baidu map. onCreate starts the BMapManager, inflates the layout, and binds the MapView in init.
 * It then centers the map on the first entry and calls setShifuLocation, which puts one
 * YouhuiOverlay holding a marker per entry on the map. When onActivityResult receives result code
 * 2, the activity opens YouhuiXiangqingActivity with the offer held in YouhuiOverlay.youhui.
 */
package com.pridenix.searchingforfood.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.adapter.YouhuiAdapter;
import com.pridenix.searchingforfood.beans.Youhui_Vo;
import com.pridenix.searchingforfood.map.YouhuiOverlay;

import java.util.ArrayList;

public class YouhuiMapModelActivity extends AbstractActivity implements IBase {
	private MapView mMapView;
	private BMapManager mBMapMan;
	private ArrayList<Youhui_Vo> youhui_list;
	/**
	 * Shared by onCreate and setShifuLocation; the loop overwrites these fields, so after it they
	 * hold the last usable coordinates rather than the center.
	 */
	private double latitude;
	private double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.titleView.setText("地图模式");
		youhui_list = YouhuiAdapter.youhui_list;
		super.templateButtonRight.setVisibility(View.GONE);
		// The manager is created and initialized before setContentView, so the map engine is
		// running before the MapView in the layout is inflated.
		mBMapMan = new BMapManager(getApplication());
		mBMapMan.init(new MyGeneralListener());
		setContentView(R.layout.youhuimap_view);
		init();
		showListener();
		// Centers on the first entry only when both coordinates are non-empty strings; otherwise
		// the center stays at 0,0, also for an empty list.
		if (youhui_list != null && !youhui_list.isEmpty() && !"".equals(youhui_list.get(0).getLatitude())&&!"".equals(youhui_list.get(0).getLongitude())) {
			latitude = Double.parseDouble(youhui_list.get(0).getLatitude());
			longitude = Double.parseDouble(youhui_list.get(0).getLongitude());
		}
		mMapView.setBuiltInZoomControls(false);
		MapController mMapController = mMapView.getController();
		// GeoPoint takes integer microdegrees, e.g. a latitude of 30.67 becomes 30670000; the int
		// cast drops any finer fraction.
		GeoPoint point = new GeoPoint((int) (latitude * 1E6),
				(int) (longitude * 1E6));
		mMapController.setCenter(point);
		mMapController.setZoom(12);
		mMapView.getController().enableClick(true);
		setShifuLocation();
	}

	@Override
	protected void onDestroy() {
		// The view is destroyed before the manager it depends on, and both are destroyed before
		// the superclass teardown.
		mMapView.destroy();
		mBMapMan.destroy();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 2) {
			Intent intent=new Intent(this, YouhuiXiangqingActivity.class);
			// The offer is read from the overlay's static field, so it is whatever the overlay
			// last stored there.
			intent.putExtra("youhui_id", YouhuiOverlay.youhui);
			startActivity(intent);
		}
	};

	private void setShifuLocation() {
		Drawable marker = getResources().getDrawable(R.drawable.img_map_icon_1);
		YouhuiOverlay itemOverlay = new YouhuiOverlay(this, marker, mMapView,youhui_list);
		// Clearing first leaves this overlay as the only one on the map.
		mMapView.getOverlays().clear();
		mMapView.getOverlays().add(itemOverlay);
		for (int i = 0; youhui_list != null && i < youhui_list.size(); i++) {
			// An entry with an empty coordinate string keeps the previous latitude and longitude,
			// so its marker is stacked on the prior entry's point, or on the map center for a
			// leading entry.
			if (youhui_list != null && !"".equals(youhui_list.get(i).getLatitude())&&!"".equals(youhui_list.get(i).getLongitude())) {
				latitude = Double.parseDouble(youhui_list.get(i).getLatitude());
				longitude = Double.parseDouble(youhui_list.get(i).getLongitude());
			}
			GeoPoint p = new GeoPoint((int) (latitude * 1e6),
					(int) (longitude * 1e6));
			OverlayItem item1 = new OverlayItem(p, "item1", "item1");
			itemOverlay.addItem(item1);
		}
		// refresh redraws the map so the markers added above appear.
		mMapView.refresh();
	}

	@Override
	public void init() {
		mMapView=(MapView) findViewById(R.id.bmapsView);
	}

	@Override
	public void showListener() {

	}

	class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			// Error codes 2 and 3 each show a long toast; every other code is ignored.
			if (iError == 2) {
				Toast.makeText(YouhuiMapModelActivity.this, "您的网络出错啦！",
						Toast.LENGTH_LONG).show();
			} else if (iError == 3) {
				Toast.makeText(YouhuiMapModelActivity.this, "输入正确的检索条件！",
						Toast.LENGTH_LONG).show();
			}
			
		}

		@Override
		public void onGetPermissionState(int iError) {
			
		}
	}

}
