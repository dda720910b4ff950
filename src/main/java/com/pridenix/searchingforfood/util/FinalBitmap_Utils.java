/*
 * Builds an afinal FinalBitmap loader that uses the given bitmap as both its loading and its
 * load-failure placeholder. It also shows that bitmap in the ImageView straight away with the
 * loadimg_anim animation. The configured loader is returned for the caller's real image loads.
 */
package com.pridenix.searchingforfood.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.pridenix.searchingforfood.R;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.bitmap.display.SimpleDisplayer;

public class FinalBitmap_Utils {

	/**
	 * Assigned on each LoadBitmap call but not read here; the display config below loads its own
	 * animation instance.
	 */
	private static Animation loadAnimation;

	public static FinalBitmap LoadBitmap(Context context, Bitmap bitmap,
			ImageView imageView) {
		FinalBitmap finalBitmap = FinalBitmap.create(context);
		loadAnimation = AnimationUtils.loadAnimation(context,
				R.anim.loadimg_anim);
		finalBitmap.configLoadfailImage(bitmap);
		finalBitmap.configLoadingImage(bitmap);
		BitmapDisplayConfig bdc = new BitmapDisplayConfig();
		bdc.setAnimation(AnimationUtils.loadAnimation(context,
				R.anim.loadimg_anim));
		SimpleDisplayer simpleDisplayer = new SimpleDisplayer();
		// Displays the placeholder at once through SimpleDisplayer, before any real image is
		// requested through the returned loader.
		simpleDisplayer.loadCompletedisplay(imageView, bitmap, bdc);
		return finalBitmap;

	}
}
