/*
 * Shows a paged, pull-to-refresh list of discount items fetched from a remote service and filtered
 * by the static fields type, city, quyu, luming, daijinjuan, youhuijuan and sousuo, which
 * clearInfo resets. onCreateView inflates the layout, wires the list through init and
 * showListener, then calls onRefresh for the first page. Refresh (loadstyle 1) restarts at offset
 * 0 and replaces the adapter's list, while load-more (loadstyle 2) advances the offset and passes
 * the page to setResult. Each request runs in a MyAsyncTask whose before calls RemoteImpl and
 * whose after updates the list, the flags and the empty view. Tapping an item logs an analytics
 * event and opens the detail screen, or sends a user who is not logged in to login first, and
 * onActivityResult then opens the stored item.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.YouhuiXiangqingActivity;
import com.pridenix.searchingforfood.adapter.YouhuiAdapter;
import com.pridenix.searchingforfood.beans.Youhui_Vo;
import com.pridenix.searchingforfood.beans.Youhui_list_Vo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 优惠
 */
public class YouhuiFragment extends Fragment implements IBase,
		AbOnListViewListener {
	/**
	 * 优惠fragment显示上下文
	 */
	private static Context context;
	private View view;

	private AbPullListView mListView;
	private YouhuiAdapter mAdapter;
	private ArrayList<Youhui_Vo> list;
	/**
	 * 优惠fragment类型
	 */
	public static String type = "1";
	/**
	 * 城市
	 */
	public static String city = "";
	/**
	 * 区域
	 */
	public static String quyu = "";
	public static String luming = "";
	/**
	 * 代金券
	 */
	public static String daijinjuan = "";
	/**
	 * 优惠券
	 */
	public static String youhuijuan = "";
	/**
	 * 搜索关键字
	 */
	public static String sousuo = "";
	
	private TextView textView1;
	private String key = "";
	public final static String TYPE = "type";
	public final static String YOUHUI = "youhui_id";
	/**
	 * Raw list position of the last tapped row, kept so onActivityResult can open the same item
	 * after login; the adapter index is one less, as both uses show.
	 */
	private int position;
	private LinearLayout linearLayout1;
	private static final String TIME = "youhuitime";

	/**
	 * 描述： 获得一个YouhuiFragment对象
	 * 
	 * @return YouhuiFragment
	 */
	public static YouhuiFragment newInstance(Context mcontext) {
		// The context is kept in a static field and is used for inflating, the adapter, tasks and
		// intents; onCreateView sets it again, for a fragment the system re-creates without this factory.
		context = mcontext;
		return new YouhuiFragment();
	}
	
	/**
	 * Puts every filter back to its default, type "1" and the rest empty; the fields are static,
	 * so the values are shared by all instances and outlive the fragment.
	 */
	public static void clearInfo(){
		type = "1";
		city = "";
		quyu = "";
		luming = "";
		daijinjuan = "";
		youhuijuan = "";
		sousuo = "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Replaces the factory context with the application context, so a fragment re-created by
		// the system still has one.
		context = getActivity().getApplicationContext();
		view = LayoutInflater.from(context).inflate(R.layout.shifulist_view,null);
		linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
		// init must run before the next lines, because it assigns mListView.
		init();
		mListView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		mListView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
		mListView.setAbOnListViewListener(this);
		showListener();
		// flag_0 starts true, so this first refresh always sends a request.
		onRefresh();
		return view;
	}

	/**
	 * flag guards load-more and flag_0 guards refresh; each is cleared when a request starts and
	 * set back when it ends, also on a null result or an error.
	 */
	private boolean flag = true;
	private boolean flag_0 = true;
	/**
	 * limit1 is the offset and limit2 the page size; after a refresh they are 0 and 6, so the
	 * first load-more asks for offset 6.
	 */
	private int limit1 = 0;
	private int limit2 = 6;

	/**
	 * 描述：从网络上获取优惠列表
	 * 
	 * @param loadstyle
	 *            加载风格
	 * @param type
	 *            优惠类别
	 * @param city
	 *            城市
	 * @param quyu
	 *            区域
	 * @param luming
	 * @param daijinjuan
	 *            代金券
	 * @param youhuijuan
	 *            优惠券
	 * @param limit1
	 * @param limit2
	 * @param sousuo
	 *            搜索关键字
	 */
	private void getData(final int loadstyle, final String type,
			final String city, final String quyu, final String luming,
			final String daijinjuan, final String youhuijuan, final int limit1,
			final int limit2, final String sousuo) {
		// The parameters shadow the fields of the same names, so the request and its after use the
		// values captured at the call, not later changes to the fields.
		new MyAsyncTask<Void, Void, Youhui_list_Vo>(context, "加载优惠", true,
				false) {
			@Override
			public Youhui_list_Vo before(Void... params) throws Exception {
				// The offset and page size go to the server as strings, with the position taken
				// from FlyApplication.
				return RemoteImpl.getInstance().getYouhui_list(type, city, quyu,
						luming, daijinjuan, youhuijuan,
						FlyApplication.longitude, FlyApplication.latitude,
						limit1 + "", limit2 + "", sousuo);
			}

			@Override
			public void after(Youhui_list_Vo result) {
				// Stops both the header and the footer spinner, whatever the outcome.
				onLoad();
				flag_0 = true;
				flag = true;
				if (result != null) {
					linearLayout1.setVisibility(View.GONE);

					// Code "0" is the only answer treated as success.
					if ("0".equals(result.getCode())) {
						mListView.setVisibility(View.VISIBLE);
						flag_0 = true;
						flag = true;
						list = result.getJson();
						if (loadstyle == 1) {// 下拉刷新
							mAdapter.setYouhui_list(list);
						} else {// 加载更多
							mAdapter.setResult(list);
						}
						mAdapter.notifyDataSetChanged();
					} else {
						// On a non-zero code the shown items are cleared, unless this was a
						// load-more request.
						if (loadstyle == 1 && mAdapter.getYouhui_list() != null) {
							mAdapter.getYouhui_list().removeAll(
									mAdapter.getYouhui_list());
							mAdapter.notifyDataSetChanged();
						}
						// Here limit1 is the parameter, so only a first page, at offset 0, swaps
						// the list for textView1.
						if (limit1 == 0) {
							mListView.setVisibility(View.GONE);
							textView1.setVisibility(View.VISIBLE);
						}
						flag_0 = true;
						flag = true;
					}
				} else {
					Toast.makeText(context, "加载优惠失败", Toast.LENGTH_SHORT).show();
					if (loadstyle == 2) {// 加载更多失败：退回偏移，下次重新加载这一页
						// Example: a load-more at offset 6 with page size 6 sets the field back to
						// 0, so the next onLoadMore again asks for offset 6.
						YouhuiFragment.this.limit1 = limit1 - limit2;
					}
				}
			}

			@Override
			public void exception() {
				// A thrown request goes through after(null), so the spinners stop, both flags are
				// reset, the toast shows and a load-more offset is rolled back.
				after(null);
			}
		}.execute();
	}

	@Override
	public void init() {
		mListView = (AbPullListView) view.findViewById(R.id.listView1);
		textView1 = (TextView) view.findViewById(R.id.textView1);
		// Enables the footer, which makes onLoadMore reachable.
		mListView.setPullLoadEnable(true);
		mAdapter = new YouhuiAdapter(context);
		mListView.setAdapter(mAdapter);
		mListView.setAbOnListViewListener(this);
	}

	@Override
	public void showListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				YouhuiFragment.this.position = position;
				
				// When logged in, the tap logs an event and opens the item at once.
				if (FlyApplication.IS_LOGIN) {
					String user = FlyApplication.username;
					// The placeholder address text is replaced by "暂无数据" in the event data.
					String s = FlyApplication.addr.equals("正在获取您的位置...") ? "暂无数据"
							: FlyApplication.addr;
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy年MM月dd日   HH:mm:ss");
					Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
					String time = formatter.format(curDate);
					// position - 1 turns the list position into the adapter index.
					String action = mAdapter.getItem(position - 1).getJuan_name();
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("user", user);
					map.put("addr", s);
					map.put("time", time);
					map.put("action", action);
					MobclickAgent.onEvent(context, "favorable_action", map);
					Intent intent = new Intent(context, YouhuiXiangqingActivity.class);
					intent.putExtra(YOUHUI, mAdapter.getItem(position - 1));
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					// Request code 2 starts the login screen.
					startActivityForResult(intent, 2);
				}
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This checks resultCode 2, not the request code, and then opens the item stored at the
		// tap.
		if (resultCode==2) {
			Intent intent = new Intent(context, YouhuiXiangqingActivity.class);
			intent.putExtra(YOUHUI, mAdapter.getItem(position-1));
			startActivity(intent);
		}
	}

	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// A refresh is ignored while another refresh is still running.
		if (flag_0) {
			limit1 = 0;
			limit2 = 6;
			flag_0 = false;
			getData(1, type, city, quyu, luming, daijinjuan, youhuijuan, limit1, limit2,sousuo);
		}

	}

	@Override
	public void onLoadMore() {
		if (flag) {
			flag = false;
			// The offset advances before the request; a failed page moves it back, so the next
			// load-more asks for the same page.
			limit1 = limit1 + limit2;
			getData(2, type, city, quyu, luming, daijinjuan, youhuijuan, limit1, limit2,sousuo);
		}
	}
}
