/*
 * Lists the user's comments under a dropdown category filter. Tapping relative_01 opens or closes
 * a list of the categories, with checkBox showing whether it is open. Picking a category sets the
 * label, closes the list and replaces the fragment in framelayout04 with a MyPingLunFragment built
 * for that list position. Position 0 is loaded at startup.
 */
package com.pridenix.searchingforfood.activity;

import android.os.Bundle;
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
import com.pridenix.searchingforfood.adapter.YouhuiListViewAdapter;
import com.pridenix.searchingforfood.fragment.MyPingLunFragment;
import com.pridenix.searchingforfood.util.ListViewUtils;

/**
 * 我的评论主界面管理fragment页面
 */
public class MyPingLunActivity extends AbstractActivity implements IBase{
	private ListView listview; // 类别的下拉选择框
	private CheckBox   checkBox; // (下拉)选择框左边的小三角形
	private RelativeLayout relative_01; // (下拉)选择框
	private TextView tv1;//显示在(下拉)选择框局右边的文字。
	private YouhuiListViewAdapter youhuiListViewAdapter;
	/**
	 * The array index is the position handed to MyPingLunFragment: 0 全部, 1 食府, 2 菜谱, so reordering
	 * it changes which filter each choice asks for.
	 */
	private String[] categories = { "全部", "食府", "菜谱" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("我的评论");
		templateButtonRight.setVisibility(View.GONE);
		View view = LayoutInflater.from(this).inflate(R.layout.mypinglun_view, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(view);
		init();
		showListener();
	}
	@Override
	public void init() {
		relative_01 = (RelativeLayout) findViewById(R.id.relative_01);
		listview = (ListView) findViewById(R.id.listView1);
		tv1=(TextView) findViewById(R.id.tv1);
		checkBox=(CheckBox) findViewById(R.id.checkBox1);
		youhuiListViewAdapter = new YouhuiListViewAdapter(this, categories);
		listview.setAdapter(youhuiListViewAdapter); 
		ListViewUtils.setListViewHeightBasedOnChildren(listview);
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		// Starts with position 0, matching the first category, before the user picks anything.
		beginTransaction.replace(R.id.framelayout04, MyPingLunFragment.newInstance(
				getApplicationContext(), 0));
		beginTransaction.commitAllowingStateLoss();
	}
	
	
	@Override
	public void showListener() {
		// (下拉)点击事件
		relative_01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Visibility decides the state, and the check box only mirrors it, so the two
				// cannot drift apart through this toggle.
				if (listview.getVisibility() == View.GONE) {
					listview.setVisibility(View.VISIBLE);
					checkBox.setChecked(true);
				} else {
					listview.setVisibility(View.GONE);
					checkBox.setChecked(false);
				}
			}
		});

		// 各项item点击事件
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// tv1 shows the chosen label, but the fragment is chosen by position, not by the
				// label.
				String item=(String) youhuiListViewAdapter.getItem(position);
				tv1.setText(item);
				listview.setVisibility(View.GONE);
				checkBox.setChecked(false);
				FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
				// replace drops the previous fragment, so each choice, even the same one again,
				// builds a fresh fragment.
				beginTransaction.replace(R.id.framelayout04, MyPingLunFragment.newInstance(
						getApplicationContext(), position));
				beginTransaction.commitAllowingStateLoss();
			}
		});
	}

	

}
