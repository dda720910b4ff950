// Stand-in for AndBase's AbListViewHeader (a small working replacement): the pull-down row on top of
// AbPullListView/AbPullGridView. It takes no room until the user pulls down at the top; it follows the
// pull ("下拉刷新", past the threshold "松开刷新") and shows "正在刷新..." with its progress bar while a
// refresh runs.
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AbListViewHeader extends LinearLayout {
	private final LinearLayout content;
	private final ProgressBar progressBar;
	private final TextView text;
	/** How far (px) a pull must go to ask for a refresh. */
	private final float threshold;
	private float lastY = -1;
	private float pulled;

	public AbListViewHeader(Context context) {
		super(context);
		setOrientation(VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		threshold = 60 * density;
		int pad = (int) (10 * density);
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.setPadding(pad, pad, pad, pad);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		text = new TextView(context);
		text.setPadding(pad, 0, 0, 0);
		content.addView(progressBar);
		content.addView(text);
		content.setVisibility(View.GONE);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setHeaderProgressBarDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}

	/** Follows a touch on the list; true when a pull past the threshold is let go at the top. */
	boolean trackPull(MotionEvent event, boolean atTop) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			pulled = 0;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (lastY >= 0 && (atTop || pulled > 0)) {
				pulled = Math.max(0, pulled + event.getRawY() - lastY);
				show(pulled > 0, false, pulled >= threshold ? "松开刷新" : "下拉刷新");
			}
			lastY = event.getRawY();
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean release = event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= threshold;
			lastY = -1;
			pulled = 0;
			if (!release) {
				show(false, false, null);
			}
			return release;
		default:
			return false;
		}
	}

	void setRefreshing(boolean refreshing) {
		show(refreshing, true, "正在刷新...");
	}

	private void show(boolean shown, boolean busy, String label) {
		content.setVisibility(shown ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
		text.setText(label);
	}
}
