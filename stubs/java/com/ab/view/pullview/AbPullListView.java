// Stand-in for AndBase's AbPullListView (a small working replacement): a ListView holding one header row
// (AbListViewHeader, position 0) and a footer row (AbListViewFooter). A downward drag past a threshold
// at the top calls onRefresh; a scroll that ends with the last row visible, or a tap on the footer,
// calls onLoadMore. Each runs once at a time, until stopRefresh / stopLoadMore.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ab.view.listener.AbOnListViewListener;

public class AbPullListView extends ListView {
	private AbListViewHeader mHeaderView;
	private AbListViewFooter mFooterView;
	private AbOnListViewListener mListViewListener;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = true;
	private boolean mRefreshing;
	private boolean mLoading;
	private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

	public AbPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = new AbListViewHeader(context);
		addHeaderView(mHeaderView, null, false);
		mFooterView = new AbListViewFooter(context);
		addFooterView(mFooterView, null, false);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				mScrollState = scrollState;
				if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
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

	public AbListViewHeader getHeaderView() {
		return mHeaderView;
	}

	public AbListViewFooter getFooterView() {
		return mFooterView;
	}

	public void setAbOnListViewListener(AbOnListViewListener listener) {
		mListViewListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterView.setShown(enable);
	}

	public void stopRefresh() {
		mRefreshing = false;
		mHeaderView.setRefreshing(false);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooterView.setLoading(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
		if (mEnablePullRefresh && !mRefreshing && mHeaderView.trackPull(ev, atTop)) {
			startRefresh();
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		if (mListViewListener != null) {
			mRefreshing = true;
			mHeaderView.setRefreshing(true);
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (mEnablePullLoad && !mLoading && mListViewListener != null) {
			mLoading = true;
			mFooterView.setLoading(true);
			mListViewListener.onLoadMore();
		}
	}
}
