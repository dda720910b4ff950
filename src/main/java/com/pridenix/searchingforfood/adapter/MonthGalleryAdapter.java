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

import java.util.ArrayList;
import java.util.List;

public class MonthGalleryAdapter extends BaseAdapter {
	private Context context;
	private String[] dv;
	private String ChoicePosition = "";
	private String choiceFrether = "";
	private String choiceFrether01 = "";
	public MonthGalleryAdapter(Context context, String[] dv) {
		this.context = context;
		this.dv = dv;
		rblist = new ArrayList<TextView>();
	}
	public String getChoicePosition() {
		return ChoicePosition;
	}
	public void setChoicePosition(String choicePosition) {
		ChoicePosition = choicePosition;
	}
	public String getChoiceFrether() {
		return choiceFrether;
	}
	public void setChoiceFrether(String choiceFrether) {
		this.choiceFrether = choiceFrether;
	}
	public String getChoiceFrether01() {
		return choiceFrether01;
	}
	public void setChoiceFrether01(String choiceFrether01) {
		this.choiceFrether01 = choiceFrether01;
	}
	
	public String[] getDv() {
		return dv;
	}
	public void setDv(String[] dv) {
		this.dv = dv;
	}
	@Override
	public int getCount() {
		// dv must not be null. It is read directly here.
		return dv.length;
	}
	@Override
	public Object getItem(int position) {
		return dv[position];
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new view is always inflated, and convertView is never reused.
		View date_item = LayoutInflater.from(context).inflate(R.layout.date_item,null);
		TextView  tv = (TextView) date_item.findViewById(R.id.radioButton1);
		tv.setText(dv[position]+" 月");
		
		// The month is highlighted only when it matches ChoicePosition and the two choiceFrether
		// values are equal. Otherwise it is drawn in the separator colour.
		if(dv[position].equals(ChoicePosition) && choiceFrether.equals(choiceFrether01)){
			tv.setTextColor(context.getResources().getColor(R.color.menu_text_color));
		}else{
			tv.setTextColor(context.getResources().getColor(R.color.menu_fenge_color));
		}
		// Each getView call adds its TextView, so rblist grows with every redraw and can hold the
		// same month more than once.
		rblist.add(tv);
		return date_item;
	}
	public List<TextView> getRblist() {
		return rblist;
	}
	public void setRblist(List<TextView> rblist) {
		this.rblist = rblist;
	}
	private List<TextView> rblist;
	
	class ViewHolder {
		RelativeLayout rl1;
		ImageView iv1;
	}
}
