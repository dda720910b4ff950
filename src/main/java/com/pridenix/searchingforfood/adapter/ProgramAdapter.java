/*
 * Lists programs as rows showing a thumbnail, air date, name and a preview label. The constructor
 * fixes the thumbnail size once from the screen width and builds a single LayoutParams object.
 * That same object is applied to every thumbnail on each bind. Thumbnails load through
 * FinalBitmap, using one decoded placeholder both while loading and when a load fails.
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
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.beans.ProgramVo;
import com.pridenix.searchingforfood.util.PxAndDip;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * @Description 节目列表适配器
 * 
 */
public class ProgramAdapter extends BaseAdapter implements ListAdapter {
	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private List<ProgramVo> lists;
	private Context context;
	private Bitmap bitmap;
	private FinalBitmap fb;
	private int imageWidth, imageHeight;
	/**
	 * One LayoutParams instance is shared by every row's thumbnail, so changing it affects all of
	 * them.
	 */
	private RelativeLayout.LayoutParams params;

	public ProgramAdapter(Context context, List<ProgramVo> lists) {
		super();
		this.context = context;
		this.lists = lists;
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_jiemu_caipu);
		fb = FinalBitmap.create(context).configLoadingImage(bitmap)
				.configLoadfailImage(bitmap);
		// The width is half the screen minus 20dp, and the height scales it by a fixed factor,
		// truncated. For example, a screen 1080 pixels wide at density 3 gives 540 − 60 = 480 wide
		// and 327 high. FlyApplication.widthPixels is read only here, so a later change to it does
		// not resize rows.
		imageWidth = FlyApplication.widthPixels / 2
				- PxAndDip.dip2px(context, 20); 
		imageHeight = (int) (imageWidth * 0.6813186813186813); 
		params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
	}

	@Override
	public int getCount() {
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder viewHolder;

		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.program_item,
					null);
			viewHolder.program_tv_yugao = (TextView) view
					.findViewById(R.id.program_tv_yugao);
			viewHolder.program_iv_videourl = (ImageView) view
					.findViewById(R.id.program_iv_videourl);
			viewHolder.program_tv_time = (TextView) view
					.findViewById(R.id.program_tv_time);
			viewHolder.program_tv_content = (TextView) view
					.findViewById(R.id.program_tv_content);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Binding is delegated to setContent with the item at this position.
		setContent(lists.get(position), viewHolder);
		return view;
	}

	/**
	 * 赋值
	 * 
	 * @param program
	 * @param viewHolder
	 */
	private void setContent(ProgramVo program, ViewHolder viewHolder) {
		// A null program leaves the row untouched, so a recycled view keeps its previous content.
		if (program != null) {
			// A trailer value of 0 shows the preview label; any other value hides it.
			if (program.getTrailer() == 0) {
				viewHolder.program_tv_yugao.setVisibility(View.VISIBLE);
			} else {
				viewHolder.program_tv_yugao.setVisibility(View.GONE);
			}

			viewHolder.program_iv_videourl.setLayoutParams(params);
			// The padding is 5 raw pixels on each side, not dp, so it looks smaller on denser
			// screens.
			viewHolder.program_iv_videourl.setPadding(5, 5, 5, 5);
			// The image URL is the shared prefix followed by the program's uploadedfile path.
			fb.display(viewHolder.program_iv_videourl,
					FlyApplication.Img_Head_Url + program.getUploadedfile());
			viewHolder.program_tv_time.setText(program.getAir_date());
			viewHolder.program_tv_content.setText(program.getProgram_name());
		}
	}

	/**
	 * Holds the four views found when a row is inflated.
	 */
	class ViewHolder {
		TextView program_tv_yugao;
		ImageView program_iv_videourl;
		TextView program_tv_time;
		TextView program_tv_content;
	}

}
