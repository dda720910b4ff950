/*
 * Shows the app version and two rows that each open WebViewActivity with their own address.
 * onCreate sets the title and hides the right button, then loads the layout, runs init() to find
 * the views and fill their texts, and runs showListener() to attach one shared click listener to
 * both rows.
 */
package com.pridenix.searchingforfood.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;

public class About_us_Activity extends AbstractActivity implements IBase{

	private RelativeLayout weimenhu;
	private RelativeLayout guanfangweibo;
	private RelaLinstener linstener;
	private TextView banbenhao;
	private TextView weimenhuTextView;
	private TextView guanfangweiboTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("关于我们");
		templateButtonRight.setVisibility(View.GONE);
		setContentView(R.layout.about_us);
		// init() must follow setContentView, because its findViewById calls need the layout to be
		// loaded.
		init();
		// showListener() must follow init(), which creates the listener and finds the rows that it
		// attaches.
		showListener();
	}
	@Override
	public void init() {
		weimenhu = (RelativeLayout) findViewById(R.id.weimenhu);
		guanfangweibo = (RelativeLayout) findViewById(R.id.guanfangweibo);
		linstener = new RelaLinstener();
		banbenhao = (TextView) findViewById(R.id.banben);
		banbenhao.setText(getVersion());
		weimenhuTextView = (TextView) findViewById(R.id.weimenhutext);
		weimenhuTextView.setText("http://portal.example/");
		guanfangweiboTextView = (TextView) findViewById(R.id.guanfangweibotext);
		guanfangweiboTextView.setText("http://weibo.com/example_account");
	}

	@Override
	public void showListener() {
		weimenhu.setOnClickListener(linstener);
		guanfangweibo.setOnClickListener(linstener);
	}
	/**
	 * The version is looked up from the package manager; if the lookup throws, the stack trace is
	 * printed and "1.0" is returned instead.
	 */
	private String getVersion() {
		String versionName = "1.0";
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	/**
	 * One listener serves both rows and picks the extras by view id: the first row sends type 0,
	 * the second type 1. A view with neither id still starts WebViewActivity, but without extras.
	 */
	class RelaLinstener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(About_us_Activity.this, WebViewActivity.class);
			if(v.getId() == R.id.weimenhu){
				intent.putExtra("url", "http://portal.example/");
				intent.putExtra("type", 0);
			}
			if(v.getId() == R.id.guanfangweibo){
				intent.putExtra("url", "http://weibo.com/example_account");
				intent.putExtra("type", 1);
			}
			startActivity(intent);
		}
		
	}
}
