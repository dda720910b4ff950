/*
 * Grid adapter over an array of city names that draws the currently chosen city in a different
 * text colour.
 */
package com.pridenix.searchingforfood.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;

/**
 * 城市选择的格子，高亮当前选择的城市
 */
public class CityDataAdapter extends BaseAdapter {
	private Context context;
	private String[] citys;
	/**
	 * 之前（当前）选择的城市
	 */
	public static String beforecityname;

	public CityDataAdapter(Context context, String[] citys, String cityname) {
		super();
		this.context = context;
		this.citys = citys;
		// This writes the shared static, so constructing any instance changes the highlighted city
		// for every instance.
		beforecityname = cityname;
	}

	@Override
	public int getCount() {
		// A null array gives an empty grid rather than an exception.
		return citys == null ? 0 : citys.length;
	}

	@Override
	public Object getItem(int position) {
		return citys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Cells are recycled. Text and colour are both reset below, so a reused cell never keeps
		// another city's highlight.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.citydata_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		tv.setText(citys[position]);
		// Uses an exact equals match, so a null beforecityname highlights no cell.
		if (citys[position].equals(beforecityname)) {
			tv.setTextColor(context.getResources().getColor(R.color.menu_text_color));
		} else {
			tv.setTextColor(context.getResources().getColor(R.color.menu_fenge_color));
		}
		return convertView;
	}

}
