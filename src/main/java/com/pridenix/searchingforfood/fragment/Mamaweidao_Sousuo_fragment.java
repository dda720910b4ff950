/*
 * Shows a recipe search screen with a grid of category entries, a text box, a check box that picks
 * one of two remote search modes, and a pull list of results. A tap on the search button, a
 * category or the check box starts either getContent or getData. getContent sends request "401"
 * for the first page only. getData sends request "402" with an offset and a mode flag taken from
 * the check box. Both run on MyAsyncTask and fill the shared Caipu_Adapter in after(), then set
 * back the flags that gate pull-to-refresh and load-more. Pull gestures wait two seconds, then
 * reload from offset 0 or from the number of rows already shown.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.adapter.Caipu_Adapter;
import com.pridenix.searchingforfood.adapter.CaipuleibieAdapter;
import com.pridenix.searchingforfood.beans.Dictionarys;
import com.pridenix.searchingforfood.beans.ListsPart;
import com.pridenix.searchingforfood.beans.SousuoList;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import java.util.ArrayList;

public class Mamaweidao_Sousuo_fragment extends Fragment implements IBase,AbOnListViewListener{
	private static final String TIME = "MaMhuitime";
	private GridView caipuzhonglei;
	private static Context context;
	/**
	 * Categories taken from the arguments; a grid position indexes straight into this list.
	 */
	private ArrayList<Dictionarys> list;
	private CaipuleibieAdapter adapter;
	private View view;
	private TextView sousuo;
	private EditText shuru;
	private CheckBox checkBox;
	private TextView text;
	private Caipu_Adapter listAdapter;
	/**
	 * list2 holds the last result of the unchecked mode, and list3 holds the last result of the
	 * checked mode.
	 */
	private ArrayList<ListsPart> list2;
	private ArrayList<ListsPart> list3;
	private TextView message;
	private AbPullListView mListView;
	private Handler mHandler;
	/**
	 * Request offsets: each is set to 0 for a new search and to the adapter's row count on
	 * load-more.
	 */
	private int pageNum = 0;
	private int jiemulist = 0;
	/**
	 * flag1 gates refresh and flag2 gates load-more; every after() and exception() sets them back
	 * to true.
	 */
	private boolean flag1 = true;
	private boolean flag2 = true;
	/**
	 * Loading layout, shown only while a request started with type 1 is running.
	 */
	private LinearLayout linearLayout;

	/**
	 * The context is kept in a static field shared by every instance; onCreate sets it again to the
	 * fragment's own activity, so a fragment recreated by the system without newInstance gets it too.
	 */
	public static Mamaweidao_Sousuo_fragment newInstance(Context context,ArrayList<Dictionarys> list) {
		Mamaweidao_Sousuo_fragment.context = context;
		Mamaweidao_Sousuo_fragment f = new Mamaweidao_Sousuo_fragment();
		Bundle b = new Bundle();
		b.putSerializable("list", list);
		f.setArguments(b);
		return f;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The cast needs the "list" argument that newInstance stores; a fragment built without
		// arguments gets null from getArguments() and fails here.
		list = (ArrayList<Dictionarys>) getArguments().getSerializable("list");
		adapter = new CaipuleibieAdapter(context);adapter.setList(list);
		listAdapter = new Caipu_Adapter(context,0);
		list2 = new ArrayList<ListsPart>();
		list3 = new ArrayList<ListsPart>();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.mamaweidao_suosouye, container,false);
		// init looks up every widget through view, so the inflate above must come first.
		init();
		// 设置进度条的样式
		mListView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mListView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		showListener();
		return view;
	}
	
	@Override
	public void init() {
		caipuzhonglei = (GridView) view.findViewById(R.id.caipuzhonglei);
		shuru = (EditText) view.findViewById(R.id.shuru);
		sousuo = (TextView) view.findViewById(R.id.suosou);
		checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
		mListView = (AbPullListView) view.findViewById(R.id.xListView);
		linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
		text = (TextView) view.findViewById(R.id.text);
		
		// Load-more starts enabled; each response then switches it on or off according to the row
		// count.
		mListView.setPullLoadEnable(true);
		mListView.setAbOnListViewListener(this);
		mHandler = new Handler();
		caipuzhonglei.setAdapter(adapter);
		message = (TextView) view.findViewById(R.id.message);
	}
	
	//	获得搜索的信息
	private void getContent(final int type) {
		// Type 1 marks a search the user started: the list and message are hidden and the loading
		// layout is shown. Pull gestures pass 0 and keep the list on screen.
		if (type == 1) {
			mListView.setVisibility(View.GONE);
			message.setVisibility(View.GONE);
			linearLayout.setVisibility(View.VISIBLE);
		}
		new MyAsyncTask<Void, Void, SousuoList>(context, false, false){
			
			@Override
			public SousuoList before(Void... params) throws Exception {
				// The trimmed keyword goes out with offset 0 and mode 0, so this path only ever
				// fetches the first page.
				return RemoteImpl
						.getInstance()
						.getSousuoList("401", 3,shuru.getText().toString().trim(),0,0);
			}
			@Override
			public void after(SousuoList result) {
				message.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				linearLayout.setVisibility(View.GONE);
				flag1 = true;
				list2.clear();
				listAdapter.getList().clear();
				// A null list leaves the adapter as emptied by the two clears above, with no
				// message shown.
				if(result.getLists() != null){
					list2 = result.getLists();
					if (list2.size()>0) {
						message.setVisibility(View.GONE);
						listAdapter.setList(list2);
						mListView.setVisibility(View.VISIBLE);
						mListView.setAdapter(listAdapter);
						listAdapter.notifyDataSetChanged();
					} else {
						message.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
					}
				}
				// With at most one row, for example 0 or 1, pull-up is turned off; with 2 or more
				// it is turned back on.
				if(listAdapter.getList().size()<=1){
					mListView.setPullLoadEnable(false);
				}else {
					mListView.setPullLoadEnable(true);
				}
			}
			@Override
			public void exception() {
				// On failure the earlier rows stay in place; only the list, the loading layout and
				// flag1 are restored.
				mListView.setVisibility(View.VISIBLE);
				linearLayout.setVisibility(View.GONE);
				flag1 = true;
			}
			
		}.execute();
	}
	
	private void getData(final int type, final int pageNuml, final int jiemulist1) {
		if (type == 1) {
			mListView.setVisibility(View.GONE);
			message.setVisibility(View.GONE);
			linearLayout.setVisibility(View.VISIBLE);
		} 
		new MyAsyncTask<Void, Void, SousuoList>(context, false, false){
			
			@Override
			public SousuoList before(Void... params) throws Exception {
				// Checked mode sends offset jiemulist1 with mode 1; unchecked mode sends pageNuml
				// with mode 0. The keyword is read again here rather than captured at the tap.
				return checkBox.isChecked() ? RemoteImpl
						.getInstance().getSousuoList("402", 3, shuru
								.getText().toString().trim(), jiemulist1, 1)
						: RemoteImpl
								.getInstance()
								.getSousuoList("402", 3, shuru.getText()
										.toString().trim(), pageNuml, 0);
			}
			
			@Override
			public void after(SousuoList result) {
				message.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				linearLayout.setVisibility(View.GONE);
				flag1 = true;
				flag2 = true;
				if(checkBox.isChecked()){
					if(result.getLists() != null){
						if (result.getLists().size()>0) {
							// Offset 0 means a fresh search, so the old rows are cleared and the
							// adapter is attached again. Later pages keep the attached adapter and
							// only call setList.
							if(jiemulist1 == 0){
								listAdapter.getList().clear();
								listAdapter.notifyDataSetChanged();
							}
							list3 = result.getLists();
							listAdapter.setList(list3);
							message.setVisibility(View.GONE);
							mListView.setVisibility(View.VISIBLE);
							if(jiemulist1 == 0){
								mListView.setAdapter(listAdapter);
							}
							listAdapter.notifyDataSetChanged();
						} else {
							// An empty first page shows the message; an empty later page leaves
							// the current rows untouched.
							if(jiemulist1 == 0){
								message.setVisibility(View.VISIBLE);
								mListView.setVisibility(View.GONE);
							}
						}
					}
				}else {
					// The unchecked branch never clears or reattaches, so an empty or null result
					// changes nothing on screen.
					if(result.getLists() != null){
						if (result.getLists().size()>0) {
							list2 = result.getLists();
							listAdapter.setList(list2);
							message.setVisibility(View.GONE);
							mListView.setVisibility(View.VISIBLE);
							listAdapter.notifyDataSetChanged();
						} 
					}
				}if(listAdapter.getList().size()<=1){
					mListView.setPullLoadEnable(false);
				}else {
					mListView.setPullLoadEnable(true);
				}
			}
			@Override
			public void exception() {
				mListView.setVisibility(View.VISIBLE);
				linearLayout.setVisibility(View.GONE);
				flag1 = true;
				flag2 = true;
			}
		}.execute();
	}
	
	@Override
	public void showListener() {
		sousuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListView.setVisibility(View.VISIBLE);
				// A keyword that is empty after trimming only shows a toast and sends no request.
				if(!shuru.getText().toString().trim().equals("")){
					if (checkBox.isChecked()) {
						// Resetting the offset makes each new search start again at the first
						// page.
						jiemulist = 0;
						getData(1, 0, 0);
					} else {
						pageNum = 0;
						getContent(1);
					}
				}else {
					Toast.makeText(context, "搜索内容不能为空！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		caipuzhonglei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The category value becomes the keyword, and the box is unchecked so the
				// getContent call matches the mode shown.
				shuru.setText(list.get(position).getValue());
				checkBox.setChecked(false);
				pageNum = 0;
				getContent(1);
			}
		});
		checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only a non-empty keyword re-runs the search; with an empty box, toggling
						// just sets the mode for the next search.
						if(shuru.getText().toString().trim() != null && !shuru.getText()
								.toString().trim().equals("")){ 
							if (isChecked) {
								jiemulist = 0;
								getData(1, 0, 0);
								
							} else {
								pageNum = 0;
								getContent(1);
							}
						}
					}
				});
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggling the box fires the checked-change listener above, which re-runs the
				// search when a keyword is present.
				if (checkBox.isChecked()) {
					checkBox.setChecked(false);
				} else {
					checkBox.setChecked(true);
				}
				
			}
		});
	}

	// 下拉刷新的方法
	@Override
	public void onRefresh() {
		// flag1 is cleared here and set again when a request answers or fails, so further pulls are
		// ignored until then.
		if (flag1) {
			flag1 = false;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!checkBox.isChecked()) {
						pageNum = 0;
						getContent(0);
					} else {
						jiemulist = 0;
						getData(0, 0, 0);
					}
					// This runs right after the request is started, so the header spinner stops
					// before the results arrive.
					onLoad();
				}
			}, 2000);
		}
	}
	// 上拉加载更多功能
	@Override
	public void onLoadMore() {
		// flag2 stays false until the request answers or fails, so repeated pulls in between are
		// dropped.
		if (flag2) {
			flag2 = false;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (checkBox.isChecked()) {
						// The offset is the number of rows already shown; for example, with 20
						// rows the next request starts at 20.
						jiemulist = listAdapter.getList().size();
						getData(0, 0, jiemulist);
					}else {
						pageNum = listAdapter.getList().size();
						// Unchecked mode also goes through getData, with mode 0, rather than
						// getContent.
						getData(0, pageNum, 0);
					}
					onLoad();
				}
			}, 2000);
		}
	}

	/**
	 * Stops both the header and the footer indicators, whichever gesture started the load.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}
}
