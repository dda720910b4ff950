/*
 * Shows a restaurant's review screen: a drop-down of star filters above a child
 * JingCaiPingLunFragment held in framelayout04, plus a button that opens WriteDianpingActivity.
 * The restaurant id arrives in the arguments Bundle from newInstance and is read in onCreate.
 * onCreateView inflates the layout, init wires the filter list and puts in a first child with
 * level 6, and showListener hooks up the clicks. Picking a filter, or coming back from the write
 * screen with result 10, swaps in a new child for that level. listview and checkBox are public
 * static so the child can close the drop-down when it loads more.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.activity.WriteDianpingActivity;
import com.pridenix.searchingforfood.adapter.YouhuiListViewAdapter;
import com.pridenix.searchingforfood.util.ListViewUtils;

/**
 * 首页-餐馆栏目-餐馆详情界面-精彩点评
 */
public class JingCaiDianPingFragment extends Fragment implements IBase {

	/**
	 * Static, so every instance shares the context given to the last newInstance call, and it
	 * outlives the fragment; onCreateView takes the fragment's own activity again, so a recreated
	 * screen and the list it starts use the new activity.
	 */
	private static Context mContext;// activity上下文对象
	private View inflate;
	private static final int requestCode = 10;

	private RelativeLayout relative_01;
	/**
	 * Static and reassigned on every init, so it refers to the list in the most recently created
	 * view; JingCaiPingLunFragment.onLoadMore hides it through this field.
	 */
	public static ListView listview;
	private TextView tv1;
	public static CheckBox checkBox;
	/**
	 * The array index is the star filter: indexes 1 to 5 go to the child as that level, while
	 * index 0, 全部, is sent as 6.
	 */
	private String[] str = new String[] { "全部", "一星", "二星", "三星", "四星", "五星" };
	private YouhuiListViewAdapter youhuiListViewAdapter;

	// 我要点评
	private RelativeLayout write_dianping;
	private String S_id;
	/**
	 * newInstance stores the id under this key and onCreate reads it back under the same key.
	 */
	public static final String shifu_id = "shifu_id";

	/**
	 * 构造并返回一个fragment
	 * 
	 * @param context
	 * @param sf_id
	 * @return
	 */
	public static JingCaiDianPingFragment newInstance(Context context,
			String sf_id) {
		mContext = context;
		JingCaiDianPingFragment newFragment = new JingCaiDianPingFragment();
		Bundle b = new Bundle();
		b.putString(shifu_id, sf_id);
		newFragment.setArguments(b);
		return newFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires a fragment built by newInstance; a fragment created without arguments gets null
		// from getArguments here.
		S_id = getArguments().getString(shifu_id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		inflate = inflater.inflate(R.layout.jingcaidianping_view, null);
		init();
		showListener();
		return inflate;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Adds nothing to the saved state; the id survives in the arguments Bundle, which the
		// fragment manager keeps.
		super.onSaveInstanceState(outState);
	}

	@Override
	public void init() {
		relative_01 = (RelativeLayout) inflate.findViewById(R.id.relative_01);
		listview = (ListView) inflate.findViewById(R.id.listView1);
		tv1 = (TextView) inflate.findViewById(R.id.tv1);
		checkBox = (CheckBox) inflate.findViewById(R.id.checkBox1);
		write_dianping = (RelativeLayout) inflate
				.findViewById(R.id.write_dianping);
		// The adapter must be set before the height is adjusted, so the rows measured are the six
		// filters.
		youhuiListViewAdapter = new YouhuiListViewAdapter(mContext, str);
		listview.setAdapter(youhuiListViewAdapter);
		ListViewUtils.setListViewHeightBasedOnChildren(listview);
		// The first child lists all reviews at level 6. commitAllowingStateLoss lets the replace
		// go ahead even after state is saved, at the cost of losing it if the activity is later
		// restored.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.framelayout04, JingCaiPingLunFragment.newInstance(
				mContext, 6, S_id));
		ft.commitAllowingStateLoss();
	}

	@Override
	public void showListener() {
		write_dianping.setOnClickListener(new View.OnClickListener() {//我要点评

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								WriteDianpingActivity.class);
						intent.putExtra("shifu_id", S_id);
						// Started from the fragment, so the reply comes back to this fragment's
						// onActivityResult.
						startActivityForResult(intent, requestCode);
					}
				});

		relative_01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Keeps the drop-down and checkBox in step: visible means checked.
				if (listview.getVisibility() == View.GONE) {
					listview.setVisibility(View.VISIBLE);
					checkBox.setChecked(true);
				} else {
					listview.setVisibility(View.GONE);
					checkBox.setChecked(false);
				}
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// For example, tapping row 3 shows 三星 in tv1 and sends level 3, while tapping row
				// 0 shows 全部 and sends 6.
				String item = (String) youhuiListViewAdapter.getItem(position);
				tv1.setText(item);
				listview.setVisibility(View.GONE);
				checkBox.setChecked(false);
				int level = position;
				if (position == 0) {// 全部
					level = 6;
				}
				// Each choice builds a fresh child instead of changing the old one, so paging
				// starts again at offset 0 for the new level.
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				ft.replace(R.id.framelayout04,
						JingCaiPingLunFragment.newInstance(mContext, level, S_id));
				ft.commitAllowingStateLoss();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 10 counts; any other result, including a cancel, leaves the list as it
		// is. On 10 the label returns to 全部 and the child is rebuilt at level 6.
		if (resultCode == 10) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			tv1.setText("全部");
			ft.replace(R.id.framelayout04, JingCaiPingLunFragment.newInstance(
					mContext, 6, S_id));
			ft.commitAllowingStateLoss();
			// Broadcast through mContext with this action string, for any receiver registered on
			// it.
			Intent in = new Intent("com.updatecommentnum.shifuxiangqing");
			mContext.sendBroadcast(in);
		}
	}
}
