/*
 * Shows review entries as list rows. Each row has a touch-blocked star rating, the per-person
 * spend prefixed with "人均：￥", the content URL-decoded twice, the username passed through
 * StringUtil.getReplaceString, and the creation time. The backing list can be swapped with
 * setDianping_list or extended with setResult, and getCount treats a null list as empty.
 */
package com.pridenix.searchingforfood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.JingCaiDianPing_Vo;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class JingCaiDianPingAdapter extends BaseAdapter implements ListAdapter{
	private Context context;
	 private FinalBitmap fb;
	 /**
	  * Starts empty, so getCount and setResult work before any data arrives.
	  */
	 private ArrayList<JingCaiDianPing_Vo> dianping_list = new ArrayList<JingCaiDianPing_Vo>();
	public JingCaiDianPingAdapter(Context context) {
		this.context = context;
	}
	public ArrayList<JingCaiDianPing_Vo> getDianping_list() {
		return dianping_list;
	}
	public void setDianping_list(ArrayList<JingCaiDianPing_Vo> dianping_list) {
		// Adopts the caller's list itself as the backing list. Later changes the caller makes to
		// it show up here. Null is accepted, and getCount then returns 0.
		this.dianping_list = dianping_list;
	}
	/**
	 * Appends a page of results, recreating the list if setDianping_list set it to null.
	 */
	public void setResult( ArrayList<JingCaiDianPing_Vo> result) {
		if(dianping_list == null){
			dianping_list = new ArrayList<JingCaiDianPing_Vo>();
		}
		dianping_list.addAll(result);

	}
	public ArrayList<JingCaiDianPing_Vo> getArrayList() {
		return dianping_list;
	}
	/** 获取总数  */
	@Override
	public int getCount() {
		return dianping_list== null ? 0 : dianping_list.size();
	}
	/** 获取某条点评  */
	@Override
	public JingCaiDianPing_Vo getItem(int position) {
		return dianping_list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup root) {
		final  ViewHolder  viewHolder;
		
		// Inflates a row once and keeps its child views in the tag. Recycled rows go through the
		// else branch.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.jingcaipinglun_item, null);
			
			viewHolder.rate_bar = (RatingBar) convertView.findViewById(R.id.rate_bar);
			viewHolder.text12 = (TextView) convertView.findViewById(R.id.text12);
			viewHolder.text10 = (TextView) convertView.findViewById(R.id.text10);
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
			viewHolder.text14 = (TextView) convertView.findViewById(R.id.text14);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag(); 
		}
		
		// Consuming every touch keeps the rating display-only.
		viewHolder.rate_bar.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}   });
		
		setContent(viewHolder, position);
		return convertView;
	}

	private void setContent(final ViewHolder viewHolder,final int position) {
		
		// Reads from dianping_list directly, so position must be below getCount.
		JingCaiDianPing_Vo dianping = dianping_list.get(position);
		
		// The score must be a float string such as "4.5". When it is null, setRating is skipped.
		if(dianping.getStar__score()!=null)
			viewHolder.rate_bar.setRating(Float.parseFloat(dianping.getStar__score()));
		viewHolder.text12.setText("人均：￥"+dianping.getRenjun());
		
		try {
			// The content is decoded twice. For example, "%2520" becomes "%20" after the first
			// pass and " " after the second. The catch covers only an unsupported charset, and
			// Java always supports UTF-8.
			viewHolder.text1.setText(URLDecoder.decode(URLDecoder.decode(dianping.getContent(), "UTF-8"),"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		viewHolder.text10.setText(StringUtil.getReplaceString(dianping.getUsername()));
		viewHolder.text14.setText(dianping.getCreate_time());
	}

	/**
	 * Caches the five child views looked up in getView.
	 */
	class ViewHolder {

		RatingBar rate_bar;
		TextView text12;
		TextView text10;
		TextView text1;
		TextView text14;
	}
}
