/*
 * Shows a full-screen splash that fades its root layout in over two seconds while displaying the
 * installed version name, then closes itself and opens the next screen. The boolean stored under
 * the key held in first decides where it goes: when it is false, a default city name is saved
 * under CITY_NAME and HelpActivity opens; otherwise FirstActivity opens.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.util.SharedPreferenceUtil;

public class SplashActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_view);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		relative_01 = (RelativeLayout) findViewById(R.id.relative_01);
		TextView tv = (TextView) findViewById(R.id.text10);
		// Alpha runs from fully transparent to opaque, and the 2000 ms duration is also how long
		// the splash stays, since navigation happens only in onAnimationEnd.
		AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
		aa.setDuration(2000);
		// The version is read from this app's own package info; if the lookup throws, the stack
		// trace is printed and versionName keeps its default value.
		try {
			versionName = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tv.setText("版本：" + versionName);
		relative_01.setAnimation(aa);
		relative_01.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				Intent intent = new Intent();
				// This class only reads this key and never writes it, so something else must set
				// it to true for FirstActivity to be chosen.
				boolean guideShown = SharedPreferenceUtil.getBoolean(
						SplashActivity.this, first);
				if (!guideShown) {
					SharedPreferenceUtil.saveString(SplashActivity.this,
							CITY_NAME, "重庆市");
					intent.setClass(SplashActivity.this, HelpActivity.class);
				} else {
					intent.setClass(SplashActivity.this, FirstActivity.class);
				}
				startActivity(intent);
			}
		});
	}

	private RelativeLayout relative_01;
	public static String first = "first";
	private String versionName;
	public static final String CITY_NAME = "cityname";

}
