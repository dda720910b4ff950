/*
 * Portrait player screen: sets no-title and keep-screen-on flags, inflates v_video, finds its
 * views and registers the surface callback.
 */
package com.pridenix.searchingforfood.activity.vidoeplayer;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.pridenix.searchingforfood.R;

/**
 * 视频竖屏的播放界面
 */
public class VideoVActivity extends BaseVideoPlayActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v_video);
		// Starts fresh; findVideoId does not use its third argument.
		findVideoId(true, false,0);

		initSurfaceView();
	}

}
