/*
 * Adds nothing to Gallery; its one constructor only passes the context and attributes on.
 */
package com.pridenix.searchingforfood.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 食府图片的横向画廊
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
