/*
 * Shows the restaurants the user has collected in a pull-to-refresh list, paged from the remote
 * service with the user's name and location, and deletes one after a long press and a confirming
 * dialog. onRefresh and onLoadMore set pageNum and call getData. Its callback clears or fills the
 * adapter's list, frees the matching guard and chooses between the list and the empty text. An
 * UPDATE_UI broadcast, registered in onCreate and unregistered in onDestroy, triggers another
 * refresh. Layout, paging and guards follow the same pattern as MyCaiPuFragment.
 */
package com.pridenix.searchingforfood.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Toast;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.adapter.ShiFuAdapter;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.beans.ShiFuVo;
import com.pridenix.searchingforfood.beans.TuiJian_ShiFu_list_Vo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import java.util.ArrayList;

public class MyCollectFragment extends Fragment implements IBase, AbOnListViewListener {
	private View view;
	
	private AbPullListView mListView;
	private ShiFuAdapter mAdapter;
	private MyBroadcastReceiver receiver;
	/**
	 * Same action string as MyCaiPuFragment, so one broadcast refreshes both collection lists.
	 */
	public static String UPDATE_UI = "com.updateUi.shifulistFragment";
	/**
	 * Static: set by newInstance and again in onCreate to the hosting activity, so a fragment
	 * restored after a rotation works on its new activity.
	 */
	private static Context context;
	public static final String TYPE = "type";
	private static final String TIME = "MyCollecttime";
	/**
	 * Zero-based page number: 0 after a refresh, plus one per load-more, minus one when a
	 * load-more fails.
	 */
	private int pageNum = 0;
	/**
	 * flag guards refresh and flag01 guards load-more; each is cleared when its request starts and
	 * set again when it ends.
	 */
	private boolean flag = true;
	private boolean flag01 = true;
	private TextView textView1;
	private LinearLayout linearLayout1;
	/**
	 * Holds the last page returned, which is also what gets passed to the adapter.
	 */
	private ArrayList<ShiFuVo> list;
	public static MyCollectFragment newInstance(Context mActivity) {
		MyCollectFragment fragment = new MyCollectFragment();
		context = mActivity;
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		receiver = new MyBroadcastReceiver();
		// The receiver stays registered until onDestroy, beyond the life of the view.
		context.registerReceiver(receiver, new IntentFilter(UPDATE_UI));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(context).inflate(R.layout.shifulist_view, null);
		linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
		// init must come first because it assigns mListView, which the next lines use.
		init();
		mListView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		mListView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		mListView.setAbOnListViewListener(this);
		showListener();
		// Runs after the listeners are attached; the first response hides linearLayout1.
		onRefresh();
		return view;
	}
	

	/**
	 * type 1 clears the adapter before setting the page and frees flag; type 2 only frees flag01.
	 */
	private void getData(final int type) {
		
		new MyAsyncTask<Void, Void, TuiJian_ShiFu_list_Vo>(context, false, false) {

			@Override
			public TuiJian_ShiFu_list_Vo before(Void... param) throws Exception {
				// Sends the stored user name and coordinates along with the page, read when the
				// request runs.
				return RemoteImpl.getInstance().getMyShiFu_Collect(FlyApplication.username,
						pageNum+"",FlyApplication.longitude,FlyApplication.latitude);
			}

			@Override
			public void after(TuiJian_ShiFu_list_Vo result) {
				linearLayout1.setVisibility(View.GONE);
				// Code "0" means success; otherwise page 0 shows textView1 in place of the list,
				// and a later page only ends the load-more.
				if ("0".equals(result.getCode())) {
					mListView.setVisibility(View.VISIBLE);
					textView1.setVisibility(View.GONE);
					if (type == 1) {
						mAdapter.getShifuvo_list().clear();
						flag = true;
						onLoad();
						// The size check at the end of after overrides this. For example, a first
						// page of 4 turns load-more off here, then back on because 4 > 1.
						if (pageNum == 0 && result.getJson().size()<=5) {
							mListView.setPullLoadEnable(false);
						}
					}else{
						flag01 = true;
						onLoad();
					}
					list = result.getJson();
					mAdapter.setResult(list);
					mAdapter.notifyDataSetChanged();
				} else {
					if (pageNum>= 1) {
						onLoad();
						flag01 = true;
					}else{
						onLoad();
						flag = true;
						textView1.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}
				}
				System.out.println("-----------size--"+mAdapter.getShifuvo_list().size());
				// With 0 or 1 rows in the adapter load-more is disabled; with 2 or more it is
				// enabled.
				if (mAdapter.getShifuvo_list().size()<=1) {
					mListView.setPullLoadEnable(false);
				}
				else{
					mListView.setPullLoadEnable(true);
				}
			}

			@Override
			public void exception() {
				// A failed request frees its guard and stops the spinners; a failed page is asked
				// for again by the next load-more.
				onLoad();
				if (type == 1) {
					flag = true;
				} else {
					pageNum--;
					flag01 = true;
				}
			}

		}.execute();
	}
	
	private class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(UPDATE_UI)) {
				// Ignored by onRefresh while a refresh is still in flight.
				onRefresh();
			}
		}
	}

	@Override
	public void init() {
		mListView = (AbPullListView) view.findViewById(R.id.listView1);
		textView1 = (TextView) view.findViewById(R.id.textView1);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		// The adapter's restaurant list is the one cleared on refresh and removed from on delete.
		mAdapter = new ShiFuAdapter(context,1);
		mListView.setAdapter(mAdapter);
		mListView.setAbOnListViewListener(this);
	}


	@Override
	public void showListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		
		// A long press asks for confirmation before deleting. Returning true keeps the long press
		// from also firing the item click.
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, final int position, long id) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder( MyCollectFragment.context);    
		        builder.setIcon(android.R.drawable.ic_dialog_info);   
		        builder.setTitle("请选择"); 
		        builder.setMessage("是否删除此条收藏？");
		        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
		            @Override    
		            public void onClick(DialogInterface dialog, int which) {   
		            	// The pull list counts its header as row 0, so subtracting one gives the
		            	// adapter index.
		            	deleteItem(position - 1);
		            }    
		        });    
		        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {    
		            @Override      
		            public void onClick(DialogInterface dialog, int which) {   
		            }   
		        });   
		        
		        builder.show(); 
				return true;
			}
			
			
		});
	}
	
	private void deleteItem(final int position){
		// The restaurant is resolved before the request, so the removal targets this object even
		// if rows change meanwhile.
		final ShiFuVo shifu = mAdapter.getItem(position);
		new MyAsyncTask<Void, Void, BaseVo>(context,
			false,false) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance()
						.delete_ShiFu_collect("1",shifu.getId()+"");
			}

			@Override
			public void after(BaseVo result) {
				if ("0".equals(result.getCode())) {
					// Removes the restaurant pressed, wherever it now stands in the list.
					mAdapter.getShifuvo_list().remove(shifu);
					mAdapter.notifyDataSetChanged();
				} else {
					// On a non-zero code the list stays unchanged and a toast reports the failure.
					Toast.makeText(MyCollectFragment.context, "删除失败！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {
			}

		}.execute();
	}

	/**
	 * Ends both spinners, so it suits either kind of request.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// A refresh is skipped while one is outstanding; flag becomes true again when it ends.
		if (flag) {
			pageNum = 0;
			getData(1);
			flag = false;
		}
	}

	@Override
	public void onLoadMore() {
		if (flag01) {
			// Raised before the request starts, so before asks for the next page, for example 1
			// after page 0.
			pageNum++;
			getData(2);
			flag01 = false;
		}
	}
	
	
}
