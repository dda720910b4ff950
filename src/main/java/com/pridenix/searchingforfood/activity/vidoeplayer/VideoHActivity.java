/*
 * Full-screen, keep-screen-on player on the h_video layout that continues from the shared player's
 * position, titled from the launching intent. The back button and the back key both call
 * leaveInfor to return position and play state. onRestart sets isBigBack and isPlay so the
 * recreated surface resumes playback.
 */
package com.pridenix.searchingforfood.activity.vidoeplayer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pridenix.searchingforfood.R;

public class VideoHActivity extends BaseVideoPlayHActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before setContentView, which requestWindowFeature
        // requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_video);
        findVideoId(false, true);
        title_text.setText(getIntent().getStringExtra(BaseVideoPlayActivity.videoName));
        initSurfaceView();

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                leaveInfor();
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean disposed;
        // Consumed here so default back handling does not run after leaveInfor has already
        // finished with a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leaveInfor();
            disposed = true;
        } else {
            disposed = super.onKeyDown(keyCode, event);
        }
        return disposed;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        isBigBack = true;
        isPlay = true;
        super.onRestart();
    }
}
