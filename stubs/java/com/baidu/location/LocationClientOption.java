// Stand-in for the Baidu Location SDK 3.x LocationClientOption (not rebuilt): the request settings.
// Only the address type changes the stand-in's answer (an address and city come with "all"); the
// other settings are accepted and kept nowhere.
package com.baidu.location;

public class LocationClientOption {
	String addrType;

	public void setOpenGps(boolean open) {
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void disableCache(boolean disable) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void setPoiDistance(float poiDistance) {
	}

	public void setPoiExtraInfo(boolean extraInfo) {
	}
}
