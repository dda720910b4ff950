/*
 * Loads a restaurant's reviews from RemoteImpl in requests of five and shows them in a pull list.
 * newInstance stores the level and restaurant id in the arguments, and onCreate reads them back.
 * onCreateView builds the list and calls onRefresh at once, so the first page is fetched as soon
 * as the view exists. onRefresh restarts at offset 0 and onLoadMore moves the offset forward by
 * lenghNum; both go through getData, whose after step fills the adapter or shows textView1. flag
 * and flag_0 block a second load or refresh until the current request ends, whether it succeeds or
 * fails.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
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
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.activity.PingLunDialog;
import com.pridenix.searchingforfood.adapter.JingCaiDianPingAdapter;
import com.pridenix.searchingforfood.beans.JingCaiDianPing_Vo;
import com.pridenix.searchingforfood.beans.JingCaiDianPing_list_Vo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.ListViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class JingCaiPingLunFragment extends Fragment implements IBase,
		AbOnListViewListener {

	/**
	 * Static, so it is shared by every instance and set by the latest newInstance call. Inflation,
	 * the adapter, the task and the dialog all use it rather than getActivity().
	 */
	private static Context context;
	private View view;
	private AbPullListView mListView;
	private JingCaiDianPingAdapter mAdapter;
	private ArrayList<JingCaiDianPing_Vo> list;// 上拉刷新到集合
	/**
	 * An offset of the first row, not a page number: it goes 0, 5, 10 as lenghNum is added on each
	 * load-more.
	 */
	private int pageNum = 0;
	private int lenghNum = 5;
	/**
	 * flag guards load-more and flag_0 guards refresh. Each is cleared when its request starts and
	 * set again in after or exception.
	 */
	private boolean flag = true;
	private boolean flag_0 = true;
	/**
	 * The int level kept as text, because the remote call takes strings: 6 becomes "6".
	 */
	private String level;
	// tag
	public static final String TYPE = "type";
	public static final String YOUHUI = "youhui";
	private static final String TIME = "youhuitime";
	private LinearLayout linearLayout1;
	private TextView textView1;
	private String S_id;

	public static JingCaiPingLunFragment newInstance(Context cont, int level,
			String shifu_id) {
		context = cont;
		JingCaiPingLunFragment newFragment = new JingCaiPingLunFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(TYPE, level);
		arguments.putString("shifu_id", shifu_id);
		newFragment.setArguments(arguments);
		return newFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		level = getArguments().getInt(TYPE)+"";
		S_id = getArguments().getString("shifu_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(context).inflate(R.layout.shifulist_view,
				null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
		init();
		mListView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mListView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		showListener();
		// flag_0 starts true, so a new instance always sends this first request.
		onRefresh();
		return view;
	}

	/**
	 * 加载点评列表，code 0 成功
	 */
	private void getData(final int pageNum, final int type) {
		new MyAsyncTask<Void, Void, JingCaiDianPing_list_Vo>(context,
				"加载食府", true, false) {

			@Override
			public JingCaiDianPing_list_Vo before(Void... params)
					throws Exception {
				// Uses the pageNum parameter, which hides the field, so a later change to the
				// field does not alter a request already made.
				return RemoteImpl.getInstance().getJingCaiDianPing_list(S_id,
						pageNum + "", lenghNum + "", level);
			}

			@Override
			public void after(JingCaiDianPing_list_Vo result) {
				// A null result is treated as a failure through exception(), which also gives back
				// the offset on a load-more.
				if (result != null) {
					linearLayout1.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					if ("0".equals(result.getCode())) {
						if (type == 1) {// 下拉刷新
							// A refresh empties the adapter's list before the new page arrives.
							mAdapter.getDianping_list().clear();
							onLoad();
							flag_0 = true;
						} else {// 上拉加载
							onLoad();
							flag = true;
						}
						// Only this page's rows are passed on; after a refresh they go into the
						// list that was just emptied.
						list = result.getJson();
						mAdapter.setResult(list);
						mAdapter.notifyDataSetChanged();
						ListViewUtils.setListViewHeightBasedOnChildren(mListView);
					} else {
						// Any other code hides the list, shows textView1 and frees both guards, so
						// later calls are not blocked.
						textView1.setVisibility(View.VISIBLE);
						mListView.setVisibility(View.GONE);
						onLoad();
						flag_0 = true;
						flag = true;
					}
				} else {
					exception();
				}
			}

			// A failed request stops the spinners and lets the next pull send again; a failed
			// load-more gives its offset back, so the next one asks for the same page.
			@Override
			public void exception() {
				if (type == 2) {
					JingCaiPingLunFragment.this.pageNum -= lenghNum;
				}
				onLoad();
				flag_0 = true;
				flag = true;
			}
		}.execute();
	}

	@Override
	public void init() {
		mListView = (AbPullListView) view.findViewById(R.id.listView1);
		textView1 = (TextView) view.findViewById(R.id.textView1);
		// Only pull-up loading is on; pull-down refresh is switched off, and the first page comes
		// from the direct onRefresh call in onCreateView.
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(false);
		mAdapter = new JingCaiDianPingAdapter(context);
		mListView.setAdapter(mAdapter);
		mListView.setAbOnListViewListener(this);
	}

	@Override
	public void showListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				if (mAdapter != null) {
					// position - 1 allows for the pull list's header at position 0, so tapping
					// position 1 opens the first review.
					JingCaiDianPing_Vo data = mAdapter.getDianping_list().get(
							position - 1);
					if (data != null) {
						String content = data.getContent();
						try {
							// Content is decoded twice because the server encodes it twice; the
							// stored item gets its encoded text back once the dialog has it, so a
							// later tap or redraw decodes the same text again.
							data.setContent(URLDecoder.decode(URLDecoder
									.decode(data.getContent(), "UTF-8"),
									"UTF-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						PingLunDialog pd = new PingLunDialog(context, data);
						data.setContent(content);
						pd.show();
					}
				}
			}
		});
	}

	/**
	 * Stops both spinners whichever kind of request ended, because getData calls it on every
	 * outcome.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		if (flag_0) {// 防止快速拉
			// Going back to offset 0 means the next load-more asks for offset 5.
			pageNum = 0;
			flag_0 = false;
			getData(pageNum, 1);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadMore() {
		// Closes the parent's filter drop-down through its static fields, even when the guard
		// below skips the request.
		JingCaiDianPingFragment.listview.setVisibility(View.GONE);
		JingCaiDianPingFragment.checkBox.setChecked(false);
		if (flag) {// 防止快速拉
			flag = false;
			// The offset moves before the request, for example from 0 to 5. On failure, exception
			// subtracts lenghNum again, so the next try asks for 5 once more.
			pageNum += lenghNum;
			getData(pageNum, 2);

		}
	}
}
