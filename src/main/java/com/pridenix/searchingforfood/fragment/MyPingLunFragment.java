/*
 * Lists the user's comments in a pull-to-refresh list fetched page by page. The num argument picks
 * the call: 0 uses getAllPinLun, 1 uses getShiFuPinLun and any other value uses getCaiPuPinLun.
 * onRefresh and onLoadMore set pageNum and call getData, whose callback fills the adapter, frees
 * the matching guard and toggles the empty text. Here flag_0 guards refresh and flag guards
 * load-more.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.adapter.MyPinLunAdapter;
import com.pridenix.searchingforfood.beans.PingLun;
import com.pridenix.searchingforfood.beans.PingLun_list;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import java.util.ArrayList;

public class MyPingLunFragment extends Fragment implements IBase, AbOnListViewListener {

	/** 我的优惠 */
	public static final String YOUHUI = "youhui";
	private View view;
	public static final String TYPE = "type";
	private AbPullListView mListView;
	private MyPinLunAdapter mAdapter;
	private static Context context;
	/** 系统字段的key-全局key */
	private static final String TIME = "pinluntime";
	private int pageNum = 0;
	private boolean flag = true;
	private boolean flag_0 = true;
	private TextView textView1;
	private LinearLayout linearLayout1;
	private ArrayList<PingLun> list;
	private int num;
	/**
	 * Stores the context in the static field and puts num into the arguments under TYPE.
	 */
	public static MyPingLunFragment newInstance(Context context,int num) {
		MyPingLunFragment.context =context;
		MyPingLunFragment fragment = new MyPingLunFragment();
		Bundle args = new Bundle();
        args.putInt(TYPE, num);
		fragment.setArguments(args);
		return fragment;
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read from the arguments, which Android keeps when it recreates the fragment.
		num = getArguments().getInt(TYPE);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(context).inflate(R.layout.shifulist_view , null);
		// Without a parent at inflation the view has no layout params, so they are set here to
		// fill the container.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
		init();
		showListener();
		onRefresh();
		return view;
	}
	
	/**
	 * The pageNum parameter shadows the field, so exception lowers the field through
	 * MyPingLunFragment.this.
	 */
	private void getData(final int pageNum,final int type) {
		new MyAsyncTask<Void, Void, PingLun_list>(context,
				"加载评论信息",true,false) {
			@Override
			public PingLun_list before(Void... params) throws Exception {
				return num==0?RemoteImpl.getInstance().getAllPinLun(FlyApplication.username, pageNum+""):
				num==1?RemoteImpl.getInstance().getShiFuPinLun(FlyApplication.username, pageNum+""):
					RemoteImpl.getInstance().getCaiPuPinLun(FlyApplication.username, pageNum+"");
			}

			@Override
			public void after(PingLun_list result) {
				linearLayout1.setVisibility(View.GONE);
				// A null result is handled as a failed request, which frees flag_0 or flag again.
				if (result != null) {
					if ("0".equals(result.getCode())) {
						mListView.setVisibility(View.VISIBLE);
						if (type == 1) {
							mAdapter.getPinglun_list().clear();
							onLoad();
							flag_0 = true;
							if (pageNum == 0 && result.getJson().size()<=5) {
								mListView.setPullLoadEnable(false);
							}
						} else {
							onLoad();
							flag = true;
						}
						list = result.getJson();
						mAdapter.setResult(list);
						mAdapter.notifyDataSetChanged();
					} else {
						if (pageNum >= 1) {
							onLoad();
							flag = true;
							// Returns early, so after a failed later page the load-more setting
							// stays as it was.
							return;
						} else {
							onLoad();
							flag_0 = true;
							textView1.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
						}
					}
				} else {
					// Runs the failure path first, then falls through to the size check below.
					exception();
				}
				// Load-more is on only when the adapter holds two or more comments.
				if (mAdapter.getPinglun_list().size() <= 1) {
					mListView.setPullLoadEnable(false);
				}else{
					mListView.setPullLoadEnable(true);
				}
			}

			@Override
			public void exception() {
				// A failed request frees its guard and stops the spinners; a failed page is asked
				// for again by the next load-more.
				onLoad();
				if (type == 1) {
					flag_0 = true;
				} else {
					MyPingLunFragment.this.pageNum--;
					flag = true;
				}
			}

		}.execute();
	}

	@Override
	public void init() {
		mListView = (AbPullListView) view.findViewById(R.id.listView1);
		textView1 = (TextView) view.findViewById(R.id.textView1);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mAdapter = new MyPinLunAdapter(context);
		mListView.setAdapter(mAdapter);
		mListView.setAbOnListViewListener(this);
		// The progress drawables are set inside init here, after the adapter and listener.
		mListView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		mListView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
	}

	@Override
	public void showListener() {
	}

	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		if (flag_0) {
			pageNum = 0;
			// Cleared before getData, so a second pull during the request is ignored.
			flag_0 = false;
			getData(pageNum, 1);
			// Redraws the current rows at once; the new page is shown only when after runs.
			mAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onLoadMore() {
		if (flag) {
			// Cleared first, then the page is raised, so the request asks for the next page, for
			// example 1 after page 0.
			flag = false;
			pageNum++;
			getData(pageNum, 2);
		}
	}
}
