/*
 * Shows a prize wheel screen: onCreate sizes a Circleview to the screen width and a 300 dip
 * height, centers it in the Lottery layout and listens for clicks on it. The wheel is disabled
 * while prize information loads through ItktOtherAsyncTask, and again on each click before
 * loadDataResult runs. It becomes clickable again only when mhandler receives a message whose what
 * is 1, and Circleview is given mhandler, so it can post that message.
 */
package com.pridenix.searchingforfood.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.AbstractActivity;
import com.pridenix.searchingforfood.activity.ChoujiangDialog;
import com.pridenix.searchingforfood.activity.Circleview;
import com.pridenix.searchingforfood.beans.WinningInformationVo;
import com.pridenix.searchingforfood.util.PxAndDip;

import net.tsz.afinal.FinalBitmap;

/**
 * 抽奖
 *
 */
public class Turntable extends AbstractActivity implements View.OnClickListener,ChoujiangDialog.MyDialogListener {

    private RelativeLayout mLayout;
    private RelativeLayout.LayoutParams parmas;
    Circleview wheel;
    private Handler mhandler;
    private ImageView ivBg;
    private FinalBitmap fb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choujiang_view);
        templateButtonRight.setVisibility(View.GONE);
        // 获取屏幕尺寸
        mLayout = (RelativeLayout) findViewById(R.id.Lottery);
        ivBg = (ImageView) findViewById(R.id.iv1);
        int screnWidth = getWindowManager().getDefaultDisplay().getWidth();
        getWindowManager().getDefaultDisplay().getHeight();

        mhandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages with any other what value are ignored.
                switch (msg.what) {
                    case 1:
                        complete();
                        break;

                }
            }
        };
        wheel = new Circleview(this, screnWidth, mhandler);
        // dip2px converts 300 dip into pixels for the current screen density, so the wheel keeps
        // the same physical height across devices.
        parmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, PxAndDip.dip2px(this, 300f));
        parmas.addRule(RelativeLayout.CENTER_IN_PARENT);// 设置图片居中
        mLayout.addView(wheel, parmas);
        wheel.setOnClickListener(this);

        loadDataInfo();
    }

    /**
     * 加载抽奖信息
     */
    private void loadDataInfo() {
        // Disabled before the task starts, so a click cannot begin a draw while the information is
        // still loading.
        wheel.setEnabled(false);
        new ItktOtherAsyncTask<Void, Void, WinningInformationVo>(){
            @Override
            public WinningInformationVo before(Void... params) throws Exception {
                return null;
            }
            @Override
            public void after(WinningInformationVo result) {

            }
            @Override
            public void exception() {

            }

        }.execute();

    }

    private void showDialog(String fen, String content) {
    }

    @Override
    public void onClick(View v) {
        // Disabling first blocks repeated clicks until complete runs.
        wheel.setEnabled(false);

        loadDataResult();

    }

    private void loadDataResult() {
    }

    private void complete() {
        wheel.setEnabled(true);
    }

    @Override
    public void doBack_btn() {

    }

    @Override
    public void doCanclerela() {

    }

}
