/*
 * Shows one program's details and plays its episodes through the inherited video player. onCreate
 * reads the program from the intent, starts a background fetch of its video list, and on success
 * fills the details fragment and the episode gallery and picks the starting url from the program's
 * sequence. When NetWorkUtil.ONLYWAP is false, playback is held back until the cover image or the
 * dialog's positive button enables it. Two receivers registered in onCreate and released in
 * onDestroy handle connectivity toasts and a VIDEO_CLEAR broadcast that closes the screen. A radio
 * group switches between the details fragment and a second fragment that is built on first use.
 */
package com.pridenix.searchingforfood.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.vidoeplayer.BaseVideoPlayActivity;
import com.pridenix.searchingforfood.adapter.MyGalleryAdapter;
import com.pridenix.searchingforfood.beans.ProgramVo;
import com.pridenix.searchingforfood.beans.Program_Video_Vo;
import com.pridenix.searchingforfood.fragment.ProgramIlikeFragment;
import com.pridenix.searchingforfood.fragment.ProgramXiangqingFragment;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.NetWorkUtil;
import com.pridenix.searchingforfood.view.HorizontalListView;

public class ProgramDetailsActivity extends BaseVideoPlayActivity implements IBase,MyDialog.MyDialogListener {

    /**
     * Read from the launching intent's "ProgramVo" extra. Its sequence is the index of the episode
     * to start on, and it is also sent to the server as a string.
     */
    private ProgramVo pv; // 节目列表内的对象
    private HorizontalListView gallery;
    private MyGalleryAdapter adapter;
    private ImageView image;
    private RelativeLayout relative_01;
    private TextView text10;
    private LinearLayout linearLayout1;
    private FrameLayout framelayout;
    private FrameLayout framelayout01;
    private RadioGroup radiogroup;
    private RadioButton radioButton1, radioButton2;
    /**
     * Stays true until the second tab first builds ProgramIlikeFragment, so that fragment is added
     * only once however often the tab is rechecked.
     */
    private boolean flag = true;
    /**
     * Set from the fetch result and handed to MyGalleryAdapter, whose items supply the paths of
     * the other episodes.
     */
    private Program_Video_Vo pv_list;// 这个节目的相关视频
    private ProgramIlikeFragment ilikeFragment;
    /**
     * Kept so that onDestroy can cancel the load if it is still running.
     */
    private AsyncTask<Void, Void, Program_Video_Vo> asynctask;
    /**
     * False when the screen opened on a 2G/3G network. Gallery taps then only record the url, and
     * playback waits for the dialog's positive button or a tap on the cover image, which set it
     * back to true.
     */
    private boolean playVideo_flag = true;
    /**
     * Created only when onCreate sees ONLYWAP false, so it is null otherwise; the image click
     * checks for null before showing it.
     */
    private MyDialog myDialog;
    private MyBroadcast myreceiver;
    private MyBroadcast myreceiver_01;
    /**
     * Sending a broadcast with this action makes any open instance clear its player state and
     * finish.
     */
    public static final String VIDEO_CLEAR = "com.video.clear";
    private ViewPager mPager;
    private ProgramXiangqingFragment xiangqingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both receivers are registered before the layout exists and stay registered until
        // onDestroy unregisters them.
        setNetReceiver();
        setContentView(R.layout.programdetails_view);
        init();
        // Kept hidden until the fetch succeeds; after() shows it again.
        relative_01.setVisibility(View.GONE);
        // Refreshes NetWorkUtil's static flags, which the next line reads.
        NetWorkUtil.getNetWorkInfoType(this);
        if (!NetWorkUtil.ONLYWAP) {
            Toast.makeText(ProgramDetailsActivity.this, "当前是2G/3G网络!",
                    Toast.LENGTH_SHORT).show();
            image.setVisibility(View.VISIBLE);
            linearLayout1.setVisibility(View.GONE);
            playVideo_flag = false;
            myDialog = new MyDialog(ProgramDetailsActivity.this, "提示",
                    0);
        }
        titleView.setText("节目详情");
        // The extra must be present, because pv is dereferenced on the next line and again inside
        // the fetch.
        pv = (ProgramVo) getIntent().getSerializableExtra("ProgramVo");
        videoName = pv.getProgram_name();
        findVideoId(true, false, 0);
        initSurfaceView();
        loading.setVisibility(View.VISIBLE);
        getContent();
        showListener();
    }

    private void setNetReceiver() {
        IntentFilter mFilter = new IntentFilter();
        myreceiver = new MyBroadcast();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myreceiver, mFilter);

        IntentFilter mFilter01 = new IntentFilter();
        myreceiver_01 = new MyBroadcast();
        mFilter01.addAction(VIDEO_CLEAR);
        registerReceiver(myreceiver_01, mFilter01);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myreceiver != null) {
            unregisterReceiver(myreceiver);
        }
        if (myreceiver_01 != null) {
            unregisterReceiver(myreceiver_01);
        }
        // Cancels only while the task is RUNNING; a finished or pending task is left alone.
        if (asynctask != null
                && asynctask.getStatus() == AsyncTask.Status.RUNNING) {
            asynctask.cancel(true);
            asynctask = null;
        }
    }

    private void getContent() {
        // The background call asks RemoteImpl for the video list, using the program id and its
        // sequence as a string; after() then builds the screen from the result, and a null result
        // leaves it as loading.
        asynctask = new ItktOtherAsyncTask<Void, Void, Program_Video_Vo>("加载节目详情...",false) {
            @Override
            public Program_Video_Vo before(Void... params) throws Exception {
                return RemoteImpl.getInstance().getProgram_Video_Vo(pv.getId(),pv.getSequence()+"");
            }

            @Override
            public void after(Program_Video_Vo result) {
                if (result != null) {
                    // The share text joins the program name and its uri from the fetched result,
                    // not from the intent's copy.
                    shareUrl = "《" + result.getJiemu().getProgram_name()+"》来自搜食记APP的精彩节目，观看精彩视频： "+ result.getJiemu().getUri();
                    pv_list = result;
                    relative_01.setVisibility(View.VISIBLE);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // The details fragment is shown even when the video list turns out to be
                    // empty.
                    transaction.replace(R.id.framelayout, ProgramXiangqingFragment.newInstance(getApplicationContext(), result));
                    transaction.commitAllowingStateLoss();
                    if (result.getList()!= null && result.getList().size() != 0) {
                        // The sequence must be a valid index. Example: with three videos, sequence
                        // 2 selects the third path; sequence 3 or -1 hides the gallery and shows
                        // "视频地址错误".
                        if (result.getList().size() > pv.getSequence()&& pv.getSequence() >= 0) {
                            url = result.getList().get(pv.getSequence())
                                    .getPath();
                            adapter = new MyGalleryAdapter(
                                    ProgramDetailsActivity.this, pv_list);
                            adapter.setPlayingPosition(pv.getSequence());
                            gallery.setVisibility(View.VISIBLE);
                            gallery.setAdapter(adapter);
                            // When playback is held back, url is still set, so a later
                            // preMediaplayer call from the image or dialog plays this episode.
                            if (playVideo_flag) {
                                preMediaplayer();
                            }
                        } else {
                            gallery.setVisibility(View.GONE);
                            relative_01.setVisibility(View.GONE);
                            text10.setVisibility(View.VISIBLE);
                            text10.setText("视频地址错误");
                        }
                    } else {
                        gallery.setVisibility(View.GONE);
                        relative_01.setVisibility(View.GONE);
                        text10.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void exception() {
            }
        }.execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Player state is cleared before the default key handling, which can close the activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            clearInfor();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void init() {
        gallery = (HorizontalListView) findViewById(R.id.hlistview);
        image = (ImageView) findViewById(R.id.image);
        linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        relative_01 = (RelativeLayout) findViewById(R.id.relative_01);
        text10 = (TextView) findViewById(R.id.text10);
        framelayout = (FrameLayout) findViewById(R.id.framelayout);
        framelayout01 = (FrameLayout) findViewById(R.id.framelayout01);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
    }

    @Override
    public void showListener() {
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 网络条件
                NetWorkUtil.getNetWorkInfoType(ProgramDetailsActivity.this);
                // The network is checked again on every tap, so a switch to a ONLYWAP network
                // since opening lets the tap start playback without the dialog.
                if (!NetWorkUtil.ONLYWAP) {
                    if (myDialog != null) {
                        myDialog.show();
                    }
                } else {
                    // The flag must be set before preMediaplayer, so that later gallery taps play
                    // right away instead of only recording the url.
                    playVideo_flag = true;
                    preMediaplayer();
                    image.setVisibility(View.GONE);
                    linearLayout1.setVisibility(View.VISIBLE);
                }
            }
        });

        templateButtonLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearInfor();
                ProgramDetailsActivity.this.finish();
            }
        });

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> gallery, View view,
                    int position, long id) {
                // playingPosition holds the index of the playing episode. Tapping that same item
                // only shows a toast.
                if (adapter.getPlayingPosition() == position) {
                    showShortToastMessage("当前视频正在播放!");
                } else {
                    if (playVideo_flag) {
                        selectVideo(adapter.getItem(position).getPath());
                    } else {
                        url = adapter.getItem(position).getPath();
                    }
                    // The playing position is updated in both branches, so the highlighted item
                    // matches the url that plays now or after the dialog.
                    adapter.setPlayingPosition(position);
                    adapter.notifyDataSetChanged();
                    loading.setVisibility(View.VISIBLE);
                }
            }

        });

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radioButton1 shows the details container and radioButton2 shows the second one;
                // each hides the other.
                if (checkedId == radioButton1.getId()) {
                    framelayout.setVisibility(View.VISIBLE);
                    framelayout01.setVisibility(View.GONE);
                }
                if (checkedId == radioButton2.getId()) {
                    framelayout.setVisibility(View.GONE);
                    framelayout01.setVisibility(View.VISIBLE);
                    if (flag) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // ProgramIlikeFragment gets the activity as its context, unlike the
                        // details fragment, which gets the application context.
                        transaction.replace(R.id.framelayout01,ProgramIlikeFragment.newInstance(ProgramDetailsActivity.this));
                        transaction.commitAllowingStateLoss();
                        flag = false;
                    }
                }
            }
        });
        templateButtonLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProgramDetailsActivity.this.finish();
                clearInfor();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onRestart() {
        // Sets the inherited isBigBack and isPlay flags before super.onRestart runs.
        isBigBack = true;
        isPlay = true;
        super.onRestart();
    }

    @Override
    public void doPositive() {
        // Does the same as the image click's ONLYWAP branch: it enables playback, swaps the cover
        // for the player, and starts the stored url.
        playVideo_flag = true;
        image.setVisibility(View.GONE);
        linearLayout1.setVisibility(View.VISIBLE);
        preMediaplayer();
    }

    @Override
    public void doNegative() {
        myDialog.dismiss();
    }

    @Override
    public void doWeixin() {
    }

    @Override
    public void doWeixinfriend() {
    }

    @Override
    public void doXinlangweibo() {
    }

    @Override
    public void doTencentweibo() {
    }

    @Override
    public void doback() {

    }

    /**
     * One class serves both registered instances, so onReceive checks the action, and either
     * instance reacts to either broadcast.
     */
    public class MyBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetWorkUtil.getNetWorkInfoType(context);
                // With no network only the error toast is shown; the 2G/3G toast is reached only
                // when a network exists and ONLYWAP is false.
                if (NetWorkUtil.NO_NETWORK) {
                    Toast.makeText(ProgramDetailsActivity.this, "网络异常!",Toast.LENGTH_SHORT).show();
                } else {
                    if (!NetWorkUtil.ONLYWAP) {
                        Toast.makeText(ProgramDetailsActivity.this,
                                "当前是2G/3G网络!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if (intent.getAction().equals(VIDEO_CLEAR)) {
                clearInfor();
                ProgramDetailsActivity.this.finish();
            }
        }

    }
}
