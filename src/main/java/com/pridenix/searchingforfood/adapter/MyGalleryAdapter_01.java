/*
 * Gallery adapter over restaurant images. Each cell shows one image that FinalBitmap loads from
 * FlyApplication.Img_Head_Url plus the chosen path, with a default image while loading or on
 * failure.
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
import android.widget.SpinnerAdapter;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.ShiFu_Img_Vo;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 食府图片的Gallery适配器（小图用fujian1，没有时用fujian）
 */
public class MyGalleryAdapter_01 extends BaseAdapter implements SpinnerAdapter {
	private Context context;
	private ArrayList<ShiFu_Img_Vo> list;
	private FinalBitmap fb;

	public MyGalleryAdapter_01(Context context, ArrayList<ShiFu_Img_Vo> list) {
		super();
		this.context = context;
		this.list = list;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_jiemu_caipu);
		// One decoded bitmap serves as both the loading image and the failure image for every
		// cell.
		fb = FinalBitmap.create(context).configLoadingImage(bitmap)
				.configLoadfailImage(bitmap);
	}

	@Override
	public int getCount() {
		// A null list gives an empty gallery.
		return list == null ? 0 : list.size();
	}

	@Override
	public ShiFu_Img_Vo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.gallery_item,
					null);
			holder.iv1 = (ImageView) view.findViewById(R.id.iv1);
			// The holder is cached in the tag and reused when the view is recycled.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ShiFu_Img_Vo img = list.get(position);
		// fujian1 is used when it is non-null and non-empty, otherwise fujian. For example,
		// fujian1 "" and fujian "a.jpg" give the URL prefix followed by a.jpg.
		String path = img.getFujian1() == null || "".equals(img.getFujian1()) ? img.getFujian() : img.getFujian1();
		fb.display(holder.iv1, FlyApplication.Img_Head_Url + path);
		return view;
	}

	class ViewHolder {
		ImageView iv1;
	}

}
