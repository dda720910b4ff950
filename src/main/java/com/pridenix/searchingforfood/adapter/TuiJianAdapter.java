/*
 * Renders VideoVo records and picks a layout for each row from its type field. Type "1" uses
 * tuijian_item_shifu with the restaurant name, recommendation reason and recommended item. Any
 * other value uses tuijian_item_caipu with the menu name, kitchener, caipin, caixi and second
 * reason. Each call inflates a fresh view and ignores convertView, so rows are never recycled and
 * no holder tag is needed.
 */
package com.pridenix.searchingforfood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.VideoVo;

import java.util.List;

public class TuiJianAdapter extends BaseAdapter {
	private List<VideoVo> list;
	private Context context;

	public TuiJianAdapter(Context context, List<VideoVo> list) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {

		// Reads the list size directly, so the list given to the constructor must be non-null.
		return list.size();
	}

	@Override
	public VideoVo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		// The type string is compared with "1" by equals, so "01" or " 1" falls through to the
		// recipe layout.
		if (list.get(position).getType().equals("1")) {
			view = LayoutInflater.from(context).inflate(
					R.layout.tuijian_item_shifu, null);
			TextView item_tv_title = (TextView) view
					.findViewById(R.id.item_tv_title);
			TextView item_tv_liyou = (TextView) view
					.findViewById(R.id.item_tv_liyou);
			TextView item_tv_tuijian = (TextView) view
					.findViewById(R.id.item_tv_tuijian);

			item_tv_title.setText(list.get(position).getRest_name());
			item_tv_liyou.setText(list.get(position).getRecommend_reason());
			item_tv_tuijian.setText(list.get(position).getRecommend_item());

			return view;
		} else {
			view = LayoutInflater.from(context).inflate(
					R.layout.tuijian_item_caipu, null);
			TextView item_tv_title = (TextView) view
					.findViewById(R.id.item_tv_title);
			TextView item_tv_liyou = (TextView) view
					.findViewById(R.id.item_tv_liyou);
			TextView item_tv_type = (TextView) view
					.findViewById(R.id.item_tv_type);
			TextView item_tv_tuijian = (TextView) view
					.findViewById(R.id.item_tv_tuijian);
			TextView item_tv_tuijianliyou = (TextView) view
					.findViewById(R.id.item_tv_tuijianliyou);
			item_tv_title.setText(list.get(position).getMenu_name());
			item_tv_liyou.setText(list.get(position).getKitchener());
			item_tv_type.setText(list.get(position).getCaipin());
			item_tv_tuijian.setText(list.get(position).getCaixi());
			item_tv_tuijianliyou.setText(list.get(position)
					.getRecommend_reason1());

			return view;
		}
	}

	class ViewHolder01 {
		TextView item_tv_title;
		TextView item_tv_liyou;
		TextView item_tv_tuijian;
		TextView item_tv_type;

	}

	class ViewHolder {
		TextView item_tv_title;
		TextView item_tv_liyou;
		TextView item_tv_tuijian;

	}

}
