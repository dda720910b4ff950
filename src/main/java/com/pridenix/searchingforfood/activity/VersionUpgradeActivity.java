/*
 * Upgrade screen. It hands the download URL from its intent to VersionService through a static
 * field and starts the service when the button is tapped. UpgradeReceiver follows the download
 * through broadcasts with action com.version.upgrade.
 */
package com.pridenix.searchingforfood.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;

/**
 * 版本升级：点“升级”后由VersionService下载，这里显示下载进度
 */
public class VersionUpgradeActivity extends AbstractActivity {
	private ProgressBar progressBar1;
	private TextView textView1, textView2;
	private Button button1;
	private UpgradeReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("版本升级");
		templateButtonRight.setVisibility(View.GONE);
		setContentView(R.layout.newversion_view);
		// Stored before the service can be started, because the service reads this static field.
		VersionService.url = getIntent().getStringExtra("downloadUrl");
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		button1 = (Button) findViewById(R.id.button1);
		receiver = new UpgradeReceiver();
		// Registered here and unregistered in onDestroy, so progress arrives only while this
		// screen exists.
		registerReceiver(receiver, new IntentFilter("com.version.upgrade"));
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled after the first tap, so this screen starts the service only once.
				button1.setEnabled(false);
				textView1.setText("正在下载...");
				startService(new Intent(VersionUpgradeActivity.this, VersionService.class));
			}
		});
	}

	/**
	 * 下载进度（FLAG 0，PERCENT 为百分比）与下载结束（FLAG 1）
	 */
	class UpgradeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing FLAG reads as -1 and is ignored. Flag 0 updates the bar and label with the
			// percentage, so 42 shows 42%. Flag 1 closes the screen.
			int flag = intent.getIntExtra(VersionService.FLAG, -1);
			if (flag == 0) {
				int num = intent.getIntExtra(VersionService.PERCENT, 0);
				progressBar1.setProgress(num);
				textView2.setText(num + "%");
			} else if (flag == 1) {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
