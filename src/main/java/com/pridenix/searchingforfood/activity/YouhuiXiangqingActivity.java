/*
 * Shows the details of one offer, passed in as a serialized Youhui_Vo under "youhui_id", and lets
 * the user claim it. init binds the views and starts a background request (RemoteImpl.upLoad) for
 * the server's copy of the offer. When that request succeeds, the server's copy is stored in yh,
 * the views are filled, and the detail image is loaded. The commit button sends a claim through
 * RemoteImpl.LingQu and shows the returned code. The intent's copy (youhui) drives the share text
 * and the long-press image URL, while yh drives the image load and the claim.
 */
package com.pridenix.searchingforfood.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.Youhui_Vo;
import com.pridenix.searchingforfood.beans.Youhui_list_Vo;
import com.pridenix.searchingforfood.beans.Youhui_lq_Vo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.bitmapUtil.BitmapUtiles;
import com.pridenix.searchingforfood.util.calendar.StringUtil;
import com.pridenix.searchingforfood.util.download.LoadImgAsyncTask;

import net.tsz.afinal.FinalBitmap;

public class YouhuiXiangqingActivity extends AbstractActivity implements IBase {
	/**
	 * Key for the image URL extra passed to SaveImgActivity.
	 */
	public static String imgurl = "url";
	private Button commit;
	private ImageView image;
	private TextView tv, tv_phone, tv_address, tv_beizhu, tv_neirong, tv_time,
			tv_tishi, tv_yanzhengma, text1,tv2,tishi;
	private LinearLayout l1, l2, l3, l4, l5;
	private Youhui_Vo yh;
	private FinalBitmap fb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhuixiangqing_view);
		super.titleView.setText("优惠详情");
		super.templateButtonRight.setVisibility(View.VISIBLE);
		// This must run before init, because init starts the detail request, which reads youhui's
		// id and name.
		youhui = (Youhui_Vo) getIntent().getSerializableExtra("youhui_id");
		fb = FinalBitmap.create(this);
		fb.configLoadfailImage(R.drawable.youhui_xq_d_img);
		fb.configLoadingImage(R.drawable.youhui_xq_d_img);
		init();
		// The bundled placeholder is scaled to the screen width and shown until the network image
		// arrives.
		image.setImageBitmap(BitmapUtiles.scaleBitmapforWidth(
				BitmapFactory.decodeResource(getResources(),
						R.drawable.youhui_xq_d_img), FlyApplication.widthPixels));
		showListener();
		// The share text is built from the intent's offer, so it shows the name and id passed in,
		// not the server's copy.
		super.shareUrl = "搜食记 上【"
				+ youhui.getJuan_name()
				+ "】免费兑换进行中，快来领取吧！想了解更多四川美食优惠资讯，尽在搜食记，详情猛戳 >>>"
				+ "http://share.example/index.php/youhui/statlog?id=" + youhui.getId()+"分享内容";
	}

	@Override
	public void init() {
		image = (ImageView) findViewById(R.id.image);
		text1 = (TextView) findViewById(R.id.tv10);
		tv = (TextView) findViewById(R.id.tv);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
		tv_neirong = (TextView) findViewById(R.id.tv_neirong);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_tishi = (TextView) findViewById(R.id.tv_tishi);
		tv_yanzhengma = (TextView) findViewById(R.id.tv_yanzhengma);
		commit = (Button) findViewById(R.id.commit);
		tishi=(TextView) findViewById(R.id.tishi);
		l1 = (LinearLayout) findViewById(R.id.l1);
		l2 = (LinearLayout) findViewById(R.id.l2);
		l3 = (LinearLayout) findViewById(R.id.l3);
		l4 = (LinearLayout) findViewById(R.id.l4);
		l5 = (LinearLayout) findViewById(R.id.l5);
		tv2=(TextView) findViewById(R.id.tv2);
		getYouhuiXQ();
	}

	/**
	 * Shows or hides the five shop-detail rows together.
	 */
	private void setVisibility(int i) {
		l1.setVisibility(i);
		l2.setVisibility(i);
		l3.setVisibility(i);
		l4.setVisibility(i);
		l5.setVisibility(i);
	}

	private Youhui_Vo youhui;

	private void getYouhuiXQ() {
		new ItktOtherAsyncTask<Void, Void, Youhui_list_Vo>(true, "加载详情") {
			@Override
			public Youhui_list_Vo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().upLoad(youhui.getId(),youhui.getJuan_name(),FlyApplication.username,FlyApplication.addr);
			}
			@Override
			public void after(Youhui_list_Vo result) {
				// Only response code "0" updates the screen; a null or failed result leaves the
				// layout as inflated.
				if (result != null && "0".equals(result.getCode())) {
					yh = result.getYouhui();
					text1.setText(result.getYouhui().getJuan_name());
					tv.setText(result.getYouhui().getShop_name());
					// With empty content, the shop-detail rows are shown and the tip is hidden.
					// With non-empty content, the rows are hidden and only the content text is
					// shown.
					if(StringUtil.isNullOrEmpty(result.getYouhui().getContent())){
						setVisibility(View.VISIBLE);
						tv_tishi.setVisibility(View.GONE);
						tv2.setVisibility(View.GONE);
						tv_phone.setText(result.getYouhui().getShop_phone());
						tv_neirong.setText(result.getYouhui().getShop_xq());
						tv_beizhu.setText(result.getYouhui().getShop_bz());
						tv_address.setText(result.getYouhui().getShop_address());
						tv_time.setText(result.getYouhui().getStart() + " 至 "
								+ result.getYouhui().getEnd());
					}else{
						setVisibility(View.GONE);
						tv_tishi.setVisibility(View.VISIBLE);
						tv2.setVisibility(View.VISIBLE);
						tv_tishi.setText(result.getYouhui().getContent());
					}
					// This runs after yh is assigned, because LoadImg reads yh's image path.
					LoadImg();
					// Status "0" hides the claim controls. "1" shows an enabled orange button. "2"
					// shows the stored code and a grey, unclickable button. Any other value leaves
					// these views untouched.
					if ("0".equals(result.getStatus())) {
						tv_yanzhengma.setVisibility(View.GONE);
						commit.setVisibility(View.GONE);
						tishi.setVisibility(View.GONE);
					} else if ("1".equals(result.getStatus())) {
						tv_yanzhengma.setVisibility(View.GONE);
						commit.setVisibility(View.VISIBLE);
						tishi.setVisibility(View.VISIBLE);
						commit.setBackgroundResource(R.drawable.choujiang_orange_btn);
					} else if ("2".equals(result.getStatus())) {
						tv_yanzhengma.setText("活动码： " + result.getYouhuima());
						tv_yanzhengma.setVisibility(View.VISIBLE);
						commit.setVisibility(View.VISIBLE);
						tishi.setVisibility(View.VISIBLE);
						commit.setBackgroundResource(R.drawable.choujiang_hui_btn);
						commit.setClickable(false);
						commit.setFocusable(false);
					}
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}

	/**
	 * The URL is Img_Head_Url followed by the offer's relative image path. A null bitmap keeps the
	 * placeholder set in beforeLoadImage.
	 */
	private void LoadImg() {
		new LoadImgAsyncTask(new LoadImgAsyncTask.LoadImageAsyncTaskCallBack() {

			@Override
			public void beforeLoadImage() {
				image.setImageBitmap(BitmapUtiles.scaleBitmapforWidth(BitmapFactory.decodeResource(getResources(),
								R.drawable.youhui_xq_d_img),FlyApplication.widthPixels));
			}

			@Override
			public void afterLoadImage(Bitmap bitmap) {
				if (bitmap != null) {
					image.setImageBitmap(BitmapUtiles.scaleBitmapforWidth(bitmap, FlyApplication.widthPixels));
				}
			}
		}).execute(FlyApplication.Img_Head_Url + yh.getXiangqingtu());
	}

	@Override
	public void showListener() {
		image.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				Intent intent = new Intent(YouhuiXiangqingActivity.this,
						SaveImgActivity.class);
				// This uses the intent's offer rather than yh, so the long press works before the
				// detail request returns.
				intent.putExtra(imgurl, FlyApplication.Img_Head_Url
						+ youhui.getXiangqingtu());
				startActivity(intent);
				// Returning true consumes the long press so no click follows.
				return true;
			}
		});
		commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LingQu();
			}

		});
	}

	/**
	 * Claims the offer using yh's id and name plus the current username.
	 */
	protected void LingQu() {
		new ItktOtherAsyncTask<Void, Void, Youhui_lq_Vo>(true, "正在领取...") {

			@Override
			public Youhui_lq_Vo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().LingQu(yh.getId(),
						yh.getJuan_name(), FlyApplication.username);
			}

			@Override
			public void after(Youhui_lq_Vo result) {
				if (null != result) {
					// On success, the button switches to the same grey, unclickable state used for
					// status "2". Any other code shows a short failure toast, and a null result
					// does nothing.
					if ("0".equals(result.getCode()))// 领取成功
					{
						tv_yanzhengma.setVisibility(View.VISIBLE);
						tv_yanzhengma.setText("活动码： " + result.getYouhuima());
						commit.setBackgroundResource(R.drawable.choujiang_hui_btn);
						commit.setClickable(false);
						commit.setFocusable(false);
					} else {
						showShortToastMessage("领取失败");
					}
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}
}
