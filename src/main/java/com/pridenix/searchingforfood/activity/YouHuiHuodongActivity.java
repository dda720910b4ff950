/*
 * Shows offers for a city: a main list frame plus three filter panels, switched by three check
 * boxes that behave like a radio group which can also be fully off. Creation reads the saved city
 * into static fields of YouhuiFragment, loads the city's filter data and then the city list, and
 * shows the current address or a prompt to turn the network on. A connectivity broadcast starts a
 * timer that refreshes the address on the UI thread, and a SCREEN broadcast rebuilds the list.
 * Searching, picking a new city and the SCREEN broadcast all reset the check boxes and replace the
 * list fragment, which reads its query from YouhuiFragment's static fields.
 */
package com.pridenix.searchingforfood.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.adapter.YouhuiAdapter;
import com.pridenix.searchingforfood.adapter.YouhuiListViewAdapter;
import com.pridenix.searchingforfood.beans.Y_CityVo;
import com.pridenix.searchingforfood.beans.Y_DefCityData;
import com.pridenix.searchingforfood.fragment.ScreenListViewFragment;
import com.pridenix.searchingforfood.fragment.YouhuiFragment;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.NetWorkUtil;
import com.pridenix.searchingforfood.util.SharedPreferenceUtil;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class YouHuiHuodongActivity extends AbstractActivity implements IBase,CompoundButton.OnCheckedChangeListener {
	private ProgressBar progressBar1;
	private TextView text10;
	private LinearLayout linearlayout;//点击打开网络
	private RelativeLayout relative_01;
	private FrameLayout framelayout,framelayout01,framelayout02,framelayout03;// 内容view
	private TextView tv1; // 设置城市
	private CheckBox checkBox;// 搜索小图标
	private EditText edit;// 搜索框
	private TextView text;// 搜索
	private CheckBox cb_supperhot, cb_type,cb_paixu;// 超级hot，类型
	public static final String CITYSTR="citystr"; //传递参数cityStr的键
	/**
	 * Filled only when loadCity succeeds; the city picker opens only when this is non-null and
	 * non-empty.
	 */
	private String[] citystr;               //城市参数数组
	private View inflate;
	/**
	 * Sent as the request code and also expected back as the result code in onActivityResult.
	 */
	public static final int REQUESTCODE=100;//CityCheckActivity 的请求码和返回码
	private Timer mTimer; 
	private TimerTask mTimerTask; 
	private boolean flag=true;
	private MyBroadcast_01 myreceiver,myreceiver1;
	/**
	 * Action name of the broadcast that tells this screen to close the filter panels and rebuild
	 * the list.
	 */
	public static final String SCREEN = "com.ScreenListViewFragment";
	private YouhuiListViewAdapter youhuiListViewAdapter;
	private AsyncTask<Void, Void, Y_DefCityData> asynctask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("优惠活动");
		FlyApplication.flag=3;
		template_map_ib.setVisibility(View.VISIBLE);
		title_city_name.setVisibility(View.VISIBLE);
		// Stored in a static field so that fragments created later read the same city.
		YouhuiFragment.city=SharedPreferenceUtil.getString(this, SplashActivity.CITY_NAME);
		title_city_name.setText(YouhuiFragment.city);
		inflate = LayoutInflater.from(this).inflate(R.layout.youhuihuodong_view, null);
		setContentView(inflate);
		init();
		showListener();
	}
	
	/**
	 * With these values the timer first fires after 1000 ms and then every 31000 ms
	 * (30*1000+1000).
	 */
	private int timerDelay=1000;
	private int timerPeriod=30*1000+1000;
	
	/**
	 * Created with the activity on the main thread, so messages sent from the timer thread are
	 * handled here on the UI thread; what 0 hides the spinner and shows FlyApplication.addr.
	 */
	private Handler handler=new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (msg.what==0) {
				progressBar1.setVisibility(View.GONE);
				text10.setText(FlyApplication.addr);
			}
		}
	};
	
	@Override
	public void init() {
		progressBar1=(ProgressBar) findViewById(R.id.progressBar1);
		text10=(TextView) findViewById(R.id.text10);
		linearlayout=(LinearLayout) findViewById(R.id.linearlayout);
		relative_01=(RelativeLayout) findViewById(R.id.relative_01);
		framelayout = (FrameLayout) findViewById(R.id.framelayout);
		framelayout01 = (FrameLayout) findViewById(R.id.framelayout01);
		framelayout02 = (FrameLayout) findViewById(R.id.framelayout02);
		framelayout03=(FrameLayout) findViewById(R.id.framelayout03);
        tv1=(TextView) findViewById(R.id.tv1);
        checkBox=(CheckBox) findViewById(R.id.checkBox1);
        edit=(EditText) findViewById(R.id.edit);
        text=(TextView) findViewById(R.id.text);
        cb_supperhot=(CheckBox) findViewById(R.id.cb_supperhot);
        cb_type=(CheckBox) findViewById(R.id.cb_type);
        cb_paixu=(CheckBox) findViewById(R.id.cb_paixu);
        // Starts the asynchronous load before the network check below, so it runs whatever the
        // network state is.
        loadDefaultData(YouhuiFragment.city);
        // Updates the static NetWorkUtil.NO_NETWORK flag that the next line reads.
        NetWorkUtil.getNetWorkInfoType(this);
		if (NetWorkUtil.NO_NETWORK) {
			text10.setText("未打开网络,点击打开");
			progressBar1.setVisibility(View.GONE);
			Toast.makeText(this, "获取位置失败", Toast.LENGTH_LONG).show();
			// The click listener is set only when there is no network; it opens the system
			// wireless settings.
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
		IntentFilter  mFilter=new IntentFilter();
		myreceiver=new MyBroadcast_01();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// myreceiver is registered while the filter holds only the connectivity action; SCREEN is
		// added to the same filter before myreceiver1 is registered.
		registerReceiver(myreceiver, mFilter);
		myreceiver1=new MyBroadcast_01();
		mFilter.addAction(SCREEN);
		// Both receivers are MyBroadcast_01, whose onReceive branches on the action, so each
		// action is handled by whichever receiver gets it.
		registerReceiver(myreceiver1, mFilter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		dissmissWaitingDialog();
		// Both receivers are created together in init, so they are unregistered as a pair.
		if (myreceiver!=null&&myreceiver1!=null) {
			unregisterReceiver(myreceiver);
			unregisterReceiver(myreceiver1);
		}
		YouhuiFragment.clearInfo();
		if (mTimer != null) {
			mTimer.cancel();
		}
		// Only the filter-data task is tracked and cancelled here; a loadCity task started from it
		// is not.
		if(asynctask!=null && asynctask.getStatus()==AsyncTask.Status.RUNNING){
			asynctask.cancel(true);
			asynctask=null;
		}
	}
	
	public class MyBroadcast_01 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            	NetWorkUtil.getNetWorkInfoType(context);
            	// Each connectivity change that finds a network calls StartTimer, whose null check
            	// keeps it to a single timer.
            	if (!NetWorkUtil.NO_NETWORK) {
					StartTimer();
				}
            }
            if (intent.getAction().equals(SCREEN)) {
            	// Unchecking a box that was checked fires onCheckedChanged with false, which shows
            	// the main frame again before the list fragment is replaced.
            	cb_supperhot.setChecked(false);
            	cb_type.setChecked(false);
            	cb_paixu.setChecked(false);
		        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); 
				transaction.replace(R.id.framelayout, YouhuiFragment.newInstance(getApplicationContext()));
				// commitAllowingStateLoss lets the replace go through even when the broadcast
				// arrives after the activity state has been saved.
				transaction.commitAllowingStateLoss(); 
			}
        } 
 }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Compares resultCode, not requestCode, with REQUESTCODE, so the picker must finish with
		// result code 100 and an intent that holds "cityname".
		if(resultCode==REQUESTCODE){
			// 接收返回数据里面的CITY
			String cityname = data.getStringExtra("cityname");
			title_city_name.setText(cityname);
			YouhuiFragment.city=cityname;
			// Area, street and coupon filters are cleared and type goes back to "1", so the new
			// city's list starts without the old filters.
			YouhuiFragment.quyu="";
			YouhuiFragment.luming="";
			YouhuiFragment.daijinjuan="";
			YouhuiFragment.youhuijuan="";
			YouhuiFragment.type="1";
			// Reloads filter panels and list for the new city; unchecking the boxes then returns
			// the screen to the main frame.
			loadDefaultData(cityname);
			if(cb_paixu.isChecked()){
				cb_paixu.setChecked(false);
			}
			if(cb_type.isChecked()){
				cb_type.setChecked(false);
			}
			if(cb_supperhot.isChecked()){
				cb_supperhot.setChecked(false);
			}
		}
	}
	
	/**
	 * Loads the filter data for the city, then the city list. The filter panels are replaced only
	 * when the request succeeds. The result list is always rebuilt, also when the request fails.
	 */
	private void loadDefaultData(final String city){
		// The task is kept in a field so onDestroy can cancel it; each call overwrites the field,
		// so an earlier task is no longer tracked.
		asynctask = new ItktOtherAsyncTask<Void, Void, Y_DefCityData>(true,"初始化数据...") {

			@Override
			public Y_DefCityData before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getDefCityData(city);
			}

			@Override
			public void after(Y_DefCityData result) {
				// The city list is loaded only after the filter request has finished (in after and
				// in exception), so the two requests run one after another.
				loadCity();
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				if("0".equals(result.getCode())){
					// Panel indices 1, 2 and 3 go to framelayout01, 02 and 03, which cb_supperhot,
					// cb_type and cb_paixu show.
					transaction.replace(R.id.framelayout01, ScreenListViewFragment.newInstance(YouHuiHuodongActivity.this.getApplicationContext(),1,result));
	        		transaction.replace(R.id.framelayout02, ScreenListViewFragment.newInstance(YouHuiHuodongActivity.this.getApplicationContext(),2,result));
	        		transaction.replace(R.id.framelayout03, ScreenListViewFragment.newInstance(YouHuiHuodongActivity.this.getApplicationContext(),3,result));
	        		transaction.replace(R.id.framelayout, YouhuiFragment.newInstance(YouHuiHuodongActivity.this.getApplicationContext()));
	        		transaction.commitAllowingStateLoss();
				}else{
	        		transaction.replace(R.id.framelayout, YouhuiFragment.newInstance(YouHuiHuodongActivity.this.getApplicationContext()));
	        		transaction.commitAllowingStateLoss(); 
				}
			}

			@Override
			public void exception() {
				loadCity();
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.framelayout, YouhuiFragment.newInstance(YouHuiHuodongActivity.this.getApplicationContext()));
				transaction.commitAllowingStateLoss();
			}
		};
		asynctask.execute();
	}
	
	private void loadCity(){
		new ItktOtherAsyncTask<Void, Void, Y_CityVo>(true,"加载城市信息...") {

			@Override
			public Y_CityVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getCityData();
			}

			@Override
			public void after(Y_CityVo result) {
				if("0".equals(result.getCode())){
					// On a non-"0" code citystr keeps its previous value, which is null until a
					// load succeeds.
					citystr=StringUtil.getArrayString(result.getCitys());
				}
			}

			@Override
			public void exception() {
				
			}
		}.execute();
	}
	
	
	private void StartTimer() {
		// Guard so only one timer ever runs. onDestroy cancels it.
		if (mTimer == null) {
			mTimerTask = new TimerTask() {

				@Override
				public void run() {
					// Runs on the timer thread, so it only posts a message and leaves all view
					// updates to the handler.
					handler.sendEmptyMessage(0); }

			};
			mTimer = new Timer(); 
			mTimer.schedule(mTimerTask, timerDelay, timerPeriod); 
			}
	}
	
	@Override
	public void showListener() {
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean res = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					souSuo();
					res = true;
				}
				return res;
			}
		});
		cb_supperhot.setOnCheckedChangeListener(this);
		cb_type.setOnCheckedChangeListener(this);
		cb_paixu.setOnCheckedChangeListener(this);
		template_map_ib.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The map opens only when the shared list is non-null and has at least one entry;
				// null and empty both show the same toast.
				if(YouhuiAdapter.youhui_list!=null && YouhuiAdapter.youhui_list.size()==0){
					showShortToastMessage("无查询信息， 无法打开地图模式");
				}else if(YouhuiAdapter.youhui_list==null){
					showShortToastMessage("无查询信息， 无法打开地图模式");
				}else{
					Intent intent = new Intent(YouHuiHuodongActivity.this,YouhuiMapModelActivity.class);
					startActivity(intent);
				}
			}
		});
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				souSuo();
			}
		});
		title_city_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(citystr!=null && citystr.length!=0){
						Intent intent = new Intent(YouHuiHuodongActivity.this,CityCheckActivity.class);
						intent.putExtra(CITYSTR, citystr);
						//如果在另一个ACTIVITY 没有收到返回的数据，调用这个方法，效果跟StartActivity一样
						startActivityForResult(intent, REQUESTCODE);
					}else{
						showShortToastMessage("无城市信息");
					}
				}
			});
		
		templateButtonRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
	}
	
	/**
	 * 搜索优惠
	 */
	private void souSuo(){
		// Rejects input that is blank after trimming, but the stored query is the untrimmed text,
		// so " abc " is stored with its spaces.
		if (StringUtil.isNullOrEmpty(edit.getText().toString().trim())) {
			showShortToastMessage("请输入优惠名称");
			return;
		}
		YouhuiFragment.sousuo=edit.getText().toString();
		((InputMethodManager) edit
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		// Unchecking the boxes first shows the main frame, where the new list fragment is then
		// placed.
		cb_paixu.setChecked(false);
		cb_type.setChecked(false);
		cb_supperhot.setChecked(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction(); 
		transaction.replace(R.id.framelayout, YouhuiFragment.newInstance(getApplicationContext()));
		transaction.commitAllowingStateLoss(); 
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking one box first unchecks the other two; each of those calls re-enters this method
		// with false and runs visibleMainView, so the visibility lines must come after them.
		// Example: with cb_supperhot checked, checking cb_type hides framelayout01 and shows the
		// main frame through re-entry, then shows framelayout02 and hides the rest.
		switch (buttonView.getId()) {
		case R.id.cb_supperhot:
			if(isChecked){
				cb_paixu.setChecked(false);
				cb_type.setChecked(false);
				framelayout01.setVisibility(View.VISIBLE);
				framelayout.setVisibility(View.GONE);
				framelayout02.setVisibility(View.GONE);
				framelayout03.setVisibility(View.GONE);
			}else{
				visibleMainView();
			}
			break;
		case R.id.cb_type:
			if(isChecked){
				cb_supperhot.setChecked(false);
				cb_paixu.setChecked(false);
				framelayout02.setVisibility(View.VISIBLE);
				framelayout.setVisibility(View.GONE);
				framelayout01.setVisibility(View.GONE);
				framelayout03.setVisibility(View.GONE);
			}else{
				visibleMainView();
			}
			break;
		case R.id.cb_paixu:
			if(isChecked){
				cb_type.setChecked(false);
				cb_supperhot.setChecked(false);
				framelayout.setVisibility(View.GONE);
				framelayout03.setVisibility(View.VISIBLE);
				framelayout01.setVisibility(View.GONE);
				framelayout02.setVisibility(View.GONE);
			}else{
				visibleMainView();
			}
			break;
		}
	}

	/**
	 * Shows the list frame and hides all three filter panels; every check box turned off ends
	 * here.
	 */
	public void visibleMainView(){
		framelayout01.setVisibility(View.GONE);
		framelayout.setVisibility(View.VISIBLE);
		framelayout02.setVisibility(View.GONE);
		framelayout03.setVisibility(View.GONE);
	}
}
