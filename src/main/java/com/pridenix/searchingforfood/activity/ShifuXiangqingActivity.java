/*
 * Shows one restaurant's detail: a header image, a thumbnail gallery and three tabs (introduction,
 * reviews, related videos), each in its own frame. onCreate reads the id and an optional video
 * list from the intent and starts two remote requests, one for the image list and one for the
 * details. It also registers a receiver that raises the review count. The image-list result fills
 * `list` and the gallery; the selection listener and the receiver both read `list`. The details
 * result builds the share text and the introduction fragment. The review and video fragments are
 * created on the first check of their tab. onDestroy unregisters the receiver and cancels running
 * requests.
 */
package com.pridenix.searchingforfood.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.adapter.MyGalleryAdapter_01;
import com.pridenix.searchingforfood.beans.ShiFuVo;
import com.pridenix.searchingforfood.beans.ShiFuXiangQing_Vo;
import com.pridenix.searchingforfood.beans.ShiFu_Video_Vo;
import com.pridenix.searchingforfood.fragment.JingCaiDianPingFragment;
import com.pridenix.searchingforfood.fragment.ShiFuJieShaoFragment;
import com.pridenix.searchingforfood.fragment.XiangGuanShiPinFragment;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.view.MyGallery;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * @description : 食府详情界面
 * 
 */
public class ShifuXiangqingActivity extends AbstractActivity implements IBase {

	public static final String UPDATECOMMENTNUM_ACTION = "com.updatecommentnum.shifuxiangqing";
	public static final String JieMu_Boolean = "jiemu_boolean";

	/**
	 * True until the reviews fragment has been added; flag01 does the same for the videos
	 * fragment, so re-checking a tab keeps the existing fragment.
	 */
	private boolean flag = true;

	private boolean flag01 = true;
	/**
	 * When true and no video list came in the intent, init fetches the videos by restaurant id.
	 */
	private boolean jiemu_boolean = false;

	private ImageView imag;
	private String shifuid;
	private MyGallery hlistview;
	private FrameLayout framelayout;
	private FrameLayout framelayout01;
	private FrameLayout framelayout02;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;
	private RadioGroup radiogroup;
	private AsyncTask<Void, Void, ShiFu_Img_list_Vo> asynctask;
	private AsyncTask<Void, Void, ShiFuXiangQing_Vo> asynctask1;
	private ScrollView scrollView1;
	private LinearLayout.LayoutParams params;
	private ArrayList<ShiFu_Video_Vo> shipin;
	private FinalBitmap fb;

	private ShiFu_Img_list_Vo list;

	private int imgheight;

	private int imgwidth;
	private DisplayMetrics dm;

	private UpdateCommentNumReceiver receiver;

	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super
				.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.shifuxiangqing_view, null);
		setContentView(view);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Intent intent = this.getIntent();
		shifuid = intent.getStringExtra("shifu_id");
		shipin = (ArrayList<ShiFu_Video_Vo>) getIntent().getSerializableExtra("shipin");
		jiemu_boolean = getIntent().getBooleanExtra(JieMu_Boolean, false);
		titleView.setText("食府详情");
		init();
		// This one drawable is both the header's placeholder and, below, FinalBitmap's image for
		// failed loads.
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_jiemu_caipu);
		getImg();
		getDetail();
		showListener();
		receiver = new UpdateCommentNumReceiver();
		IntentFilter intentFilter = new IntentFilter(UPDATECOMMENTNUM_ACTION);
		registerReceiver(receiver, intentFilter);
		fb = FinalBitmap.create(this);
		fb.configLoadfailImage(bitmap);
		imgwidth = FlyApplication.widthPixels;
		// Height is a fixed fraction of screen width; for example, a width of 1080 gives (int)
		// 716.15 = 716.
		imgheight = (int) (imgwidth * 0.6631016042780749);
		params = new LinearLayout.LayoutParams(imgwidth, imgheight);
		imag.setLayoutParams(params);
		imag.setImageBitmap(bitmap);
	}

	@Override
	protected void onDestroy() {
		super
				.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		if (asynctask != null) {
			// Only tasks still running are cancelled and cleared; pending or finished ones are
			// left as they are.
			if (asynctask.getStatus() == AsyncTask.Status.RUNNING) {
				asynctask.cancel(true);
				asynctask = null;
			}
		}
		if (asynctask1 != null) {
			if (asynctask1.getStatus() == AsyncTask.Status.RUNNING) {
				asynctask1.cancel(true);
				asynctask1 = null;
			}
		}
	}

	public class UpdateCommentNumReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(UPDATECOMMENTNUM_ACTION)) {
				// Stores and shows the count plus one, so each review written adds one. The list
				// field is null until getImg succeeds.
				list.setCountdp((Integer.parseInt(list.getCountdp()) + 1) + "");
				radioButton2.setText("精彩点评(" + list.getCountdp() + ")");
			}
		}
	}

	private void getImg() {
		// Unlike the details request, this one passes no message text.
		asynctask = new ItktOtherAsyncTask<Void, Void, ShiFu_Img_list_Vo>(false) {
			@Override
			public ShiFu_Img_list_Vo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getShifu_img_list_vo(shifuid);
			}

			@Override
			public void after(ShiFu_Img_list_Vo result) {
				// A code of "2" is ignored, leaving `list` null and the gallery empty; any other
				// code is taken as success.
				if (!"2".equals(result.getCode())) {
					list = result;
					radioButton2.setText("精彩点评(" + result.getCountdp() + ")");
					hlistview.setAdapter(new MyGalleryAdapter_01(ShifuXiangqingActivity.this, result.getJson()));
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	private void getDetail() {
		asynctask1 = new ItktOtherAsyncTask<Void, Void, ShiFuXiangQing_Vo>("获取食府详情..", true) {
			@Override
			public ShiFuXiangQing_Vo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getShifuxiangqing(shifuid);
			}

			@Override
			public void after(ShiFuXiangQing_Vo result) {
				if (!"2".equals(result.getCode())) {
					// The share text combines the restaurant name, address and a detail link
					// carrying the restaurant id.
					shareUrl = "我在搜食记APP中发现了一家不错的食府：《" + result.getJson().getRest_name() + "》;" + result.getJson().getAddress() + ";点评 详情>>http://shop.example/index.php/shifu/getxiangxi"
							+ "?id=" + result.getJson().getId();
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction transaction = fm.beginTransaction();
					// The introduction goes into framelayout, the frame the first tab shows.
					transaction.replace(R.id.framelayout, ShiFuJieShaoFragment
							.newInstance(getApplicationContext(), result));
					transaction.commitAllowingStateLoss();
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

	@Override
	public void init() {
		imag = (ImageView) findViewById(R.id.image);
		hlistview = (MyGallery) findViewById(R.id.hlistview);
		framelayout = (FrameLayout) findViewById(R.id.framelayout);
		framelayout01 = (FrameLayout) findViewById(R.id.framelayout01);
		framelayout02 = (FrameLayout) findViewById(R.id.framelayout02);

		radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
		radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
		radioButton3 = (RadioButton) findViewById(R.id.radioButton3);

		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		scrollView1 = (ScrollView) findViewById(R.id.scrollView1);

		// Needs dm, which onCreate fills before calling init.
		setGalleryLeft();
		// A non-empty passed list reveals the videos tab. A passed empty list leaves the tab as
		// the layout sets it, and so does a null list when jiemu_boolean is false.
		if (shipin != null) {
			if (shipin.size() != 0) {
				radioButton3.setVisibility(View.VISIBLE);
			}
		} else if (shipin == null && jiemu_boolean) {
			getShipinIsID();
		}
	}

	@SuppressWarnings("deprecation")
	private void setGalleryLeft() {
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) hlistview.getLayoutParams();
		// Left margin is minus half the screen width minus 65dp; at 1080px wide and density 3 that
		// is -(540 + 195) = -735px.
		mlp.setMargins(-(dm.widthPixels / 2 + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, dm)),
				mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
	}

	private void getShipinIsID() {
		@SuppressWarnings("unchecked")
		AsyncTask<Void, Void, ShiFuVo> task = new MyAsyncTask<Void, Void, ShiFuVo>(this, false, false) {
			@Override
			public ShiFuVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getShiPin_Vo(shifuid);
			}

			@Override
			public void after(ShiFuVo result) {
				// Only code "0" changes the tab: it is shown for a non-empty list and hidden
				// otherwise. Other codes leave it unchanged.
				if ("0".equals(result.getCode())) {
					if (result.getShipin() != null) {
						if (result.getShipin().size() != 0) {
							// Stored so the videos fragment receives this list when its tab is
							// first checked.
							shipin = result.getShipin();
							radioButton3.setVisibility(View.VISIBLE);
						} else {
							radioButton3.setVisibility(View.GONE);
						}
					} else {
						radioButton3.setVisibility(View.GONE);
					}

				}
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}

	@Override
	public void showListener() {
		hlistview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The adapter was built from list.getJson(), so a gallery position indexes the
				// same item. Its fujian value, appended to the image base URL, loads into the
				// header.
				fb.display(imag, FlyApplication.Img_Head_Url + list.getJson().get(position).getFujian());
			}

		});

		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab shows its own frame and hides the other two.
				if (checkedId == R.id.radioButton1) {
					framelayout.setVisibility(View.VISIBLE);
					framelayout01.setVisibility(View.GONE);
					framelayout02.setVisibility(View.GONE);
				}
				if (checkedId == R.id.radioButton2) {
					// Posted so the scroll to the top runs after the current event, once the frame
					// swap has been applied.
					scrollView1.post(new Runnable() {
						@Override
						public void run() {
							scrollView1.scrollTo(0, 0);
						}
					});
					framelayout.setVisibility(View.GONE);
					framelayout01.setVisibility(View.VISIBLE);
					framelayout02.setVisibility(View.GONE);
					if (flag) {
						FragmentManager fm = getSupportFragmentManager();
						FragmentTransaction transaction = fm.beginTransaction();
						transaction.replace(R.id.framelayout01, JingCaiDianPingFragment.newInstance(
								ShifuXiangqingActivity.this, shifuid));
						transaction.commitAllowingStateLoss();
						flag = false;
					}

				}
				if (checkedId == R.id.radioButton3) {
					scrollView1.post(new Runnable() {
						@Override
						public void run() {
							scrollView1.scrollTo(0, 0);
						}
					});
					framelayout.setVisibility(View.GONE);
					framelayout01.setVisibility(View.GONE);
					framelayout02.setVisibility(View.VISIBLE);
					if (flag01) {
						FragmentManager fm = getSupportFragmentManager();
						FragmentTransaction transaction = fm.beginTransaction();
						// The fragment gets whatever shipin holds at this first check; later
						// changes to the field do not reach it.
						transaction.replace(R.id.framelayout02, XiangGuanShiPinFragment.newInstance(
								getApplicationContext(), shipin));
						transaction.commitAllowingStateLoss();
						flag01 = false;
					}
				}
			}
		});
	}
}
