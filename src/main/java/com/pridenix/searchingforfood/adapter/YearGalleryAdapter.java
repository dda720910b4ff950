/*
 * Turns the date list of a FirstProgramListVo into a row of year labels, one for each entry, and
 * tints the entry whose year equals choiceYear. choiceYear starts as the year of the last entry.
 * setChoiceYear changes it and asks for a redraw through notifyDataSetChanged. Each getView call
 * stores the label it built in rblist at its position, so callers reading getRblist see the most
 * recently drawn view for each index.
 */
package com.pridenix.searchingforfood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.FirstProgramListVo;
import com.pridenix.searchingforfood.beans.IDateVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Year strip adapter backed by the date list of a FirstProgramListVo; the year equal to
 * choiceYear is drawn in the highlight color.
 */
public class YearGalleryAdapter extends BaseAdapter {
	private Context context;
	private String choiceYear = "";
	private List<TextView> rblist;
	private boolean init = false;
	private FirstProgramListVo list;

	public YearGalleryAdapter(Context context, FirstProgramListVo list) {
		this.context = context;
		this.list = list;
		// 初始化
		choiceYear = list.getDate().get(list.getDate().size() - 1).getYear();
		rblist = new ArrayList<TextView>();
	}

	public String getChoiceYear() {
		return choiceYear;
	}

	public void setChoiceYear(String choiceYear) {
		this.choiceYear = choiceYear;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.getDate().size();
	}

	@Override
	public Object getItem(int position) {
		return list.getDate().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call rather than reusing convertView. Each label
		// therefore starts from the layout's default color, and only the chosen year gets
		// recolored.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.date_item, null);
		TextView tv = (TextView) convertView.findViewById(R.id.radioButton1);
		// The tag carries the row index, so a click handler can map the label back to its date
		// entry.
		tv.setTag(position);
		String year = list.getDate().get(position).getYear();
		tv.setText(year + " 年");
		// The comparison calls equals on the entry's year, so a null year throws here. Two entries
		// with the same year are both tinted.
		if(year.equals(choiceYear)){
			tv.setTextColor(context.getResources().getColor(R.color.menu_text_color));
		}
		// rblist holds the latest view of each position, so a redraw replaces the row's old view.
		while (rblist.size() <= position) {
			// Pads with nulls so that set(position) works when rows are drawn out of order. For
			// example, drawing position 3 first grows the list to four, with nulls at 0 to 2.
			rblist.add(null);
		}
		rblist.set(position, tv);
		return convertView;
	}

	public List<TextView> getRblist() {
		return rblist;
	}

	public void setRblist(List<TextView> rblist) {
		this.rblist = rblist;
	}

	class ViewHolder {
		ImageView iv1;
		RelativeLayout rl1;
	}
}
