/*
 * Hosts a three-page ViewPager that stays in step with a group of three radio buttons, and shows a
 * location line above it. init checks the network once. Without a connection it shows a prompt
 * that opens the wireless settings when tapped; with one it shows FlyApplication.addr at once. A
 * connectivity receiver registered in init starts a timer whenever the network is present. Each
 * tick the timer sends a message to the handler, which hides the spinner and copies the current
 * address into the text. onDestroyView unregisters the receiver and cancels the timer.
 */
package com.pridenix.searchingforfood.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.fragment.adapter.MeiWeiShiFu_FragmentAdapter;
import com.pridenix.searchingforfood.util.NetWorkUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MeiWeiShiFuFragment extends Fragment implements IBase {

	private static Context context;
	private ViewPager viewpager;
	private MeiWeiShiFu_FragmentAdapter meiWeiShiFu_FragmentAdapter;
	private RadioGroup radiogroup;
	private RadioButton radioButton1,radioButton2,radioButton3;
	private View inflate;
	private MyBroadcast_01 myreceiver;
	private LinearLayout linearlayout;
	private TextView text10;
	public static final String action = "com.mylocaltion";
	
	/**
	 * The context is kept in a static field that every instance shares and that outlives this
	 * fragment; onCreateView takes it again from the activity, also when the system restores the
	 * fragment. Nothing is put into the arguments bundle.
	 */
	public static MeiWeiShiFuFragment newInstance(Context context) {
		MeiWeiShiFuFragment.context = context;
		return new MeiWeiShiFuFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity().getApplicationContext();
		// Inflated with the application context and no parent view.
		inflate = LayoutInflater.from(context).inflate(R.layout.meiweishifu_fragment_view, null);
		init();
		showListener();
		return inflate;
	}
	 private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * The first tick comes after one second, then one every 31 seconds.
     */
    private int timerDelay=1000;
    private int timerPeriod=31000;
    private ProgressBar progressBar1;
    /**
     * The mTimer null check means only one timer is ever created, even though connectivity
     * broadcasts may call this many times. onDestroyView cancels it.
     */
    private void StartTimer(){
        if(mTimer == null){
            mTimerTask = new TimerTask(){
                public void run(){
                	// The task runs on the Timer's own thread, so it only posts a message and
                	// leaves the view changes to the handler on the thread that created it.
                	handler.sendEmptyMessage(0);
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, timerDelay,timerPeriod);
        }
    }
    private Handler handler = new Handler(){
    	// super.dispatchMessage still routes to handleMessage; the extra work runs after it and
    	// only for message 0.
    	public void dispatchMessage(Message msg) {
    		super.dispatchMessage(msg);
    		if(msg.what == 0){
    			progressBar1.setVisibility(View.GONE);
    			text10.setText(FlyApplication.addr);
    		}
    	};
    };
	@Override
	public void init() {
		progressBar1 = (ProgressBar) inflate.findViewById(R.id.progressBar1);
		radiogroup = (RadioGroup) inflate.findViewById(R.id.radiogroup);
		linearlayout = (LinearLayout) inflate.findViewById(R.id.linearlayout);
		text10 = (TextView) inflate.findViewById(R.id.text10);
		radioButton1 = (RadioButton) inflate.findViewById(R.id.radioButton1);
		radioButton2 = (RadioButton) inflate.findViewById(R.id.radioButton2);
		radioButton3 = (RadioButton) inflate.findViewById(R.id.radioButton3);
		viewpager = (ViewPager) inflate.findViewById(R.id.viewpager);
		meiWeiShiFu_FragmentAdapter = new MeiWeiShiFu_FragmentAdapter(context, getFragmentManager());
		viewpager.setAdapter(meiWeiShiFu_FragmentAdapter);
		 // This call sets the static NO_NETWORK flag read on the next line, so it must come first.
		 NetWorkUtil.getNetWorkInfoType(context);
 		if (NetWorkUtil.NO_NETWORK) {
 			text10.setText("未打开网络,点击打开");
			progressBar1.setVisibility(View.GONE);
 			Toast.makeText(context, "获取位置失败", Toast.LENGTH_LONG).show();
 			// The settings shortcut is attached only when there is no network at init time, and it
 			// stays attached afterwards.
 			linearlayout.setOnClickListener(new View.OnClickListener() {
 				
 				@Override
 				public void onClick(View v) {
 					Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
 					startActivity(intent);	
 				}
 			});
 			
 		}else {
 			text10.setText(FlyApplication.addr);
 		}

		IntentFilter mFilter =new IntentFilter();
		myreceiver = new MyBroadcast_01();
		// Connectivity changes are sent as a sticky broadcast, so registering usually fires
		// onReceive soon afterwards and starts the timer when a network is up.
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	    // The receiver is registered on the static context, so onDestroyView must unregister it on
	    // that same context.
	    context.registerReceiver(myreceiver, mFilter);
	
	}
	@Override
	public void showListener() {
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				System.out.println(position);
				// Checking a button fires onCheckedChanged, which selects the page that is already
				// current, so the two listeners do not loop.
				if(position==0){
					radioButton1.setChecked(true);
				}if(position==1){
					radioButton2.setChecked(true);
				}if(position==2){
					radioButton3.setChecked(true);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radioButton1:
					viewpager.setCurrentItem(0);
					break;
				case R.id.radioButton2:
					viewpager.setCurrentItem(1);
					break;
				case R.id.radioButton3:
					viewpager.setCurrentItem(2);
					break;

				default:
					break;
				}
				
			}
		});
		
	}
	
	 public class MyBroadcast_01 extends BroadcastReceiver {
			public void onReceive(Context context, Intent intent) {
				// Losing the network changes nothing here; only a connected state updates the text
				// and starts the timer.
				if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					NetWorkUtil.getNetWorkInfoType(context);
					if (!NetWorkUtil.NO_NETWORK) {
		 				text10.setText("正在获取位置...");
		 				StartTimer();
		 			}
				}
			}
		}
	public void onDestroyView() {
		super.onDestroyView();
		if (myreceiver != null) {
		context.unregisterReceiver(myreceiver);
		 }
		// Clearing mTimer lets StartTimer create a new timer once the view is built again.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}
}
