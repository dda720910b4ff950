/*
 * Shows the user's prizes. onCreate sets up the title bar and starts one background request
 * through ItktOtherAsyncTask with the waiting dialog shown. The reply fills the customer-service
 * text and then either binds the list or shows the empty view.
 */
package com.pridenix.searchingforfood.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.adapter.MyPrizeAdapter;
import com.pridenix.searchingforfood.beans.Prizes;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

/**
 * 我的中奖纪录
 */
public class MyPrizeActivity extends AbstractActivity {
	private ListView listview;
	private TextView kefuView, emptyView; // 客服说明、暂无记录
	private MyPrizeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("我的奖品");
		templateButtonRight.setVisibility(View.GONE);
		setContentView(R.layout.myprize_view);
		listview = (ListView) findViewById(R.id.listview);
		kefuView = (TextView) findViewById(R.id.textView1);
		emptyView = (TextView) findViewById(R.id.textView2);
		// The adapter is attached to the list only after data arrives.
		adapter = new MyPrizeAdapter(this);
		getPrizes();
	}

	private void getPrizes() {
		new ItktOtherAsyncTask<Void, Void, Prizes>(true, "获取奖品信息...") {
			@Override
			public Prizes before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getPrizes();
			}

			@Override
			public void after(Prizes result) {
				// The service text is updated whatever the result code is.
				if (result.getKefu() != null) {
					kefuView.setText(result.getKefu());
				}
				// Code "0" with a non-empty list means there is data. Any other code, a null list
				// or an empty list hides the list and shows the empty view.
				if ("0".equals(result.getCode()) && result.getJson() != null && result.getJson().size() != 0) {
					adapter.setPrizes(result.getJson());
					listview.setAdapter(adapter);
				} else {
					listview.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}
}
