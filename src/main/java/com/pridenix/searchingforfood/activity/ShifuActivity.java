/*
 * Hosts the restaurant screen in one of two frames, a list fragment or a search fragment. The
 * "name" extra, true by default, picks which one shows first. In list mode the title bar's right
 * button toggles between the frames and swaps its icon. The search fragment is created with an
 * empty query the first time the toggle shows it. In search mode the button is hidden, and the
 * search fragment gets the "sousuo_content" extra as its query. init must run before showListener
 * because the listener reads both frames.
 */
package com.pridenix.searchingforfood.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.fragment.MeiWeiShiFuFragment;
import com.pridenix.searchingforfood.fragment.ShiFuSouSuoFragment;

public class ShifuActivity extends AbstractActivity implements IBase {
	public static final String name = "name";
	private FrameLayout meiweishifu_frame;
	private FrameLayout meiweishifu_sousuo;
	/**
	 * True until the toggle has added the search fragment; later toggles only switch visibility,
	 * so the fragment and its state are reused.
	 */
	private boolean flag=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super
				.onCreate(savedInstanceState);
		FlyApplication.flag=1;
		titleView.setText("食府");
		boolean showList = getIntent().getBooleanExtra(name, true);
		String content = getIntent().getStringExtra("sousuo_content");
		View view = LayoutInflater.from(this).inflate(R.layout.meiweishifu_view, null);
		setContentView(view);
		init();
		showListener();
		// The list fragment goes into framelayout, which is visible here; the search frame keeps
		// its layout visibility until toggled.
		if (showList) {
			templateButtonRight.setImageResource(R.drawable.img_daohang);
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(R.id.framelayout, MeiWeiShiFuFragment.newInstance(getApplicationContext()));
			transaction.commitAllowingStateLoss();
		}else {
			meiweishifu_frame.setVisibility(View.GONE);
			templateButtonRight.setVisibility(View.GONE);
			meiweishifu_sousuo.setVisibility(View.VISIBLE);
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			// Same container the toggle uses, but the toggle never runs in this mode because its
			// button is gone.
			transaction.replace(R.id.framelayout01, ShiFuSouSuoFragment.newInstance(this, content));
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void init() {
		meiweishifu_frame = (FrameLayout) findViewById(R.id.framelayout);
		meiweishifu_sousuo = (FrameLayout) findViewById(R.id.framelayout01);
	}

	@Override
	public void showListener() {
		templateButtonRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Decides direction by the list frame's current visibility, so the two frames
				// always swap: list showing means switch to search, otherwise back to list.
				if (meiweishifu_frame.getVisibility() == View.VISIBLE) {
					templateButtonRight.setImageResource(R.drawable.img_daohang_liebiao);
					meiweishifu_frame.setVisibility(View.GONE);
					meiweishifu_sousuo.setVisibility(View.VISIBLE);
					if (flag) {
						FragmentManager fm = getSupportFragmentManager();
						FragmentTransaction transaction = fm.beginTransaction();
						transaction.replace(R.id.framelayout01, ShiFuSouSuoFragment.newInstance(ShifuActivity.this, ""));
						transaction.commitAllowingStateLoss();
						flag = false;
					}
				} else {
					templateButtonRight.setImageResource(R.drawable.img_daohang);
					meiweishifu_sousuo.setVisibility(View.GONE);
					meiweishifu_frame.setVisibility(View.VISIBLE);
				}
			}
		});
	}

}
