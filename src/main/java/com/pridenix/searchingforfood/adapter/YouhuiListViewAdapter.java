package com.pridenix.searchingforfood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;

/**
 * 下拉选择框的文字列表
 */
public class YouhuiListViewAdapter extends BaseAdapter {
	private Context context;
	private String[] strs;

	public YouhuiListViewAdapter(Context context, String[] strs) {
		super();
		this.context = context;
		this.strs = strs;
	}

	@Override
	public int getCount() {
		return strs == null ? 0 : strs.length;
	}

	@Override
	public Object getItem(int position) {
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
					R.layout.youhuilistview_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		tv.setText(strs[position]);
		return convertView;
	}

}
