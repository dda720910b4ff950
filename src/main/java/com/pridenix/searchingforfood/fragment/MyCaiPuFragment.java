/*
 * Shows the user's collected recipes in a pull-to-refresh list that loads page by page from the
 * remote service, and lets a long press remove one after a confirming dialog. onCreateView builds
 * the list and starts the first refresh. onRefresh and onLoadMore set pageNum and call getData,
 * whose callback fills the adapter, frees the request guard and switches between the list and the
 * empty text. While the fragment exists, an UPDATE_UI broadcast triggers another refresh; the
 * receiver is registered in onCreate and unregistered in onDestroy.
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
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.adapter.Caipu_Adapter;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.beans.ListsPart;
import com.pridenix.searchingforfood.beans.SousuoList;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

public class MyCaiPuFragment extends Fragment implements IBase, AbOnListViewListener {
	private View view;
	
	private AbPullListView mListView;
	private Caipu_Adapter mAdapter;
	private MyBroadcastReceiver receiver;
	/**
	 * Action the receiver listens for; MyCollectFragment uses the same string, so one broadcast
	 * refreshes both lists.
	 */
	public static String UPDATE_UI = "com.updateUi.shifulistFragment";
	/**
	 * Static: set by newInstance and again in onCreate to the hosting activity, so a fragment
	 * restored after a rotation inflates, registers and shows its dialogs on its new activity.
	 */
	private static Context context;
	public static final String TYPE = "type";
	private static final String TIME = "my_caiputime";
	/**
	 * Zero-based page number sent to the service: onRefresh resets it to 0, onLoadMore raises it,
	 * and a failed load-more lowers it again.
	 */
	private int pageNum = 0;
	private int length = 5;
	/**
	 * flag guards refresh and flag01 guards load-more, so at most one of each request runs at a
	 * time; each is set false on start and true again when its request ends.
	 */
	private boolean flag = true, flag01 = true;
	private TextView textView1;
	private LinearLayout linearLayout1;
	public static MyCaiPuFragment newInstance(Context mActivity) {
		MyCaiPuFragment fragment = new MyCaiPuFragment();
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
		// Registration lasts from onCreate to onDestroy, not just while the view exists, so a
		// broadcast can call onRefresh on a fragment whose view is gone.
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
		// The list, its empty text and linearLayout1 all come from this layout, which the other
		// two fragments also inflate.
		view = LayoutInflater.from(context).inflate(R.layout.shifulist_view, null);
		linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
		// init must run before the header and footer lines below because it assigns mListView.
		init();
		mListView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		mListView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		mListView.setAbOnListViewListener(this);
		// Starts loading page 0 at once; linearLayout1 stays visible until the first response
		// arrives.
		onRefresh();
		showListener();
		return view;
	}
	

	/**
	 * type 1 is a refresh and type 2 a load-more; the type decides which guard is freed and
	 * whether the adapter is cleared first.
	 */
	private void getData(final int type) {
		
		new MyAsyncTask<Void, Void, SousuoList>(context, false, false) {

			@Override
			public SousuoList before(Void... param) throws Exception {
				// pageNum is read when before runs, so it already holds the value that onRefresh
				// or onLoadMore set.
				return RemoteImpl.getInstance().getMyCaiPu_Collect(
						pageNum+"");
			}

			@Override
			public void after(SousuoList result) {
				linearLayout1.setVisibility(View.GONE);
				// Only code "0" counts as success; any other code on page 0 hides the list and
				// shows textView1 instead.
				if ("0".equals(result.getCode())) {
					mListView.setVisibility(View.VISIBLE);
					textView1.setVisibility(View.GONE);
					if (type == 1) {
						mAdapter.getList().clear();
						flag = true;
						onLoad();
						// This only sets a first value; the size check at the end of after decides
						// the final state. For example, 3 items turn it off here and back on
						// below.
						if (pageNum == 0 && result.getJson().size()<=5) {
							mListView.setPullLoadEnable(false);
						}
					}else{
						flag01 = true;
						onLoad();
					}
					mAdapter.setList(result.getJson());
					mAdapter.notifyDataSetChanged();
				} else {
					// A failed code on a later page only stops the footer and frees load-more,
					// keeping the rows already shown.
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
			
				// Load-more stays on only when the adapter holds more than one item. With 0 or 1
				// rows it is switched off, and only a refresh can turn it back on.
				if (mAdapter.getList().size()<=1) {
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
				// onRefresh ignores this broadcast if a refresh is already running.
				onRefresh();
			}
		}
	}

	@Override
	public void init() {
		mListView = (AbPullListView) view.findViewById(R.id.listView1);
		textView1 = (TextView) view.findViewById(R.id.textView1);
		mListView.setPullLoadEnable(true);
		// The adapter owns the row list that getData clears and fills and that deleteItem removes
		// from.
		mAdapter = new Caipu_Adapter(context,1);
		mListView.setAdapter(mAdapter);
		mListView.setAbOnListViewListener(this);
	}


	@Override
	public void showListener() {
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					View view, final int position, long id) {
				
				// Uses the static context, so the dialog attaches to the activity stored last.
				AlertDialog.Builder builder = new AlertDialog.Builder( MyCaiPuFragment.context);    
		        builder.setIcon(android.R.drawable.ic_dialog_info);   
		        builder.setTitle("请选择"); 
		        builder.setMessage("是否删除此条收藏？");
		        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
		            @Override    
		            public void onClick(DialogInterface dialog, int which) {   
		            	// position counts the pull list's header row as 0, hence position - 1; the
		            	// recipe of that row is the one sent and removed.
		            	deleteItem(position - 1);
		            }    
		        });    
		        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {    
		            @Override      
		            public void onClick(DialogInterface dialog, int which) {   
		            }   
		        });   
		        
		        builder.show(); 
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
			
			
		});
	}
	
	private void deleteItem(final int position){
		// The row is fetched now, so the request and the later removal both use this object, not
		// whatever is at the index when the reply comes.
		final ListsPart caipu = mAdapter.getItem(position);
		new MyAsyncTask<Void, Void, BaseVo>(context,
			false,false) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance()
						.delete_ShiFu_collect("2",caipu.getId());
			}

			@Override
			public void after(BaseVo result) {
				if ("0".equals(result.getCode())) {
					// Removes the recipe pressed, wherever it now stands in the list.
					mAdapter.getList().remove(caipu);
					mAdapter.notifyDataSetChanged();
				} else {
					// The row stays in the list and only a toast reports the failure.
					Toast.makeText(MyCaiPuFragment.context, "删除失败！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {

			}

		}.execute();
	}

	/**
	 * Stops both the header and the footer spinner, whichever request ended.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Ignored while a refresh is in flight; flag is reset when that request ends.
		if (flag) {
			pageNum = 0;
			getData(1);
			flag = false;
		}
	}

	@Override
	public void onLoadMore() {
		if (flag01) {
			// Raised before getData, so after page 0 the next request asks for page 1.
			pageNum++;
			getData(2);
			flag01 = false;
		}
	}
	
	
}
