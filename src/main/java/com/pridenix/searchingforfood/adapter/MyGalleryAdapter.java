/*
 * Builds the item views for a gallery over the VideoVo list held inside a Program_Video_Vo,
 * fetching each thumbnail through FinalBitmap. One placeholder bitmap serves both while an image
 * loads and when it fails. playingPosition is shared state that getView reads on every call to
 * decide which item gets the pressed background. A change made through setPlayingPosition
 * therefore shows only on views that getView binds afterwards.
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
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.beans.Program_Video_Vo;
import com.pridenix.searchingforfood.beans.VideoVo;

import net.tsz.afinal.FinalBitmap;

/**
 * Gallery adapter over the video list held in pv_list; playingPosition marks the position drawn
 * with the pressed background.
 */
public class MyGalleryAdapter extends BaseAdapter implements SpinnerAdapter {
	private Context context;
	private Program_Video_Vo pv_list;
	private FinalBitmap fb;
	/**
	 * 当前界面的position
	 */
	private int playingPosition;

	public int getPlayingPosition() {
		return playingPosition;
	}

	/**
	 * Only stores the index and does not redraw anything, so rows already on screen keep their old
	 * background until they are bound again.
	 */
	public void setPlayingPosition(int playingPosition) {
		this.playingPosition = playingPosition;
	}

	public MyGalleryAdapter(Context context, Program_Video_Vo pv_list) {
		super();
		this.context = context;
		this.pv_list = pv_list;
		// The placeholder is decoded once per adapter and reused for every item.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_jiemu_caipu);
		fb = FinalBitmap.create(context).configLoadingImage(bitmap)
				.configLoadfailImage(bitmap);
	}

	@Override
	public int getCount() {
		// The count is read live from the wrapped list, so items added to that list show up on the
		// next layout pass.
		return pv_list.getList().size();
	}

	@Override
	public VideoVo getItem(int position) {
		return pv_list.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids are not stable once items move.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view, and the holder is stored in
		// the view's tag so a reused row skips the lookup.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.gallery_item,
					null);
			holder.iv1 = (ImageView) view.findViewById(R.id.iv1);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// This layout is not cached in the holder, so it is looked up again on each bind.
		RelativeLayout rl_id = (RelativeLayout) view.findViewById(R.id.rl_id);
		// The pressed background is set for the playing position and cleared for any other, so a
		// recycled view does not keep it.
		if (playingPosition == position) {
			rl_id.setBackgroundResource(R.drawable.img_video_pressed);
		} else {
			rl_id.setBackgroundResource(0);
		}
		// The image URL is the shared prefix followed by the item's shipin_tu path.
		String url = FlyApplication.Img_Head_Url
				+ pv_list.getList().get(position).getShipin_tu();
		fb.display(holder.iv1, url);
		return view;
	}

	/**
	 * Keeps the image view found when the row was inflated.
	 */
	class ViewHolder {
		ImageView iv1;
		RelativeLayout rl1;
	}

}
