// Stand-in for AndBase's AbOnListViewListener (a small working replacement): pull-down refresh and
// load-more requests of AbPullListView/AbPullGridView.
package com.ab.view.listener;

public interface AbOnListViewListener {
	void onRefresh();

	void onLoadMore();
}
