// Stand-in for AndBase's AbPullGridView (a small working replacement): a GridView between a header row
// (AbListViewHeader) and a footer row (AbListViewFooter), with AbPullListView's load-more contract: a
// scroll that ends with the last cell visible, or a tap on the footer, calls onLoadMore, once at a time
// until stopLoadMore. Its one caller turns pull-down refresh off, so the grid has none.
// The grid takes android:numColumns from the layout (2 when absent).
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.ab.view.listener.AbOnListViewListener;

public class AbPullGridView extends LinearLayout {
	private final AbListViewHeader mHeaderView;
	private final GridView mGridView;
	private final AbListViewFooter mFooterView;
	private AbOnListViewListener mListViewListener;
	private boolean mLoading;
	private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

	public AbPullGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mHeaderView = new AbListViewHeader(context);
		mGridView = new GridView(context);
		mGridView.setNumColumns(attrs == null ? 2
				: attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 2));
		mFooterView = new AbListViewFooter(context);
		addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				mScrollState = scrollState;
				if (scrollState == SCROLL_STATE_IDLE && mGridView.getLastVisiblePosition() == mGridView.getCount() - 1) {
					startLoadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mScrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount) {
					startLoadMore();
				}
			}
		});
	}

	public GridView getGridView() {
		return mGridView;
	}

	public void setAdapter(ListAdapter adapter) {
		mGridView.setAdapter(adapter);
	}

	public AbListViewHeader getHeaderView() {
		return mHeaderView;
	}

	public AbListViewFooter getFooterView() {
		return mFooterView;
	}

	public void setAbOnListViewListener(AbOnListViewListener listener) {
		mListViewListener = listener;
	}

	/** Accepted: the grid has no pull-down refresh. */
	public void setPullRefreshEnable(boolean enable) {
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooterView.setLoading(false);
	}

	private void startLoadMore() {
		if (!mLoading && mListViewListener != null) {
			mLoading = true;
			mFooterView.setLoading(true);
			mListViewListener.onLoadMore();
		}
	}
}
