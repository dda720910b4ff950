/*
 * Location callback that copies each fix into static fields of FlyApplication, storing latitude
 * and longitude as strings.
 */
package com.pridenix.searchingforfood.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位回调：保存当前位置（经纬度、地址、城市）
 */
public class MyLocationListener implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		// Coordinates are replaced on every fix. Address and city keep their earlier values when
		// the new fix lacks them.
		FlyApplication.latitude = String.valueOf(location.getLatitude());
		FlyApplication.longitude = String.valueOf(location.getLongitude());
		if (location.getAddrStr() != null) {
			FlyApplication.addr = location.getAddrStr();
		}
		if (location.getCity() != null) {
			FlyApplication.city = location.getCity();
		}
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
		// POI results are handled exactly like ordinary location fixes.
		onReceiveLocation(poiLocation);
	}

}
