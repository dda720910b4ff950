/*
 * Map screen for one restaurant, passed in the intent as a serializable ShiFuVo extra. onCreate
 * starts the Baidu map manager. If the restaurant has coordinates, init centres the map on it with
 * a marker overlay and prepares an MKSearch bound to MySearchListener; otherwise the screen closes
 * with a toast. Each route button searches from the position stored in FlyApplication to the
 * restaurant. The listener keeps the first result in FlyApplication and opens MapTextActivity with
 * a mode flag, so results reach that page only through the shared statics.
 */
package com.pridenix.searchingforfood.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.ShiFuVo;
import com.pridenix.searchingforfood.map.ShiFuOverlay;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

/**
 * 食府地图：标出食府位置，可查询从当前位置到食府的公交、驾车、步行路线
 */
public class ShifuMapActivity extends AbstractActivity implements IBase {
	private MapView mMapView;
	/**
	 * Initialised in onCreate before the map layout is set, and passed to MKSearch.init in init.
	 */
	private BMapManager mBMapMan;
	private MKSearch mSearch;
	private ShiFuVo shifu;
	private GeoPoint shifuPoint;
	private Button bt_id1, bt_id2, bt_id3; // 公交、驾车、步行

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("食府位置");
		templateButtonRight.setVisibility(View.GONE);
		shifu = (ShiFuVo) getIntent().getSerializableExtra("shifu");
		// Created and initialised before setContentView, because the layout holds the MapView.
		mBMapMan = new BMapManager(getApplication());
		mBMapMan.init(new MKGeneralListener() {
			@Override
			public void onGetNetworkState(int iError) {
				// Only network state code 2 shows the error toast; other codes and permission
				// results are ignored.
				if (iError == 2) {
					Toast.makeText(ShifuMapActivity.this, "您的网络出错啦！", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onGetPermissionState(int iError) {
			}
		});
		setContentView(R.layout.shifumap_view);
		// Without both coordinates no point can be built, so the screen closes; the return keeps
		// init and showListener from running.
		if (StringUtil.isNullOrEmpty(shifu.getLatitude()) || StringUtil.isNullOrEmpty(shifu.getLongitude())) {
			Toast.makeText(this, "暂无位置信息", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		init();
		showListener();
	}

	@Override
	public void init() {
		mMapView = (MapView) findViewById(R.id.bmapsView);
		bt_id1 = (Button) findViewById(R.id.bt_id1);
		bt_id2 = (Button) findViewById(R.id.bt_id2);
		bt_id3 = (Button) findViewById(R.id.bt_id3);
		// GeoPoint takes whole microdegrees: degrees times 1E6, truncated, so 39.915123 becomes
		// 39915123.
		shifuPoint = new GeoPoint((int) (Double.parseDouble(shifu.getLatitude()) * 1E6),
				(int) (Double.parseDouble(shifu.getLongitude()) * 1E6));
		mMapView.setBuiltInZoomControls(false);
		MapController mMapController = mMapView.getController();
		mMapController.setCenter(shifuPoint);
		mMapController.setZoom(15);
		mMapView.getController().enableClick(true);
		// 食府标注，点击弹出店名、地址、电话
		Drawable marker = getResources().getDrawable(R.drawable.img_map_icon_1);
		ShiFuOverlay itemOverlay = new ShiFuOverlay(this, marker, mMapView, shifu);
		// Clearing first leaves exactly one overlay, the restaurant marker.
		mMapView.getOverlays().clear();
		mMapView.getOverlays().add(itemOverlay);
		itemOverlay.addItem(new OverlayItem(shifuPoint, shifu.getRest_name(), shifu.getAddress()));
		// Redraws the map so the new overlay appears.
		mMapView.refresh();
		mSearch = new MKSearch();
		// Search results are delivered to MySearchListener.
		mSearch.init(mBMapMan, new MySearchListener());
	}

	@Override
	public void showListener() {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 起点：当前位置；终点：食府
				MKPlanNode start = new MKPlanNode();
				// The start point is read at click time, so the latest fix from MyLocationListener
				// is used. It is parsed from strings and scaled the same way as the restaurant
				// point.
				start.pt = new GeoPoint((int) (Double.parseDouble(FlyApplication.latitude) * 1E6),
						(int) (Double.parseDouble(FlyApplication.longitude) * 1E6));
				MKPlanNode end = new MKPlanNode();
				end.pt = shifuPoint;
				end.name = shifu.getRest_name();
				// One listener serves all three buttons and chooses by view id. Transit takes one
				// city; driving and walking take a city for each end.
				if (v.getId() == R.id.bt_id1) {
					mSearch.transitSearch(FlyApplication.city, start, end);
				} else if (v.getId() == R.id.bt_id2) {
					mSearch.drivingSearch(FlyApplication.city, start, FlyApplication.city, end);
				} else if (v.getId() == R.id.bt_id3) {
					mSearch.walkingSearch(FlyApplication.city, start, FlyApplication.city, end);
				}
			}
		};
		bt_id1.setOnClickListener(listener);
		bt_id2.setOnClickListener(listener);
		bt_id3.setOnClickListener(listener);
	}

	/**
	 * 打开路线文字页，flag 1 公交、2 驾车、3 步行
	 */
	private void showRoute(int flag) {
		Intent intent = new Intent(this, MapTextActivity.class);
		// Flag 1 follows storing a transit plan; flags 2 and 3 follow storing a route.
		intent.putExtra("flag", flag);
		startActivity(intent);
	}

	class MySearchListener implements MKSearchListener {

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			// An error code, a null result or zero plans all give the same toast; otherwise only
			// the first plan is kept.
			if (error != 0 || res == null || res.getNumPlan() == 0) {
				Toast.makeText(ShifuMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			FlyApplication.transitRoutePlan = res.getPlan(0);
			showRoute(1);
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			if (error != 0 || res == null || res.getNumPlan() == 0) {
				Toast.makeText(ShifuMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			// Driving and walking both keep only the first route of the first plan in the shared
			// FlyApplication.route, so the latest search overwrites the earlier one.
			FlyApplication.route = res.getPlan(0).getRoute(0);
			showRoute(2);
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			if (error != 0 || res == null || res.getNumPlan() == 0) {
				Toast.makeText(ShifuMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				return;
			}
			FlyApplication.route = res.getPlan(0).getRoute(0);
			showRoute(3);
		}
	}
}
