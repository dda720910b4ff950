/*
 * List adapter for the recommendations held in an ILike_list_Vo. Each row shows a cover image that
 * afinal's FinalBitmap loads from FlyApplication.Img_Head_Url plus the item's file path, along
 * with the programme name and the air date.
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
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.beans.ILikeVo;
import com.pridenix.searchingforfood.beans.ILike_list_Vo;

import net.tsz.afinal.FinalBitmap;

/**
 * 节目详情--推荐（猜你喜欢）列表
 */
public class ILikeAdapter extends BaseAdapter {
	private Context context;
	private ILike_list_Vo ilike;
	private FinalBitmap fb;

	public ILikeAdapter(Context context, ILike_list_Vo ilike) {
		super();
		this.context = context;
		this.ilike = ilike;
		// One bitmap, decoded once, is used as both the loading image and the failure image for
		// every row.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_jiemu_caipu);
		fb = FinalBitmap.create(context).configLoadingImage(bitmap)
				.configLoadfailImage(bitmap);
	}

	@Override
	public int getCount() {
		// getXihuan() is read on every call, so the count follows the list the object holds; a
		// null list counts as zero.
		return ilike.getXihuan() == null ? 0 : ilike.getXihuan().size();
	}

	@Override
	public ILikeVo getItem(int position) {
		return ilike.getXihuan().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is stored as the row's tag, so recycled rows skip findViewById.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ilike_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ILikeVo vo = getItem(position);
		// The image URL is the shared prefix followed by the uploaded file path.
		fb.display(holder.image, FlyApplication.Img_Head_Url + vo.getUploadedfile());
		holder.text1.setText(vo.getProgram_name());
		holder.text2.setText(vo.getAir_date());
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView text1;
		TextView text2;
	}
}
