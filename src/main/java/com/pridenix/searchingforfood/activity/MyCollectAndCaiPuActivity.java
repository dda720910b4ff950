/*
 * Hosts the favourites and my-recipes fragments in two stacked frame layouts and switches between
 * them with a radio group. The favourites fragment is added at startup. The recipe fragment is
 * built only the first time its button is checked; after that, switching only toggles visibility,
 * so neither fragment is recreated.
 */
package com.pridenix.searchingforfood.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.fragment.MyCaiPuFragment;
import com.pridenix.searchingforfood.fragment.MyCollectFragment;

/**
 * 我的收藏 和我的菜谱 界面
 */
public class MyCollectAndCaiPuActivity extends AbstractActivity implements IBase{
	private FrameLayout mycollect_framelayout,mycaipu_framelayout;
	private RadioGroup radiogroup;
	/**
	 * Stays true until the recipe fragment has been placed, so later checks of radioButton2 skip
	 * the transaction.
	 */
	private boolean caipuNotAdded =true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflating with a null parent drops the root's layout params, so MATCH_PARENT is set by
		// hand before setContentView.
		View v = LayoutInflater.from(this).inflate(R.layout.mycollect, null);
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(v);
		titleView.setText("我的收藏");
		templateButtonRight.setVisibility(View.GONE);
		init();
		showListener();
	}
	@Override
	public void init() {
		mycollect_framelayout = (FrameLayout) findViewById(R.id.mycollect_framelayout);//我的收藏页面布局
		mycaipu_framelayout = (FrameLayout) findViewById(R.id.mycaipu_framelayout);//我的菜谱页面布局
		radiogroup =(RadioGroup) findViewById(R.id.radiogroup);//我的收藏和我的菜谱的切换按钮
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.mycollect_framelayout,
				MyCollectFragment.newInstance(this));
		// commitAllowingStateLoss lets the commit go ahead even after state has been saved; the
		// cost is that the change may be missing when the activity is restored.
		ft.commitAllowingStateLoss();
	}
	@Override
	public void showListener() {
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The two ids exclude each other, so each check shows exactly one container and
				// hides the other.
				if(checkedId==R.id.radioButton1){
					mycollect_framelayout.setVisibility(View.VISIBLE);	
					mycaipu_framelayout.setVisibility(View.GONE);
				}
				if(checkedId==R.id.radioButton2){
					mycollect_framelayout.setVisibility(View.GONE);	
					mycaipu_framelayout.setVisibility(View.VISIBLE);
					// 我的菜谱页面只在第一次切换时加载
					if(caipuNotAdded){
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
						ft.replace(R.id.mycaipu_framelayout,
								MyCaiPuFragment.newInstance(MyCollectAndCaiPuActivity.this));
						ft.commitAllowingStateLoss();
					caipuNotAdded =false;
					}
				}
				
			}
		});
		
	}
	
}
