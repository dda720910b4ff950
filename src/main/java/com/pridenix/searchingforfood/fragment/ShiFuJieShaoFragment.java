/*
 * Shows one shifu record's details (name, prices, ratings, amenity icons, info rows) and lets the
 * user like it, favourite it, or open related screens. newInstance puts the record into the
 * arguments, onCreate reads it back, and onCreateView runs init, setContent and showListener in
 * that order, because the last two use the view fields that init fills. A click on any wired row
 * comes to onClick, which picks an action by view id. The static context and the parsed like and
 * favourite counts are shared between setContent, onClick and the two request methods.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FenDianActivity;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.ShifuMapActivity;
import com.pridenix.searchingforfood.activity.WebViewActivity;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.beans.ShiFuVo;
import com.pridenix.searchingforfood.beans.ShiFuXiangQing_Vo;
import com.pridenix.searchingforfood.beans.TuiJian_ShiFu_list_Vo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

import java.util.ArrayList;

public class ShiFuJieShaoFragment extends Fragment implements IBase,
		View.OnClickListener {
	private View inflate;

	/**
	 * Every toast, icon and intent in this class uses this context. Because it is static, it holds
	 * whichever context was set last by any instance.
	 */
	private static Context mContext;
	private TextView text1;
	private TextView text2;
	private TextView text3;
	private TextView text4;
	private TextView text8;
	private TextView pingfenb;
	private LinearLayout linearLayout1;
	private LinearLayout linearlayout;
	private RatingBar rate_bar;
	private RelativeLayout rl_click_zan;
	private RadioButton rb_click_zan;
	private ImageView iv_img_shoucang;
	private RelativeLayout rl_click_shoucang;
	private RadioButton rb_click_shoucang;

	/**
	 * The key under which the detail object is stored in the argument bundle. It is spelled the
	 * same as the type name.
	 */
	private static final String ShiFuXiangQing_Vo = "ShiFuXiangQing_Vo";
	private ShiFuXiangQing_Vo shifu_xq;
	/**
	 * Collects the amenity icons that setContent adds. Its size is only used to tell whether any
	 * icon was added.
	 */
	private ArrayList<View> views;

	private LinearLayout rl;
	private TextView rl_tv_text;
	private LinearLayout r2;
	private TextView r2_tv_text;
	private LinearLayout r3;
	private TextView l3_tv_text;
	private LinearLayout r4;
	private TextView l4_tv_text;
	private LinearLayout r5;
	private TextView r5_tv_text;
	private LinearLayout r6;
	private TextView r6_tv_text;
	private LinearLayout r7;
	private TextView r7_tv_text;
	private LinearLayout r8;
	private TextView r8_tv_text;
	private LinearLayout r9;
	private ShiFuVo shifu;
	/**
	 * The counts parsed in setContent. The success handlers show the parsed value plus one, but
	 * never write back to these fields, so a second success shows the same number again.
	 */
	private Integer zan_num;
	private Integer shoucang_num;
	
	/**
	 * Passed as the two paging strings of the nearby-branch lookup.
	 */
	private String limit1 = "0";
	private String limit2 = "5";

	/**
	 * The context is kept in a static field and shared by every instance, so the most recent call
	 * decides which context all of them use for toasts, icons and starting activities; onCreateView
	 * takes it again from the activity, also when the system restores the fragment.
	 */
	public static ShiFuJieShaoFragment newInstance(Context context,
			ShiFuXiangQing_Vo result) {
		mContext = context;
		ShiFuJieShaoFragment f = new ShiFuJieShaoFragment();
		Bundle b = new Bundle();
		b.putSerializable(ShiFuXiangQing_Vo, result);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		views = new ArrayList<View>();
		// Needs arguments set the way newInstance sets them. A fragment built with the plain
		// constructor has none, and this line throws NullPointerException.
		shifu_xq = (ShiFuXiangQing_Vo) getArguments().getSerializable(
				ShiFuXiangQing_Vo);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Replaces the static context with the application context. This is why later activity
		// starts on mContext need FLAG_ACTIVITY_NEW_TASK.
		mContext = getActivity().getApplicationContext();
		inflate = inflater.inflate(R.layout.shifujieshao_view, null);
		init();
		setContent();
		showListener();
		return inflate;
	}

	private void setContent() {
		// shifu is assigned only here; onClick and the request methods rely on it having been set.
		shifu = shifu_xq.getJson();
		pingfenb.setText("(" + shifu.getPingfenb() + ")");
		text1.setText(shifu.getRest_name());
		text2.setText("人均：￥" + shifu.getPer_consumption());
		text3.setText("口味：" + shifu.getFlavour());
		text4.setText("环境：" + shifu.getSurrounding());
		text8.setText("服务：" + shifu.getService());

		// An icon is added only when a flag equals exactly "1"; any other value, null included,
		// adds nothing. Example: post "1" and wifi "1" add two icons, parking first and then wifi.
		if ("1".equals(shifu.getPost())) {
			ImageView iv = new ImageView(mContext);
			iv.setPadding(0, 0, 5, 0);
			views.add(iv);
			iv.setImageResource(R.drawable.img_shifu_tingchewei);
			linearlayout.addView(iv);
		}
		if ("1".equals(shifu.getCard())) {
			ImageView iv = new ImageView(mContext);
			iv.setPadding(0, 0, 5, 0);
			views.add(iv);
			iv.setImageResource(R.drawable.img_shifu_yinlian);
			linearlayout.addView(iv);
		}
		if ("1".equals(shifu.getWifi())) {
			ImageView iv = new ImageView(mContext);
			iv.setPadding(0, 0, 5, 0);
			views.add(iv);
			iv.setImageResource(R.drawable.img_shifu_wifi);
			linearlayout.addView(iv);
		}
		if ("1".equals(shifu.getRoom_service())) {
			ImageView iv = new ImageView(mContext);
			iv.setPadding(0, 0, 5, 0);
			views.add(iv);
			iv.setImageResource(R.drawable.img_shifu_waimai);
			linearlayout.addView(iv);
		}
		// With no amenity icons added, the whole amenity row is hidden.
		if (views.size() == 0) {
			linearLayout1.setVisibility(View.GONE);
		}

		// The listener consumes every touch, so the user cannot change the rating bar and it only
		// displays the value.
		rate_bar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// A non-numeric comment level throws NumberFormatException here and a null one throws
		// NullPointerException. Example: "4.5" shows four and a half stars.
		rate_bar.setRating(Float.parseFloat(shifu.getComment_level()));
		zan_num = Integer.parseInt(shifu.getHeart());
		// Counts above 99999 are capped in the label. Example: 100000 shows "99999+", while 99999
		// shows "99999".
		if (zan_num > 99999) {
			rb_click_zan.setText("99999+");
		} else {
			rb_click_zan.setText(zan_num + "");
		}
		
		//附近分店
		new MyAsyncTask<Void, Void, TuiJian_ShiFu_list_Vo>(mContext, false,
				false) {
			@Override
			public TuiJian_ShiFu_list_Vo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getFendian(
						shifu.getRest_name(), limit1, limit2);
			}
			@Override
			public void after(TuiJian_ShiFu_list_Vo result) {
				if ("0".equals(result.getCode())) {
					r9.setVisibility(View.VISIBLE);
				} else {
					r9.setVisibility(View.GONE);
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
		
		
		shoucang_num = Integer.parseInt(shifu.getCollection());
		if (shoucang_num > 99999) {
			rb_click_shoucang.setText("99999+");
		} else {
			rb_click_shoucang.setText(shoucang_num + "");
		}
		// A row is hidden only when its text equals the empty string. The texts are still set on
		// hidden rows below.
		if (StringUtil.equals(shifu.getAddress(), "")) {
			rl.setVisibility(View.GONE);
		}
		if (StringUtil.equals(shifu.getPhone(), "")) {
			r2.setVisibility(View.GONE);
		}
		if (StringUtil.equals(shifu.getCard_word(), "")) {
			r3.setVisibility(View.GONE);
		}
		if (StringUtil.equals(shifu.getCertificate_word(), "")) {
			r4.setVisibility(View.GONE);
		}
		if (StringUtil.equals(shifu.getPre_order_word(), "")) {
			r5.setVisibility(View.GONE);
		}
		if (StringUtil.equals(shifu.getGroup_buy_word(), "")) {
			r6.setVisibility(View.GONE);
		}
		if (StringUtil.equals(shifu.getRecommend_item(), "")) {
			r7.setVisibility(View.GONE);
		}
		if (StringUtil.equals(shifu.getRest_introduction(), "")) {
			r8.setVisibility(View.GONE);
		}
		rl_tv_text.setText(shifu.getAddress());
		r2_tv_text.setText(shifu.getPhone());
		l3_tv_text.setText(shifu.getCard_word());
		l4_tv_text.setText(shifu.getCertificate_word());
		r5_tv_text.setText(shifu.getPre_order_word());
		r6_tv_text.setText(shifu.getGroup_buy_word());
		r7_tv_text.setText(shifu.getRecommend_item());
		r8_tv_text.setText(shifu.getRest_introduction());

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void init() {
		text1 = (TextView) inflate.findViewById(R.id.textView1);
		text2 = (TextView) inflate.findViewById(R.id.textView2);
		text3 = (TextView) inflate.findViewById(R.id.textView3);
		text4 = (TextView) inflate.findViewById(R.id.textView6);
		text8 = (TextView) inflate.findViewById(R.id.textView8);
		pingfenb = (TextView) inflate.findViewById(R.id.pingfenb);

		linearLayout1 = (LinearLayout) inflate.findViewById(R.id.linearLayout1);
		linearlayout = (LinearLayout) inflate.findViewById(R.id.linearlayout);
		rate_bar = (RatingBar) inflate.findViewById(R.id.rate_bar);

		rl_click_zan = (RelativeLayout) inflate
				.findViewById(R.id.rl_click_zan1);
		rb_click_zan = (RadioButton) inflate.findViewById(R.id.rb_click_zan);

		rl_click_shoucang = (RelativeLayout) inflate
				.findViewById(R.id.rl_click_shoucang1);
		rb_click_shoucang = (RadioButton) inflate
				.findViewById(R.id.rb_click_shoucang);

		rl = (LinearLayout) inflate.findViewById(R.id.l1);
		rl_tv_text = (TextView) inflate.findViewById(R.id.rl_tv_text);

		r2 = (LinearLayout) inflate.findViewById(R.id.l2);
		r2_tv_text = (TextView) inflate.findViewById(R.id.l2_tv_text);

		r3 = (LinearLayout) inflate.findViewById(R.id.l3);
		l3_tv_text = (TextView) inflate.findViewById(R.id.l3_tv_text);

		r4 = (LinearLayout) inflate.findViewById(R.id.l4);
		l4_tv_text = (TextView) inflate.findViewById(R.id.l4_tv_text);

		r5 = (LinearLayout) inflate.findViewById(R.id.l5);
		r5_tv_text = (TextView) inflate.findViewById(R.id.l5_tv_text);

		r6 = (LinearLayout) inflate.findViewById(R.id.l6);
		r6_tv_text = (TextView) inflate.findViewById(R.id.l6_tv_text);

		r7 = (LinearLayout) inflate.findViewById(R.id.l7);
		r7_tv_text = (TextView) inflate.findViewById(R.id.l7_tv_text);

		r8 = (LinearLayout) inflate.findViewById(R.id.l8);
		r8_tv_text = (TextView) inflate.findViewById(R.id.l8_tv_text);
		
		r9 = (LinearLayout) inflate.findViewById(R.id.l9);

	}

	@Override
	public void showListener() {
		// Every row shares this one listener, and onClick tells them apart by view id. The like
		// and favourite areas use the ids rl_click_zan1 and rl_click_shoucang1.
		rl_click_zan.setOnClickListener(this);
		rl_click_shoucang.setOnClickListener(this);
		rl.setOnClickListener(this);
		r2.setOnClickListener(this);
		r3.setOnClickListener(this);
		r4.setOnClickListener(this);
		r5.setOnClickListener(this);
		r6.setOnClickListener(this);
		r7.setOnClickListener(this);
		r8.setOnClickListener(this);
		r9.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_click_zan1) {
			// Users who are not logged in are sent to the login screen instead of making the
			// request.
			if (!FlyApplication.IS_LOGIN) {
				Intent intent = new Intent(mContext, LoginActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is needed because mContext is the application context,
				// not an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else {
				SetShifuZan(shifu.getId());
			}
		} else if (id == R.id.rl_click_shoucang1) {
			if (!FlyApplication.IS_LOGIN) {
				Intent intent = new Intent(mContext, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else {
				SetShifuShouCang(shifu.getId());
			}
		} else if (id == R.id.l1) {
			// Only an exact empty string counts as a missing coordinate. With no coordinates the
			// user sees a toast and no map opens.
			if (!"".equals(shifu.getLatitude()) && !"".equals(shifu.getLongitude())) {
				Intent intent = new Intent(mContext, ShifuMapActivity.class);
				// putExtra accepts ShiFuVo, so the type is Serializable or Parcelable.
				intent.putExtra("shifu", shifu);
				startActivity(intent);
			}else{
				Toast.makeText(mContext, "暂无位置信息", Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.l2) {
			// ACTION_DIAL only opens the dialer with the number from the phone row filled in; it
			// does not place the call.
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + r2_tv_text.getText().toString()));
			startActivity(phoneIntent);
		} else {
			// One WebViewActivity intent serves rows l3 to l6, and each starts it only when its
			// own link is not empty. Clicks on l7 and l8 also reach this branch and start nothing.
			Intent intent = new Intent(mContext, WebViewActivity.class);
			if (id == R.id.l3) {
				if (!StringUtil.equals(shifu.getCard_link(), "")) {
					intent.putExtra("url", shifu.getCard_link());
					startActivity(intent);
				}
			} else if (id == R.id.l4) {
				if (!StringUtil.equals(shifu.getCertificate_link(), "")) {
					intent.putExtra("url", shifu.getCertificate_link());
					startActivity(intent);
				}
			} else if (id == R.id.l5) {
				if (!StringUtil.equals(shifu.getPre_order_link(), "")) {
					intent.putExtra("url", shifu.getPre_order_link());
					startActivity(intent);
				}

			} else if (id == R.id.l6) {
				if (!StringUtil.equals(shifu.getGroup_buy_link(), "")) {
					intent.putExtra("url", shifu.getGroup_buy_link());
					startActivity(intent);
				}
			}else if (id == R.id.l9) {
			// The branch list receives the restaurant name under SHIFU_NAME.
			Intent intent1 = new Intent(mContext, FenDianActivity.class);
			intent1.putExtra(SHIFU_NAME,shifu.getRest_name());
			startActivity(intent1);
			
		}
		
	}
}

	/**
	 * Extra key under which FenDianActivity receives the restaurant name.
	 */
	public final static String SHIFU_NAME = "shiname";
	private static final String SHIFU_ID = "shifuid";

	/**
	 * 师傅收藏
	 */
	protected void SetShifuShouCang(final String shifuId) {
		// Favourites the given id. On code "0" it checks the button, shows a toast, broadcasts
		// ShiFuListFragment.UPDATE_UI and shows the count plus one. Example: a parsed count of
		// 99999 becomes "100000".
		new MyAsyncTask<Void, Void, BaseVo>(mContext, false, false) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().setShifuShouCang(shifuId);
			}

			@Override
			public void after(BaseVo result) {
				// A null code is checked first. Both failure branches show the server message.
				if (result.getCode() != null) {
					if (result.getCode().equals("0")) {
						rb_click_shoucang.setChecked(true);
						Toast.makeText(mContext, "收藏成功",
								Toast.LENGTH_SHORT).show();
						mContext.sendBroadcast(new Intent(ShiFuListFragment.UPDATE_UI));
						if (shoucang_num > 99999) {
							rb_click_shoucang.setText("99999+");
						} else {
							rb_click_shoucang.setText((shoucang_num + 1) + "");
						}
					} else {
						Toast.makeText(mContext, result.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(mContext, result.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	/**
	 * 师傅点赞
	 */
	protected void SetShifuZan(final String shifuId) {
		// Likes the given id and updates the label in the same way as the favourite request.
		// Example: a parsed count of 12 shows "13", and above 99999 the label stays "99999+".
		new MyAsyncTask<Void, Void, BaseVo>(mContext, false, false) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().setShifuZan(shifuId);
			}

			@Override
			public void after(BaseVo result) {
				// Comparing with "0".equals sends a null code to the message toast instead of
				// throwing.
				if ("0".equals(result.getCode())) {
					rb_click_zan.setChecked(true);
					Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT)
							.show();
					mContext.sendBroadcast(new Intent(ShiFuListFragment.UPDATE_UI));
					if (zan_num > 99999) {
						rb_click_zan.setText("99999+");
					} else {
						rb_click_zan.setText((zan_num + 1) + "");
					}
				} else {
					Toast.makeText(mContext, result.getMessage(),
							Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
