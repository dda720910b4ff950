/*
 * Lists the user's won prizes, each with image, name, win date, grade label and shipping details.
 * Images load through FinalBitmap, with default_prize shown both while loading and when a load
 * fails. prizes starts as null and getCount reads its size directly, so setPrizes must be called
 * before the adapter is attached to a list. Every bind sets each text and visibility in both
 * branches, so recycled rows carry nothing over from a previous prize.
 */
package com.pridenix.searchingforfood.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.beans.Prize;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class MyPrizeAdapter extends BaseAdapter {
	/**
	 * Null until setPrizes is called; the adapter reads it live and makes no copy of its own.
	 */
	private ArrayList<Prize> prizes;
	private Context context;
	private FinalBitmap fb;

	public ArrayList<Prize> getPrizes() {
		return prizes;
	}

	public void setPrizes(ArrayList<Prize> prizes) {
		this.prizes = prizes;
	}

	public MyPrizeAdapter(Context context) {
		super();
		this.context = context;
		fb = FinalBitmap.create(context);
		fb.configLoadfailImage(R.drawable.default_prize);
		fb.configLoadingImage(R.drawable.default_prize);
	}

	@Override
	public int getCount() {
		// No null guard, so this throws if prizes was never set.
		return prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The prize is read before the view is recycled or inflated, and it drives every field set
		// below.
		Prize prize = prizes.get(position);
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.prize_item, null);
			viewholder.imageview = (ImageView) convertView
					.findViewById(R.id.imageview);
			viewholder.prze_grade = (TextView) convertView
					.findViewById(R.id.prze_grade);
			viewholder.prize_name = (TextView) convertView
					.findViewById(R.id.prize_name);
			viewholder.prize_status = (TextView) convertView
					.findViewById(R.id.prize_status);
			viewholder.prize_lottery = (TextView) convertView
					.findViewById(R.id.prize_lottery);
			viewholder.send_money = (TextView) convertView
					.findViewById(R.id.send_money);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// The image URL is the shared prefix followed by the prize's img path.
		fb.display(viewholder.imageview, FlyApplication.Img_Head_Url
				+ prize.getImg());
		viewholder.prize_name.setText(prize.getPrize_name());
		viewholder.prize_lottery.setText("中奖日期：" + prize.getZhong_time());
		// Grades 1 to 5 map to first through fifth prize; any other grade, or none, shows no
		// grade.
		switch (String.valueOf(prize.getDengji())) {
		// The grade is turned into a string before matching, so a grade of 3 becomes "3" and shows
		// third prize.
		case "1":
			viewholder.prze_grade.setText("一等奖");
			break;
		case "2":
			viewholder.prze_grade.setText("二等奖");
			break;
		case "3":
			viewholder.prze_grade.setText("三等奖");
			break;
		case "4":
			viewholder.prze_grade.setText("四等奖");
			break;
		case "5":
			viewholder.prze_grade.setText("五等奖");
			break;
		default:
			viewholder.prze_grade.setText("");
			break;
		}
		// With no shipping type, no status and no shipping date are shown.
		if (!TextUtils.isEmpty(prize.getShh_types())) {
			// Shipping type "1" means not yet shipped. Any other non-empty value counts as shipped
			// and shows the shipping date.
			if (prize.getShh_types().equals("1")) {
				viewholder.prize_status.setText("未发货");
				// INVISIBLE rather than GONE keeps the date line's space, so rows keep the same
				// height whether or not a date is shown.
				viewholder.send_money.setVisibility(View.INVISIBLE);
			} else {
				viewholder.prize_status.setText("已发货");
				viewholder.send_money.setVisibility(View.VISIBLE);
				viewholder.send_money.setText("发货日期："+prize.getShh_times());
			}
		} else {
			viewholder.prize_status.setText("");
			viewholder.send_money.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Holds the six views found when a row is inflated.
	 */
	class ViewHolder {
		ImageView imageview;
		TextView prize_status;
		TextView prze_grade;
		TextView prize_lottery;
		TextView prize_name;
		TextView send_money;
	}
}
