package com.pridenix.searchingforfood.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.beans.ShiFu_Video_Vo;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 食府的相关视频列表（与菜谱视频共用一行的布局）
 */
public class ShiFuVideoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ShiFu_Video_Vo> list;
	private FinalBitmap fb;

	public ShiFuVideoAdapter(Context context, ArrayList<ShiFu_Video_Vo> list) {
		super();
		this.context = context;
		this.list = list;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_jiemu_caipu);
		fb = FinalBitmap.create(context).configLoadingImage(bitmap)
				.configLoadfailImage(bitmap);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ShiFu_Video_Vo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mamaweidao_caipushiping_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.caipuname = (TextView) convertView.findViewById(R.id.caipuname);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShiFu_Video_Vo vo = list.get(position);
		fb.display(holder.image, FlyApplication.Img_Head_Url + vo.getShipin_tu());
		holder.caipuname.setText(vo.getProgram_name());
		holder.time.setText(vo.getAir_date());
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView caipuname;
		TextView time;
	}
}
