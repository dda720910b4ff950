// Stand-in for afinal's SimpleDisplayer (a small working replacement): puts a bitmap into an ImageView,
// or as the background of any other view, and starts the config's animation if it has one.
package net.tsz.afinal.bitmap.display;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class SimpleDisplayer {
	public void loadCompletedisplay(View view, Bitmap bitmap, BitmapDisplayConfig config) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(bitmap == null ? null : new BitmapDrawable(view.getResources(), bitmap));
		}
		if (config != null && config.getAnimation() != null) {
			view.startAnimation(config.getAnimation());
		}
	}
}
