/*
 * Shows the recipe screen. On create it fetches page 1 from RemoteImpl in a background task. When
 * the task returns, it fills two frames: one with a list fragment built from the result's lists,
 * and one with a search fragment built from its dictionary entries. The right title button then
 * swaps which frame is visible. If the request fails, exception does nothing and both frames stay
 * empty.
 */
package com.pridenix.searchingforfood.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.MamaWeidaoList;
import com.pridenix.searchingforfood.fragment.Mamaweidao_Sousuo_fragment;
import com.pridenix.searchingforfood.fragment.Mamaweidao_shouyeFragment;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

/**
 * 菜谱
 */
public class Mamaweidao_Activity extends AbstractActivity implements IBase{
	
	private FrameLayout framelayout1;
	private FrameLayout framelayout2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlyApplication.flag = 2;
		titleView.setText("菜谱");
		templateButtonRight.setImageResource(R.drawable.img_daohang);
		setContentView(R.layout.mamaweidao);
		init();
		getContent();
		showListener();
	}

	@Override
	public void init() {
		framelayout1 = (FrameLayout)findViewById(R.id.mamaweidao_content);
		framelayout2 = (FrameLayout)findViewById(R.id.mamaweidao_content2);
	}

	private void getContent() {
		new AbstractActivity.ItktOtherAsyncTask<Void, Void, MamaWeidaoList>(true, "获取信息...") {

			@Override
			public MamaWeidaoList before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getMamaWeidaoList(1);
			}
			@Override
			public void exception() {

			}

			@Override
			public void after(MamaWeidaoList result) {
				// Skipped while the activity is finishing, so fragments are not added to a closing
				// screen.
				if(!isFinishing()){
				FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
				beginTransaction.replace(R.id.mamaweidao_content, Mamaweidao_shouyeFragment.newInstance(getApplicationContext(), result.getLists()));
				// commitAllowingStateLoss lets the replace go through even if the reply arrives
				// after the activity has saved its state, where commit would throw. The cost is
				// that this change may be lost when the state is restored.
				beginTransaction.commitAllowingStateLoss();
				
				FragmentTransaction beginTransaction2 = getSupportFragmentManager().beginTransaction();
				beginTransaction2.replace(R.id.mamaweidao_content2, Mamaweidao_Sousuo_fragment.newInstance(Mamaweidao_Activity.this, result.getDictionarys()));
				beginTransaction2.commitAllowingStateLoss();
				}
			}
		}.execute();
	}
	/**
	 * True while the list frame is shown. It starts true to match the icon set in onCreate, and
	 * each click flips it.
	 */
	private boolean listShowing = true;
	@Override
	public void showListener() {
		templateButtonRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Each click hides one frame, shows the other and swaps the icon, so the icon changes
			// together with the state.
			if (listShowing) {
				templateButtonRight.setImageResource(R.drawable.img_daohang_liebiao);
				framelayout1.setVisibility(View.GONE);
				framelayout2.setVisibility(View.VISIBLE);
				listShowing = false;
			}else{
				templateButtonRight.setImageResource(R.drawable.img_daohang);
				framelayout1.setVisibility(View.VISIBLE);
				framelayout2.setVisibility(View.GONE);
				listShowing = true;
			}
			}
		});
	}
}
