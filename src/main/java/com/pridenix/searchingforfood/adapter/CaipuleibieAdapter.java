/*
 * Grid adapter that shows the value text of each Dictionarys entry in a single TextView cell. The
 * list can be given in the constructor or later through setList.
 */
package com.pridenix.searchingforfood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.Dictionarys;

import java.util.ArrayList;

/**
 * 菜谱种类/搜索关键字的格子
 */
public class CaipuleibieAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Dictionarys> list;

	public CaipuleibieAdapter(Context context) {
		super();
		this.context = context;
	}

	public CaipuleibieAdapter(Context context, ArrayList<Dictionarys> list) {
		super();
		this.context = context;
		this.list = list;
	}

	public void setList(ArrayList<Dictionarys> list) {
		// Only swaps the reference; it does not notify, so a grid already on screen keeps its old
		// cells until notifyDataSetChanged is called.
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list, as after the one-argument constructor, counts as zero cells.
		return list == null ? 0 : list.size();
	}

	@Override
	public Dictionarys getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Cells are recycled, and the text is reset on every call.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mamaweidao_caipuzhongleigridview, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		tv.setText(list.get(position).getValue());
		return convertView;
	}

}
