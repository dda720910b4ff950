/*
 * Shows a pull-to-refresh list of ShiFuVo rows loaded from RemoteImpl. The TYPE argument picks
 * which remote call is made, and the optional sousuoarr argument is sent as its search text.
 * onCreateView inflates the layout, wires up the list and starts the first load; after that,
 * onRefresh and onLoadMore start further loads, each guarded by its own flag so only one of that
 * kind runs at a time. Each load runs in a MyAsyncTask whose after or exception callback resets
 * both flags, stops the spinners and updates the adapter.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.adapter.ShiFuAdapter;
import com.pridenix.searchingforfood.beans.ShiFuVo;
import com.pridenix.searchingforfood.beans.TuiJian_ShiFu_list_Vo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import java.util.ArrayList;

public class ShiFuListFragment extends Fragment implements IBase,
		AbOnListViewListener {

	private View view;
	/**
	 * Static, so the Context from the most recent newInstance call is shared by every instance.
	 */
	private static Context context;
	private int num;// 判断是哪一个fragment
	private final static String TIME = "shifu_time";
	public final static String SHIFU_ID = "shifu_id";
	public final static String TYPE = "type";
	public final static String shipin = "shipin";
	public final static String sousuoarr ="sousuoarr";
	/**
	 * Row offset of the last request, not a page index. It steps by lenghNum, so successive loads
	 * ask for offsets 0, 5, 10 and so on, and a refresh sets it back to 0.
	 */
	private int pageNum = 0;
	private int lenghNum = 5;
	private String sous = "";
	public static String UPDATE_UI = "com.updateUi.shifulistFragment";
	private MyBroadcastReceiver broadcastReceiver;
	/**
	 * flag allows a refresh and flag1 allows a load-more. Each is cleared when its request is sent
	 * and set back to true by after or exception, so repeated gestures during a load send nothing.
	 */
	private boolean flag=true;
	private boolean flag1=true;
	/**
	 * ListView组件
	 */
	private AbPullListView mListView;
	/**
	 * 适配器
	 */
	private ShiFuAdapter mAdapter;
	/**
	 * 数据集合
	 */
	private ArrayList<ShiFuVo> list;
	private TextView textView1;
	private LinearLayout linearLayout1;

	/**
	 * 获取此fragment
	 */
	public static ShiFuListFragment newInstance(Context conte, int nums) {
		
		context = conte;
		ShiFuListFragment fragment = new ShiFuListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(TYPE, nums);
		fragment.setArguments(bundle);// 穿值

		return fragment;
	}
	/**
	 * 获取此fragment
	 */

	public static ShiFuListFragment newInstance(Context conte, int nums,
			String sou) {
		System.out.println("---------------sou-" + sou);
		context = conte;
		ShiFuListFragment fragment = new ShiFuListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(TYPE, nums);
		bundle.putString(sousuoarr, sou);
		fragment.setArguments(bundle);// 穿值
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the second newInstance stores sousuoarr, so sous is null for fragments built by the
		// first one.
		num = getArguments().getInt(TYPE);// 拿出值
		sous = getArguments().getString(sousuoarr);
		broadcastReceiver = new MyBroadcastReceiver();
		// Registered in onCreate and removed in onDestroy, so a UPDATE_UI broadcast refreshes this
		// list even while its view is gone; both on the application, whichever context the static
		// field holds by then.
		getActivity().getApplicationContext().registerReceiver(broadcastReceiver, new IntentFilter(UPDATE_UI));

	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (broadcastReceiver!=null) {
			getActivity().getApplicationContext().unregisterReceiver(broadcastReceiver);
		}
	}
	
	private class MyBroadcastReceiver  extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(UPDATE_UI)) {
				onRefresh();//刷新
			}
		}
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated from the static context with no parent, not from the inflater passed in.
		view = LayoutInflater.from(context).inflate(R.layout.shifulist_view,
				null);
		init();
		mListView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mListView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		// init turns load-more on, so this check must come after it. For num 0 both gestures are
		// off, and the list changes only through the first load or an UPDATE_UI broadcast.
		if (num == 0) {// 判断是哪一个fragment

			mListView.setPullLoadEnable(false);//设置不可拉动加载
			mListView.setPullRefreshEnable(false);//设置不可下拉刷新
		}
		showListener();
		// The first load uses type 1, the same path as a refresh.
		getData(pageNum,1);
		return view;
	}

	/**
	 * type 1 means a first load or a refresh, and type 2 means a load-more. The pageNum parameter
	 * hides the field, so inside the task pageNum is the offset this request was sent with, while
	 * exception changes the field through ShiFuListFragment.this.
	 */
	private void getData(final int pageNum, final int type) {
		new MyAsyncTask<Void, Void, TuiJian_ShiFu_list_Vo>(context, "加载食府",
				true, false) {

			@Override
			public TuiJian_ShiFu_list_Vo before(Void... params)
					throws Exception {
				// num 0 sends only the position, with no offset or length. num 1 and num 2 also
				// send the offset and lenghNum, and num 1 sends sous as well. Any other num calls
				// getFendian with sous, the offset and the length.
				return num == 0 ? RemoteImpl.getInstance()
						.getTuijianShiFu_list_Vo(FlyApplication.longitude,
								FlyApplication.latitude) : num == 1 ? RemoteImpl
						.getInstance().getRenQiShiFu_list_Vo(
								FlyApplication.longitude,
								FlyApplication.latitude, pageNum + "",
								lenghNum + "", sous) : num == 2 ? RemoteImpl
						.getInstance().getFujinShiFu_list_Vo(
								FlyApplication.longitude,
								FlyApplication.latitude, pageNum + "",
								lenghNum + "") : RemoteImpl.getInstance()
						.getFendian(sous, pageNum + "", lenghNum + "");
			}

			@Override
			public void after(TuiJian_ShiFu_list_Vo result) {
				// A null result is taken as a failed request.
				if(result!=null){
					// Any non-null reply hides linearLayout1 and shows the list before the code is
					// checked.
					linearLayout1.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					// A code other than "0" stops the spinners. Only at offset 0 does it also hide
					// the list and show the empty text, so a non-"0" reply to a load-more keeps
					// the rows already shown.
					if ("0".equals(result.getCode())) {
						if(type==1){
							// A refresh clears the adapter's own list before the new rows are
							// handed over; a load-more does not clear it.
							mAdapter.getShifuvo_list().clear();
							flag=true;
						}else{
							flag1 = true;
						}
						onLoad();
						list = result.getJson();
						mAdapter.setResult(list);
						mAdapter.notifyDataSetChanged();
					} else {
						if(pageNum>0){
							flag=true;
							flag1 = true;
							onLoad();
						}else{
							flag=true;
							flag1 = true;
							onLoad();
							textView1.setVisibility(View.VISIBLE);
							mListView.setVisibility(View.GONE);
						}
						
					}
				}else{
					exception();
				}
			}

			// A failed request stops the spinners and lets the next gesture send again; a failed
			// load-more gives its offset back, so the next one asks for the same page.
			@Override
			public void exception() {
				if(type==2){
					ShiFuListFragment.this.pageNum -= lenghNum;
				}
				flag=true;
				flag1 = true;
				onLoad();
			}
		}.execute();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void init() {
		mListView = (AbPullListView) view.findViewById(R.id.listView1);
		linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
		mListView.setPullLoadEnable(true);
		textView1 = (TextView) view.findViewById(R.id.textView1);
		mAdapter = new ShiFuAdapter(context, 0);
		mListView.setAdapter(mAdapter);
		mListView.setAbOnListViewListener(this);
	}

	@Override
	public void showListener() {
		 mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

		 @Override
		 public void onItemClick(AdapterView<?> parent, View view,
				 int position, long id) {
		 }
			
		 });
	}

	/**
	 * 停止刷新
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	/**
	 * 下拉刷新事件
	 */
	@Override
	public void onRefresh() {
		// Skipped while a refresh is running, which also applies to refreshes started by the
		// broadcast.
		if(flag){
			pageNum = 0;
			getData(pageNum,1);
			flag = false;
		}
	}

	/**
	 * 加载事件
	 */
	@Override
	public void onLoadMore() {
		if(flag1){
			// The offset moves forward before the request is sent; a failed request moves it back.
			pageNum= pageNum+lenghNum;
			getData(pageNum,2);
			flag1 = false;
		}
	}

}
