/*
 * Three-page first-run guide. All three page views are inflated up front and kept in views, and
 * the inner PagerAdapter adds and removes those same objects as the ViewPager pages. The button on
 * the last page records that the guide was seen and moves on to FirstActivity.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.util.SharedPreferenceUtil;

import java.util.ArrayList;

/**
 * 首次使用的引导页，最后一页点“立即体验”进入首页
 */
public class HelpActivity extends Activity {
	private ViewPager viewpager;
	private ArrayList<View> views;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_view);
		LayoutInflater inflater = LayoutInflater.from(this);
		views = new ArrayList<View>();
		views.add(inflater.inflate(R.layout.help_1_view, null));
		views.add(inflater.inflate(R.layout.help_2_view, null));
		View last = inflater.inflate(R.layout.help_3_view, null);
		views.add(last);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter reads views, so the list is filled before setAdapter.
		viewpager.setAdapter(new HelpAdapter());
		last.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 引导已看过，下次启动直接进入首页
				SharedPreferenceUtil.saveBoolean(HelpActivity.this, SplashActivity.first, true);
				startActivity(new Intent(HelpActivity.this, FirstActivity.class));
				// finish removes the guide from the back stack, so Back from the next screen does
				// not return here.
				finish();
			}
		});
	}

	class HelpAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is its own key, so the object from instantiateItem is compared by
			// identity.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the prebuilt view instead of inflating a new one, so each page keeps its state
			// while the activity lives.
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in views for the next instantiateItem.
			container.removeView((View) object);
		}
	}

}
