/*
 * Dialog for one review. The constructor inflates the layout, fills the name, text, time, star
 * rating and per-person cost from the review object, and makes the button dismiss the dialog.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.JingCaiDianPing_Vo;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

/**
 * 点评详情对话框：用户名、内容、时间、星级、人均
 */
public class PingLunDialog extends Dialog {
	/**
	 * Public so callers can change these widgets after construction.
	 */
	public RatingBar rate_bar;      // 星级
	public TextView text12;         // 人均
	private TextView text10, text1, text14; // 用户名、内容、时间

	public PingLunDialog(Context context, JingCaiDianPing_Vo pinglun) {
		super(context, R.style.dialog);
		// 控件在构造时创建，调用者可在show()之前隐藏星级和人均
		View view = LayoutInflater.from(context).inflate(R.layout.pinglun_dialog, null);
		rate_bar = (RatingBar) view.findViewById(R.id.rate_bar);
		text12 = (TextView) view.findViewById(R.id.text12);
		text10 = (TextView) view.findViewById(R.id.text10);
		text1 = (TextView) view.findViewById(R.id.text1);
		text14 = (TextView) view.findViewById(R.id.text14);
		view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		if (pinglun.getStar__score() != null) {
			// Set only when a score string exists. It is parsed as a float, so "4.5" shows 4.5
			// stars.
			rate_bar.setRating(Float.parseFloat(pinglun.getStar__score()));
		}
		// The value is appended after the label and the yuan sign, so 50 shows as 人均：￥50.
		text12.setText("人均：￥" + pinglun.getRenjun());
		text10.setText(StringUtil.getReplaceString(pinglun.getUsername()));
		text1.setText(pinglun.getContent());
		text14.setText(pinglun.getCreate_time());
		// Content is set once every widget is filled.
		this.setContentView(view);
	}

}
