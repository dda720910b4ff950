// Stand-in for the Baidu Location SDK 3.x LocationClient (the device's positioning, not rebuilt): while
// started, start() hands each registered listener a fix (onReceiveLocation) and requestPoi() hands
// it one through onReceivePoi, on the main thread. The fix comes from the system
// properties food.latitude, food.longitude, food.addr and food.city; the address and city come only
// when the option's address type is "all".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setAK(String ak) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		deliver(false);
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public void requestPoi() {
		deliver(true);
	}

	private void deliver(final boolean poi) {
		if (!started) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A client stopped before the answer arrives hands nothing on.
				if (!started) {
					return;
				}
				boolean withAddress = "all".equals(option.addrType);
				BDLocation location = new BDLocation(
						Double.parseDouble(System.getProperty("food.latitude", "29.5630")),
						Double.parseDouble(System.getProperty("food.longitude", "106.5516")),
						withAddress ? System.getProperty("food.addr", "重庆市渝中区解放碑") : null,
						withAddress ? System.getProperty("food.city", "重庆市") : null);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					if (poi) {
						listener.onReceivePoi(location);
					} else {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}
}
