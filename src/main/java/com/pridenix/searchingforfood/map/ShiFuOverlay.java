/*
 * Shows one shop as a marker on a Baidu map. Tapping the marker fills a reused info view with the
 * shop's name, address and phone and pops it up at the shop's coordinates. A tap elsewhere on the
 * map hides the last popup.
 */
package com.pridenix.searchingforfood.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.ShiFuVo;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

/**
 * 试府地图标注，点击后弹出店铺信息
 */
public class ShiFuOverlay extends ItemizedOverlay<OverlayItem> {
	private MapView mMapView;
	// 定义弹出的popupoverlay
	private PopupOverlay pop;
	private Context context;
	private ShiFuVo shifu;
	private View inflate;
	private TextView text1, text10, text11;

	public ShiFuOverlay(Context context, Drawable mark, MapView mapView, ShiFuVo shifu) {
		super(mark, mapView);
		this.context = context;
		this.shifu = shifu;
		this.mMapView = mapView;
		// The view and its three text fields are looked up once here, so later taps only change
		// their text.
		inflate = LayoutInflater.from(context).inflate(R.layout.shifu_location_view, null);
		text1 = (TextView) inflate.findViewById(R.id.text1);
		text10 = (TextView) inflate.findViewById(R.id.text10);
		text11 = (TextView) inflate.findViewById(R.id.text11);

	}

	// 处理点击事件
	@Override
	protected boolean onTap(int index) {
		text1.setText(shifu.getRest_name());
		text10.setText(shifu.getAddress());
		// A null or empty phone shows "暂无" instead of a blank field.
		if (StringUtil.isNullOrEmpty(shifu.getPhone())) {
			text11.setText("暂无");
		}else {
			text11.setText(shifu.getPhone());
		}
		System.out.println("item onTap: " + index);
		// 创建PopupOverlay
		pop = new PopupOverlay(mMapView, new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {

			}
		});
		// 设置popupoverlay的位置

		GeoPoint ptTAM = new GeoPoint((int) (Double.parseDouble(shifu.getLatitude()) * 1E6), (int) (Double.parseDouble(shifu.getLongitude()) * 1E6));
		pop.showPopup(inflate, ptTAM, 40);
		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		// 点击地图其他位置时隐藏弹出框
		if (pop != null) {
			pop.hidePop();
		}
		super.onTap(pt, mapView);
		return false;
	}

}
