package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;

/**
 * 筛选下拉框的第二级列表。num 为选中的条目，fatherNum 为它所属的第一级条目，
 * oldfatherNum 为当前展开的第一级条目；两者相同时才高亮 num。
 */
public class ScreenListTwoAdapter extends BaseAdapter {
	private Context context;
	private String[] strs;
	int num = 0;
	int fatherNum = 0;
	int oldfatherNum = 0;

	public ScreenListTwoAdapter(Context context, String[] strs) {
		super();
		this.context = context;
		this.strs = strs;
	}

	public void setStrs(String[] strs) {
		this.strs = strs;
	}

	@Override
	public int getCount() {
		return strs == null ? 0 : strs.length;
	}

	@Override
	public String getItem(int position) {
		return strs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.screenlist_two_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.screnlist_tv);
		tv.setText(strs[position]);
		if (position == num && fatherNum == oldfatherNum) {
			tv.setTextColor(context.getResources().getColor(R.color.menu_text_color));
		} else {
			tv.setTextColor(context.getResources().getColor(R.color.menu_fenge_color));
		}
		return convertView;
	}

}
