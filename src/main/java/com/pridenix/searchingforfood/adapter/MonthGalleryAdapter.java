/*
 * Supplies month labels to an adapter-backed view, one row per months entry, with the text
 * "<month> 月". The month equal to choiceMonth is highlighted only while shownYear equals
 * choiceYear, so the chosen month is not highlighted when a different year is displayed. Every
 * getView call inflates a fresh view and appends its TextView to rblist.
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

import java.util.ArrayList;
import java.util.List;

public class MonthGalleryAdapter extends BaseAdapter {
	private Context context;
	private String[] months;
	/**
	 * These three strings default to "" rather than null, so the equals calls in getView do not
	 * throw before the setters run.
	 */
	private String choiceMonth = "";
	private String shownYear = "";
	private String choiceYear = "";
	public MonthGalleryAdapter(Context context, String[] months) {
		this.context = context;
		this.months = months;
		rblist = new ArrayList<TextView>();
	}
	public String getChoiceMonth() {
		return choiceMonth;
	}
	public void setChoiceMonth(String choiceMonth) {
		this.choiceMonth = choiceMonth;
	}
	public String getShownYear() {
		return shownYear;
	}
	public void setShownYear(String shownYear) {
		this.shownYear = shownYear;
	}
	public String getChoiceYear() {
		return choiceYear;
	}
	public void setChoiceYear(String choiceYear) {
		this.choiceYear = choiceYear;
	}
	
	public String[] getMonths() {
		return months;
	}
	public void setMonths(String[] months) {
		this.months = months;
	}
	@Override
	public int getCount() {
		// months must not be null. It is read directly here.
		return months.length;
	}
	@Override
	public Object getItem(int position) {
		return months[position];
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is not reused, so a new row is inflated on every call.
		View date_item = LayoutInflater.from(context).inflate(R.layout.date_item,null);
		TextView  tv = (TextView) date_item.findViewById(R.id.radioButton1);
		tv.setText(months[position]+" 月");
		
		// The month is highlighted only when it matches choiceMonth and shownYear equals
		// choiceYear. Otherwise it is drawn in the separator colour.
		if(months[position].equals(choiceMonth) && shownYear.equals(choiceYear)){
			tv.setTextColor(context.getResources().getColor(R.color.menu_text_color));
		}else{
			tv.setTextColor(context.getResources().getColor(R.color.menu_fenge_color));
		}
		// The list grows on every getView call, including repeated calls for the same position, so
		// it can hold more views than there are months.
		rblist.add(tv);
		return date_item;
	}
	public List<TextView> getRblist() {
		return rblist;
	}
	public void setRblist(List<TextView> rblist) {
		this.rblist = rblist;
	}
	/**
	 * Collects the TextViews created in getView. It is created empty in the constructor and can be
	 * replaced through setRblist.
	 */
	private List<TextView> rblist;
	
	class ViewHolder {
		RelativeLayout rl1;
		ImageView iv1;
	}
}
