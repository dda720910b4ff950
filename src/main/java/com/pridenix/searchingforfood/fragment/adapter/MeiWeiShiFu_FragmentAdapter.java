package com.pridenix.searchingforfood.fragment.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pridenix.searchingforfood.fragment.ShiFuListFragment;

/**
 * 美味食府的三页：0 推荐、1 人气、2 附近（与 radioButton1..3 对应）
 */
public class MeiWeiShiFu_FragmentAdapter extends FragmentPagerAdapter {
	private Context context;

	public MeiWeiShiFu_FragmentAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		return ShiFuListFragment.newInstance(context, position);
	}

	@Override
	public int getCount() {
		return 3;
	}

}
