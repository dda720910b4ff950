// Stand-in for the Baidu Map SDK 2.x PopupClickListener (not rebuilt): a click on a shown popup.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
