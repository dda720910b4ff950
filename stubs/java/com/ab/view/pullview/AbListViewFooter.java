// Stand-in for AndBase's AbListViewFooter (a small working replacement): the "加载更多" row under
// AbPullListView/AbPullGridView, shown only while loading more is enabled; "正在加载..." with its
// progress bar while a load runs.
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AbListViewFooter extends LinearLayout {
	private final LinearLayout content;
	private final ProgressBar progressBar;
	private final TextView text;

	public AbListViewFooter(Context context) {
		super(context);
		setOrientation(VERTICAL);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.setPadding(pad, pad, pad, pad);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		text = new TextView(context);
		text.setPadding(pad, 0, 0, 0);
		content.addView(progressBar);
		content.addView(text);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setLoading(false);
	}

	public void setFooterProgressBarDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}

	void setShown(boolean shown) {
		content.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	void setLoading(boolean loading) {
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		text.setText(loading ? "正在加载..." : "加载更多");
	}
}
