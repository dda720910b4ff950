/*
 * Home screen that opens the app's feature screens. onCreate restores the saved login state into
 * FlyApplication's static fields, binds the views and checks for a newer version in the
 * background. It then starts periodic location updates, prepares the speech dialog and the sharing
 * settings, and wires the listeners. One click listener maps each tapped view's id to a target
 * activity, and members-only screens go to LoginActivity while FlyApplication.IS_LOGIN is false.
 * Search text, typed or filled in by speech, goes to ShifuActivity under the sousuo_content key.
 * The gift icon's animation restarts itself through a background thread and the handler.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.NewVersion_Vo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.FlyUtil;
import com.pridenix.searchingforfood.util.JsonParser;
import com.pridenix.searchingforfood.util.LogUtil;
import com.pridenix.searchingforfood.util.SharedPreferenceUtil;
import com.pridenix.searchingforfood.util.VersionUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * init and showListener override IBase methods, and onCreate calls them in that order.
 */
public class FirstActivity extends Activity implements IBase{
	private ImageView lihe_img_btn;
	private Animation loadAnimation;
	private Handler handler;
	private ImageView sousuo_btn,sousuo_yuyin;
	private EditText sousuo_edit;
	private RelativeLayout jingcaishipin_btn,meiweishifu_btn,monweidao_btn;
	private TextView youhui_btn,wodeshoucang_btn,baoming_btn,wodepinglun_btn,mycenter_btn;
	private LocationClient mLocationClient;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
	 * the first press always shows the hint.
	 */
	private long mExitTime;
	/**
	 * Intent extra key under which the trimmed search text is sent to ShifuActivity, by both the
	 * search button and the keyboard search action.
	 */
	public static final String sousuo_content = "sousuo_content";
	/**
	 * Registered with the location client in showLocaltion.
	 */
	public BDLocationListener myListener = new MyLocationListener();
	/**
	 * Sharing controller obtained from the factory by its descriptor string. Share configures it
	 * and onDestroy revokes its platform authorizations.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",RequestType.SOCIAL);
	private RecognizerDialog iatDialog;
	/**
	 * Appends each recognized chunk to the search box instead of replacing the text, so results
	 * that arrive over several calls (isLast false, then true) build one query. The cursor is then
	 * moved to the end. Recognition errors have an empty handler.
	 */
	RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener(){
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = JsonParser.parseIatResult(results.getResultString());
			
			sousuo_edit.append(text);
			sousuo_edit.setSelection(sousuo_edit.length());
			
		}
	
		@Override
		public void onError(SpeechError error) {
		}
		
	};
	/**
	 * Passed to the speech login in YunYin. All three callbacks have empty bodies, so the outcome
	 * of the login is not checked.
	 */
	private SpeechListener listener = new SpeechListener() {
		
		@Override
		public void onEvent(int eventType, Bundle params) {
		}
		
		@Override
		public void onData(byte[] data) {
		}

		@Override
		public void onCompleted(SpeechError error) {
		}
	};
	/**
	 * Shared by every home-screen button. The voice icon opens the recognizer dialog and the
	 * search icon validates and launches a search. Every other id sets the target class on one
	 * Intent before the single startActivity at the end.
	 */
	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.sousuo_yuyin) {
				iatDialog.show();
			} else {
				Intent intent = new Intent();
				if (v.getId() == R.id.sousuo_btn) {
					// Blank or whitespace-only input only shows a toast. The return below keeps
					// the search path away from the shared startActivity at the end.
					if ("".equals(sousuo_edit.getText().toString().trim())) {
						Toast.makeText(FirstActivity.this, "搜索内容不能为空！", Toast.LENGTH_SHORT).show();
					} else {
						intent.setClass(FirstActivity.this, ShifuActivity.class);
						intent.putExtra(FirstActivity.sousuo_content, sousuo_edit.getText().toString().trim());
						// 搜索
						intent.putExtra("name", false);
						startActivity(intent);
						// Clearing the box after launching means the next typed or spoken query
						// starts from empty text and is not appended to the old one.
						sousuo_edit.setText(null);
					}
					return;
				}
				
				if(v.getId()==R.id.lihe_img_btn){
					intent.setClass(FirstActivity.this, ChouJiangActivity.class);
				}
				// The checks are independent ifs, and each registered view matches exactly one of
				// them.
				if (v.getId() == R.id.rely) {
					intent.setClass(FirstActivity.this, ProgramListActivity.class);
				}
				
				if (v.getId() == R.id.rl_id ) {
					intent.setClass(FirstActivity.this, Mamaweidao_Activity.class);
				}
				if (v.getId() == R.id.rely2 ) {
					intent.setClass(FirstActivity.this, ShifuActivity.class);
				}
				if (v.getId() == R.id.iv5 ) {
					intent.setClass(FirstActivity.this, YouHuiHuodongActivity.class);
				}
				// Collections, sign-up, comments and the personal center require login: while
				// IS_LOGIN is false, each of them opens LoginActivity instead.
				if (v.getId() == R.id.iv_shoucang ) {
					if (FlyApplication.IS_LOGIN) {
						intent.setClass(FirstActivity.this, MyCollectAndCaiPuActivity.class);
					} else {
						intent.setClass(FirstActivity.this, LoginActivity.class);
					}
				}
				if (v.getId() == R.id.iv3 ) {
					if (FlyApplication.IS_LOGIN) {
						intent.setClass(FirstActivity.this, MamaWeidao_MamabaomingActivity.class);
					} else {
						intent.setClass(FirstActivity.this, LoginActivity.class);
					}	
				}
				
				if (v.getId() == R.id.iv) {
					if (FlyApplication.IS_LOGIN) {
						intent.setClass(FirstActivity.this, MyPingLunActivity.class);
					} else {
						intent.setClass(FirstActivity.this, LoginActivity.class);
					}

				}
				if (v.getId() == R.id.iv0) {
					if (FlyApplication.IS_LOGIN) {
						intent.setClass(FirstActivity.this, MyCenterActivity.class);
					} else {
						intent.setClass(FirstActivity.this, LoginActivity.class);
					}	
				}
						
				// Reached for every view except search and voice, with the class set by the one
				// matching id check above.
				FirstActivity.this.startActivity(intent);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_view);
		LogUtil.FLAG=false;
		// isAutoLogin runs before getNewVersion because the version request sends
		// FlyApplication.username, which isAutoLogin loads. init must come before showListener,
		// which attaches listeners to the views and animation that init creates.
		isAutoLogin();
		init();	
		getNewVersion();
		showLocaltion();
		YunYin();
		Share();
		showListener();
		FirstActivity.this.dip2px(this, 50);
	}	
	
	/**
	 * Converts density-independent pixels to physical pixels and rounds to nearest by adding 0.5
	 * before the int cast: 50 dp at density 1.5 gives 75.0 + 0.5 = 75.5, cast to 75; at density
	 * 2.75 it gives 137.5 + 0.5 = 138.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * Adds the two chat platforms with the download page as their link and title, removes three
	 * platforms from the share panel, and sets the default text shared from this screen.
	 */
	private void Share(){

        // 配置需要分享的相关平台
        String contentUrl = "http://www.appjw.com/android.php?ac=detail&cname=DSMT&id=61353";
        mController.getConfig().supportWXCirclePlatform(FirstActivity.this,"YOUR_WX_APP_ID", contentUrl).setWXTitle("搜食记");
        mController.getConfig().supportWXPlatform(FirstActivity.this,"YOUR_WX_APP_ID", contentUrl).setWXTitle("搜食记");
        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN);
        mController.getConfig().removePlatform(SHARE_MEDIA.QZONE);
        mController.getConfig().removePlatform(SHARE_MEDIA.DOUBAN);
        mController.setShareContent("身边美食尽在掌中，点击下载搜食记APP http://food-app.example/app/shihuashishuo.apk");
    }

	/**
	 * Restores login state from shared preferences. Username and nickname are loaded only when the
	 * saved automatic_login flag is true; otherwise both keep their previous static values.
	 */
	private void isAutoLogin() {
		// 登录相关的存储变量；
		FlyApplication.IS_LOGIN = SharedPreferenceUtil.getBoolean(
				FirstActivity.this, "automatic_login");
		if (FlyApplication.IS_LOGIN) {
			FlyApplication.username = SharedPreferenceUtil.getString(
					FirstActivity.this, "username");

			// A missing saved nickname becomes "", so FlyApplication.nickname is not null after an
			// automatic login.
			if (SharedPreferenceUtil.getString(FirstActivity.this, "nickname") == null) {
				FlyApplication.nickname = "";
			} else {
				FlyApplication.nickname = SharedPreferenceUtil.getString(FirstActivity.this, "nickname");
			}
		}
	}

	/**
	 * 获取最新版本信息
	 */
	private void getNewVersion() {
		// before fetches the version record from the remote service for the current username, and
		// after inspects it. exception has an empty body, so a failed check shows nothing.
		new MyAsyncTask<Void, Void, NewVersion_Vo>(FirstActivity.this,
				"获取最新版本...", true, false) {

			@Override
			public NewVersion_Vo before(Void... params) throws Exception {
				return RemoteImpl.getInstance()
						.getNewVersion(FlyApplication.username);
			}

			@Override
			public void after(final NewVersion_Vo result) {
				// Prompts only when the response code is "15" and the server's version name
				// differs, ignoring case, from the installed one. Only inequality is tested, so
				// any differing name prompts.
				if ("15".equals(result.getCode())) {
					if (!result.getJson().getNew_banben()
							.equalsIgnoreCase(VersionUtils.getVersionName(FirstActivity.this))) {
						// 提示是否更新
						showMyDialog(result);
					}
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}

	/**
	 * 弹出Dialog
	 */
	private void showMyDialog(final NewVersion_Vo result) {
		// The negative button carries the upgrade label and the positive one cancels. Upgrading
		// passes the download URL to VersionUpgradeActivity under "downloadUrl", and cancel only
		// dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("升级到最新版本");
		builder.setMessage(result.getJson().getGengxin());
		builder.setNegativeButton("升级", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(FirstActivity.this, VersionUpgradeActivity.class);
				intent.putExtra("downloadUrl", result.getJson().getUrl());
				FirstActivity.this.startActivity(intent);
			}
		});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}

	// 语音的配置
	private void YunYin() {
		// Logs in to the speech service with the app id resource, then builds the recognizer
		// dialog for point-of-interest recognition in Mandarin Chinese. Its results go to
		// recognizerDialogListener.
		SpeechUser.getUser().login(FirstActivity.this, null, null,
				"appid=" + getString(R.string.app_id), listener);
		iatDialog = new RecognizerDialog(FirstActivity.this);
		iatDialog.setListener(recognizerDialogListener);
		iatDialog.setParameter("domain", "poi");
		iatDialog.setParameter("language", "zh_cn");
		iatDialog.setParameter("accent", "mandarin");
	}

	/**
	 * 定位相关代码
	 */
	private void showLocaltion() {
		// Requests a location every 30 seconds (30 * 1000 ms) with GPS on, full address, bd09ll
		// coordinates and caching disabled. It also asks for up to 5 nearby points of interest
		// with a POI distance of 1000, and results go to myListener.
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.setAK(getResources().getString(R.string.apikey));
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(30 * 1000);
		option.disableCache(true);
		option.setPoiNumber(5);
		option.setPoiDistance(1000);
		option.setPoiExtraInfo(true);// 获取附近的POI信息
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		// The extra POI request is made only if the client reports that it has started.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.requestPoi();
		}
	}
  
	@Override
	public void init() {
		lihe_img_btn = (ImageView) findViewById(R.id.lihe_img_btn);
		loadAnimation = AnimationUtils.loadAnimation(this,R.anim.lihe_anim);
		sousuo_btn =(ImageView) findViewById(R.id.sousuo_btn);
		sousuo_edit =(EditText) findViewById(R.id.sousuo_edit);
		sousuo_yuyin =(ImageView) findViewById(R.id.sousuo_yuyin);
		jingcaishipin_btn =(RelativeLayout) findViewById(R.id.rely);
		monweidao_btn =(RelativeLayout) findViewById(R.id.rl_id);
		meiweishifu_btn =(RelativeLayout) findViewById(R.id.rely2);
		youhui_btn =(TextView) findViewById(R.id.iv5);
		wodeshoucang_btn =(TextView) findViewById(R.id.iv_shoucang);
		baoming_btn =(TextView) findViewById(R.id.iv3);
		wodepinglun_btn =(TextView) findViewById(R.id.iv);
		mycenter_btn =(TextView) findViewById(R.id.iv0);
		// The first play of the animation starts here; showListener later attaches the end
		// listener that keeps it repeating.
		lihe_img_btn.startAnimation(loadAnimation);
	}

	@Override
	public void showListener() {
		// Forms a loop with the handler below. When the animation ends, a background thread waits
		// 2000 ms and posts message 1, and the handler replays the same animation.
		loadAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
							// handler is assigned further down in this method, which finishes
							// before any animation-end callback can run on the main thread.
							handler.sendEmptyMessage(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
				
				
			}
		});
		
		handler = new Handler(){
			@Override
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				// Only message 1 is acted on. A hidden icon ends the loop because no new animation
				// starts.
				if(msg.what==1){
					if(lihe_img_btn.getVisibility()==View.VISIBLE){
						lihe_img_btn.startAnimation(loadAnimation);
					}
				}
			}
		};
		
		// Handles the keyboard's search action with the same validation and launch as the search
		// button, and hides the soft keyboard first. It returns true for the search action even
		// when the text is blank; other actions return false for default handling.
		sousuo_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			// One Intent is reused for every keyboard search; its class and extras are overwritten
			// each time.
			private Intent intent = new Intent();

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if ("".equals(sousuo_edit.getText().toString().trim())) {
			            Toast.makeText(FirstActivity.this, "搜索内容不能为空！", Toast.LENGTH_SHORT).show();
			        } else {
			            InputMethodManager imm = (InputMethodManager) sousuo_edit
			                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			            imm.hideSoftInputFromWindow(FirstActivity.this.getCurrentFocus()
			                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			            intent.setClass(FirstActivity.this, ShifuActivity.class);
			            intent.putExtra(FirstActivity.sousuo_content, 
			                    sousuo_edit.getText().toString().trim());
			            // 搜索
			            intent.putExtra("name", false);
			            startActivity(intent);
			            sousuo_edit.setText(null);
			        }
			        return true;
				}
				return false;
			}
		});
		
		// Eleven views share the click listener; the edit box is handled only by the editor-action
		// listener above.
		lihe_img_btn.setOnClickListener(click);
		sousuo_yuyin.setOnClickListener(click);
		jingcaishipin_btn.setOnClickListener(click);
		meiweishifu_btn.setOnClickListener(click);
		monweidao_btn.setOnClickListener(click);
		youhui_btn.setOnClickListener(click);
		wodeshoucang_btn.setOnClickListener(click);
		baoming_btn.setOnClickListener(click);
		wodepinglun_btn.setOnClickListener(click);
		mycenter_btn.setOnClickListener(click);
		sousuo_btn.setOnClickListener(click);
	}

	private String text = "";
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
			}

		/**
		 * 清除各平台的授权
		 */
		mController.deleteOauth(this, SHARE_MEDIA.QZONE,
				new SocializeListeners.SocializeClientListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, SocializeEntity entity) {
					}
				});
		mController.deleteOauth(this, SHARE_MEDIA.SINA,
				new SocializeListeners.SocializeClientListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, SocializeEntity entity) {

					}
				});

		mController.deleteOauth(this, SHARE_MEDIA.TENCENT,
				new SocializeListeners.SocializeClientListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, SocializeEntity entity) {

					}
				});
		mController.deleteOauth(this, SHARE_MEDIA.EMAIL,
				new SocializeListeners.SocializeClientListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, SocializeEntity entity) {

					}
				});
		mController.deleteOauth(this, SHARE_MEDIA.RENREN,
				new SocializeListeners.SocializeClientListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, SocializeEntity entity) {

					}
				});
		mController.deleteOauth(this, SHARE_MEDIA.DOUBAN,
				new SocializeListeners.SocializeClientListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, SocializeEntity entity) {

					}
				});

	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back presses must come within 2000 ms of each other to exit. A press at t=10000
			// shows the hint and records the time; a second press at t=11500 (1500 ms later) stops
			// location and exits the app, while one at t=12500 shows the hint again.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
				return true;
			} else {
				mLocationClient.stop();
				FlyUtil.exitApp();
				return super.onKeyDown(keyCode, event);
			}
		}	
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
	}


}
