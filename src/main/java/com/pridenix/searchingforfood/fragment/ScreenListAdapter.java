package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;

/**
 * 筛选下拉框的第一级列表，num 为选中的条目（默认第一条）
 */
public class ScreenListAdapter extends BaseAdapter {
	private Context context;
	private String[] strs;
	int num = 0;

	public ScreenListAdapter(Context context, String[] strs) {
		super();
		this.context = context;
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
					R.layout.screenlist_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.screnlist_tv);
		tv.setText(strs[position]);
		// 选中的条目高亮
		if (position == num) {
			tv.setTextColor(context.getResources().getColor(R.color.menu_text_color));
		} else {
			tv.setTextColor(context.getResources().getColor(R.color.menu_fenge_color));
		}
		return convertView;
	}

}
