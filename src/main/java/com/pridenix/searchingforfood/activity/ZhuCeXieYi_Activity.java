/*
 * Shows the registration agreement screen: it sets the title, hides the right template button, and
 * inflates the agreement layout.
 */
package com.pridenix.searchingforfood.activity;

import android.os.Bundle;
import android.view.View;

import com.pridenix.searchingforfood.R;

public class ZhuCeXieYi_Activity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.titleView.setText("注册协议");
		super.templateButtonRight.setVisibility(View.INVISIBLE);
		setContentView(R.layout.youghu_zhuce_xieyi);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
