// Stand-in for the Baidu Location SDK 3.x LocationClientOption (not rebuilt): the request settings.
// Only the address type changes the stand-in's answer (an address and city come with "all").
package com.baidu.location;

public class LocationClientOption {
	String addrType;
	boolean openGps;
	String coorType;
	int scanSpan;
	boolean cacheDisabled;
	int poiNumber;
	float poiDistance;
	boolean poiExtraInfo;

	public void setOpenGps(boolean open) {
		this.openGps = open;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void disableCache(boolean disable) {
		this.cacheDisabled = disable;
	}

	public void setPoiNumber(int poiNumber) {
		this.poiNumber = poiNumber;
	}

	public void setPoiDistance(float poiDistance) {
		this.poiDistance = poiDistance;
	}

	public void setPoiExtraInfo(boolean extraInfo) {
		this.poiExtraInfo = extraInfo;
	}
}
