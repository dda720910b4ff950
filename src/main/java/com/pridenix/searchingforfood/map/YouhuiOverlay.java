/*
 * Marks a list of offers on a Baidu map. Tapping the item at an index stores that offer in the
 * static youhui field, fills a shared info view with its name, shop address and phone, and shows
 * it as a popup at the shop's coordinates. Clicking the popup opens the offer detail screen when
 * FlyApplication.IS_LOGIN is set and the login screen otherwise. A tap elsewhere on the map hides
 * the popup.
 */
package com.pridenix.searchingforfood.map;

import android.content.Intent;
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
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.YouhuiMapModelActivity;
import com.pridenix.searchingforfood.activity.YouhuiXiangqingActivity;
import com.pridenix.searchingforfood.beans.Youhui_Vo;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

import java.util.ArrayList;

/**
 * 
 * <p>
 *         描述：活动地图 item，继承 ItemizedOverlay<OverlayItem> 实现
 */
public class YouhuiOverlay extends ItemizedOverlay<OverlayItem> {
	private MapView mMapView;
	// 定义弹出的popupoverlay
	private PopupOverlay pop;
	/**
	 * onTap reads its item index directly as a position in this list.
	 */
	private ArrayList<Youhui_Vo> youhuis;
	private YouhuiMapModelActivity context;
	private View inflate;
	private TextView text1, text10, text11;
	/**
	 * 用来保存当前点击的优惠数据
	 */
	public static Youhui_Vo youhui;

	public YouhuiOverlay(YouhuiMapModelActivity context, Drawable mark,
			MapView mapView, ArrayList<Youhui_Vo> youhuis) {
		super(mark, mapView);
		this.context = context;
		this.youhuis = youhuis;
		this.mMapView = mapView;
		inflate = LayoutInflater.from(context).inflate(
				R.layout.shifu_location_view, null);
		text1 = (TextView) inflate.findViewById(R.id.text1);
		text10 = (TextView) inflate.findViewById(R.id.text10);
		text11 = (TextView) inflate.findViewById(R.id.text11);
	}

	// 处理点击事件
	@Override
	protected boolean onTap(final int index) {
		// This is overwritten on every marker tap, so it holds the most recently tapped offer.
		youhui = youhuis.get(index);
		text1.setText(youhuis.get(index).getJuan_name());
		text10.setText(youhuis.get(index).getShop_address());
		if (StringUtil.isNullOrEmpty(youhuis.get(index).getShop_phone())) {
			text11.setText("暂无");
		} else {
			text11.setText(youhuis.get(index).getShop_phone());
		}
		System.out.println("item onTap: " + index);
		// 创建PopupOverlay
		pop = new PopupOverlay(mMapView, new PopupClickListener() {
			@Override
			public void onClickedPopup(int popupIndex) {
				// 跳转到优惠券详情页面
				if (FlyApplication.IS_LOGIN) {
					Intent intent = new Intent(context,
							YouhuiXiangqingActivity.class);
					// The listener captures the final index and looks the offer up in the list
					// again at click time, rather than reading the static youhui.
					intent.putExtra("youhui_id", youhuis.get(index));
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					// The login screen is started for a result, with request code 2, on the map
					// activity passed to the constructor.
					context.startActivityForResult(intent, 2);
				}
			}
		});
		// 设置popupoverlay的位置
		String latitude = youhuis.get(index).getLatitude();
		String longitude = youhuis.get(index).getLongitude();
		// Without both coordinates no popup is shown, yet pop has already been replaced. A later
		// map tap then calls hidePop on a popup that was never shown.
		if (!StringUtil.isNullOrEmpty(latitude)
				&& !StringUtil.isNullOrEmpty(longitude)) {
			// Both values are scaled by a million and truncated to int, so "30.5" becomes
			// 30500000. A non-numeric value makes parseDouble throw.
			GeoPoint ptTAM = new GeoPoint((int) (Double.parseDouble(latitude)* 1E6), (int) (Double.parseDouble(longitude) * 1E6));
			pop.showPopup(inflate, ptTAM, 40);
		}
		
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
