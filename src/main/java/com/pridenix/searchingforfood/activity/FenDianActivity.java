/*
 * Hosts a ShiFuListFragment in fendian_framelayout, built with mode 3 and the shiname extra.
 */
package com.pridenix.searchingforfood.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.fragment.ShiFuListFragment;

public class FenDianActivity extends AbstractActivity {

	private String shiname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fendian_view);
		templateButtonRight.setVisibility(View.GONE);
		
		shiname = getIntent().getStringExtra("shiname");

		titleView.setText("分店列表");
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager
				.beginTransaction();

		beginTransaction.replace(
				R.id.fendian_framelayout,
				ShiFuListFragment.newInstance(
						getApplicationContext(), 3,shiname));
		// Avoids an exception if the state has already been saved, at the cost of the transaction
		// possibly being lost on restore; each onCreate replaces the fragment with a fresh one.
		beginTransaction.commitAllowingStateLoss();
	}

}
