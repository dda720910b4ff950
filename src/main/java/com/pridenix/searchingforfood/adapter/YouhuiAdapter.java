/*
 * Shows a list of entries, each row with a banner image loaded by URL through FinalBitmap and two
 * text fields taken from a Youhui_Vo. The backing list is a static field, so every YouhuiAdapter
 * instance reads and writes the same list. setResult appends pages to it, and setYouhui_list
 * replaces it. The image size is fixed once in the constructor from the screen width, and getView
 * reuses rows through a ViewHolder stored as the view's tag.
 */
package com.pridenix.searchingforfood.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.beans.Youhui_Vo;
import com.pridenix.searchingforfood.util.PxAndDip;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class YouhuiAdapter extends BaseAdapter implements ListAdapter {

	private Context context;
	private int px_int;
	private int imgwidth;
	private int imgheight;
	private FinalBitmap fb;
	private Bitmap bitmap;
	private LinearLayout.LayoutParams param;
	/**
	 * Static, so its contents outlive any single adapter and are seen by all instances.
	 */
	public static ArrayList<Youhui_Vo> youhui_list;

	public ArrayList<Youhui_Vo> getYouhui_list() {
		return youhui_list;
	}

	public void setYouhui_list(ArrayList<Youhui_Vo> youhui_list) {
		YouhuiAdapter.youhui_list = youhui_list;
	}

	/**
	 * Appends to the shared list, creating it first when it is null, so repeated calls add pages
	 * rather than replace them. A null result throws.
	 */
	public void setResult(ArrayList<Youhui_Vo> result) {
		if (youhui_list == null) {
			youhui_list = new ArrayList<Youhui_Vo>();
		}
		youhui_list.addAll(result);
	}

	public YouhuiAdapter(Context context) {
		this.context = context;
		// One decoded drawable serves both as the placeholder while loading and as the image shown
		// on load failure.
		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_mothe);
		px_int = PxAndDip.dip2px(context, 10);
		// The width is the screen width less 10 dip converted to pixels by PxAndDip.
		imgwidth = FlyApplication.widthPixels - px_int;
		// The height is 0.40625 (13/32) of the width, truncated by the int cast. For example, a
		// width of 1050 px gives 426.5625, stored as 426.
		imgheight = (int) (imgwidth * 0.40625);
		param = new LinearLayout.LayoutParams(imgwidth, imgheight);
		fb = FinalBitmap.create(context).configLoadfailImage(bitmap).configLoadingImage(bitmap);
	}

	class ViewHolder {
		ImageView youhui_iv;
		TextView youhui_tv;
		TextView youhui_location;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return youhui_list == null ? 0 : youhui_list.size();
	}

	@Override
	public Youhui_Vo getItem(int position) {
		return youhui_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The first use of a row inflates it and caches its three child views in a ViewHolder set
		// as the tag. Recycled rows just read the tag back.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.youhui_item, null);
			viewHolder.youhui_iv = (ImageView) convertView.findViewById(R.id.iv1);
			// FIT_XY stretches the picture to fill the fixed size without keeping its aspect
			// ratio.
			viewHolder.youhui_iv.setScaleType(ImageView.ScaleType.FIT_XY);
			viewHolder.youhui_tv = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.youhui_location = (TextView) convertView.findViewById(R.id.tv2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		setContent(convertView, viewHolder, position);
		return convertView;
	}

	private void setContent(View convertView, ViewHolder viewHolder, int position) {
		Youhui_Vo youhui = youhui_list.get(position);
		// The image URL is the application-wide prefix joined directly to the stored file name; no
		// separator is added here.
		String url = FlyApplication.Img_Head_Url + youhui.getUploadedfile();
		// The shared LayoutParams are applied on every bind, which forces each image view, new or
		// recycled, to the precomputed size.
		viewHolder.youhui_iv.setLayoutParams(param);
		fb.display(viewHolder.youhui_iv, url);
		viewHolder.youhui_tv.setText(youhui.getJuan_name());
		viewHolder.youhui_location.setText(youhui.getQuyu());
	}
}
