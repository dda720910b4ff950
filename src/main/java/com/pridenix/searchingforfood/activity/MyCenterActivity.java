/*
 * Runs the personal-centre screen. onCreate sets up the views and gives every row and the logout
 * button one shared click listener, which picks its action by view id. onStart reloads the
 * nickname and phone from FlyApplication's static fields each time the screen shows, and onRestart
 * closes the screen once the login flag is cleared. The update check runs through MyAsyncTask.
 * Cache clearing runs on a plain thread and reports back through handler, which closes the
 * progress dialog kept in pd.
 */
package com.pridenix.searchingforfood.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.NewVersion_Vo;
import com.pridenix.searchingforfood.fragment.ZHuCeSuccessDialog;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.VersionUtils;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import net.tsz.afinal.FinalBitmap;
import java.io.File;

/**
 * 个人中心类
 */
public class MyCenterActivity extends AbstractActivity implements IBase {
	private LinearLayout lin_nicheng;//个人信息布局
	private LinearLayout mamabaoming;//妈妈报名布局
	private LinearLayout about_us;//关于我们布局
	private LinearLayout newversion;//版本升级布局
	private LinearLayout clear_huancun;//清除缓存
	private LinearLayout kefudianhua;//客服电话
	private LinearLayout share;//分享
	private LinearLayout myPrize; // 我的奖品
	private TextView nicheng;//昵称
	private TextView phone;//手机号
	private Button   btn;//退出按钮
	private TextView phonenum;
	private FinalBitmap fb;   // 图片加载类
	private ProgressDialog pd;
	/**
	 * Umeng social service for the "com.umeng.share" descriptor; onCreate gives it shareUrl as its
	 * share content.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",RequestType.SOCIAL);
	private String shareUrl = "http://www.umeng.com/social";// 分享到各个平台的url
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("个人中心");
		templateButtonRight.setVisibility(View.GONE);
		setContentView(R.layout.mycenter_view);
		// init must follow setContentView, because its findViewById lookups search the
		// mycenter_view layout; showListener must follow init, or it would attach listeners to
		// null fields.
		init();
		showListener();
		
		
        mController.setShareContent(shareUrl);
        fb = FinalBitmap.create(this);
	}
	

	@Override
	protected void onStart() {
		super.onStart();
		// An empty nickname hides the name view so no blank line shows; the text is still set in
		// both cases.
		if (FlyApplication.nickname.equals("")) {
			nicheng.setVisibility(View.GONE);
		} else {
			nicheng.setVisibility(View.VISIBLE);
		}
		nicheng.setText(FlyApplication.nickname);
		phone.setText(FlyApplication.username);
	}



	
	@Override
	public void init() {
		nicheng = (TextView) this.findViewById(R.id.name);
		phone = (TextView) this.findViewById(R.id.phone);
		lin_nicheng = (LinearLayout) this.findViewById(R.id.l1);
		mamabaoming = (LinearLayout) this.findViewById(R.id.l2);
		about_us = (LinearLayout) this.findViewById(R.id.l3);
		newversion = (LinearLayout) this.findViewById(R.id.l5);
		clear_huancun = (LinearLayout) this.findViewById(R.id.l6);
		kefudianhua = (LinearLayout) this.findViewById(R.id.l7);
		share = (LinearLayout) this.findViewById(R.id.l4);
		myPrize = (LinearLayout) this.findViewById(R.id.l8);
		btn = (Button) this.findViewById(R.id.btn);
		phonenum = (TextView) this.findViewById(R.id.phonenum);
	}

	@Override
	public void showListener() {
		
		lin_nicheng.setOnClickListener(click);//个人信息
		about_us.setOnClickListener(click);//关于我们
		mamabaoming.setOnClickListener(click);//妈妈报名
		btn.setOnClickListener(click);//退出按钮
		kefudianhua.setOnClickListener(click);//客服电话
		clear_huancun.setOnClickListener(click);//清除缓存
		newversion.setOnClickListener(click);//版本升级
		
		share.setOnClickListener(click);//分享到各个平台
		myPrize.setOnClickListener(click);// 我的奖品
	}

	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// These are separate ifs rather than else-ifs, but the ids all differ, so one click
			// runs at most one branch; an id that matches none does nothing.
			if(v.getId()==R.id.l4){//分享到各个平台
				MyCenterActivity.this.showShortToastMessage("暂未开放");
			}
			if (v.getId() == R.id.l1) {//个人信息
				Intent intent = new Intent(MyCenterActivity.this,UpdateUserDateActivity.class);
				startActivity(intent);
			}
			if (v.getId() == R.id.l2) {//妈妈报名
				startActivity(new Intent(MyCenterActivity.this, MamaWeidao_MamabaomingActivity.class));
			}
			if (v.getId() == R.id.l3) {//关于我们
				startActivity(new Intent(MyCenterActivity.this, About_us_Activity.class));
			}
			if(v.getId()==R.id.l5){//版本升级
				// before asks RemoteImpl for the latest version record for the logged-in username,
				// and after receives what before returned.
				new MyAsyncTask<Void, Void, NewVersion_Vo>(MyCenterActivity.this,"获取最新版本...",true,true){
					@Override
					public NewVersion_Vo before(Void... params) throws Exception {
						return RemoteImpl.getInstance().getNewVersion(FlyApplication.username);
					}
					
					@Override
					public void after(NewVersion_Vo result) {
						// Only a reply whose code is "15" is compared with the installed version,
						// and any other code is reported as up to date. For example, installed
						// "1.0" against server "1.1" opens the upgrade dialog, while "1.0" against
						// "1.0" (case ignored) shows the toast.
						if("15".equals(result.getCode())){
							if(!VersionUtils.getVersionName(MyCenterActivity.this).equalsIgnoreCase(result.getJson().getNew_banben())){
								showMyDialog(result);
							}else{
								showShortToastMessage("已经是最新版本!");
							}
						}else{
							showShortToastMessage("已经是最新版本!");
						}
					}
					
					@Override
					public void exception() {
						
					}
				}.execute();
			}
			if (v.getId() == R.id.l6) {//清除缓存
				
				
				// pd is kept in a field so that handler can dismiss it when the thread finishes
				// and onDestroy can close it.
				pd = ProgressDialog.show(MyCenterActivity.this,"", "正在清除...");
				
				
				Thread thread = new Thread(new Runnable() {
					public void run() {
						// Deletes the files of the app's cache directory, where FileLocalCache
						// saves the server's replies, then waits three seconds (sleepSeconds(3)
						// sleeps 3000 ms), off the UI thread so the screen does not freeze.
						for (File file : getCacheDir().listFiles())
							file.delete();
						MyCenterActivity.this.sleepSeconds(3);
						Message m = new Message();
						// arg1 = 1 is the only value the handler reacts to.
						m.arg1 = 1;
						handler.sendMessage(m);
					}
				});
				thread.start();
			}
			if (v.getId() == R.id.l7) {//客服电话
				// ACTION_DIAL opens the dialer with the trimmed number from phonenum filled in; it
				// does not place the call.
				Intent phoneIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"
								+ phonenum.getText().toString().trim()));
				startActivity(phoneIntent);
			}
			if (v.getId() == R.id.btn) {//退出
				// This only opens the logout confirmation dialog; this activity changes no login
				// state itself.
				Dialog dialog = new ZHuCeSuccessDialog(MyCenterActivity.this, R.style.ZHuCeSuccessDialog,  "退出","您确定要退出登录吗？");
				Window dialogWindow = dialog.getWindow();
				dialogWindow.getAttributes();
				dialog.show();
			}
			if (v.getId() == R.id.l8) {//我的中奖纪录
				Intent prizeIntent = new Intent(MyCenterActivity.this, MyPrizeActivity.class);
				startActivity(prizeIntent);
			}
		}
	};
	
	/**
	 * Created as a field, so it is bound to the looper of the thread that builds the activity, the
	 * main thread. That is where pd.dismiss and the toast have to run. The super call keeps normal
	 * dispatch to handleMessage.
	 */
	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (msg.arg1 == 1) {
				pd.dismiss();
				MyCenterActivity.this.showShortToastMessage("清除完成");
			}
		}
	};
//AlertDialog
	private void  showMyDialog(final NewVersion_Vo result){ 
		// 升级 goes in the negative slot and 取消 in the positive slot. Pressing 升级 passes getUrl() to
		// VersionUpgradeActivity under the key "downloadUrl", and 取消 only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setIcon(R.drawable.ic_launcher);  
		builder.setTitle("升级到最新版本");   
		builder.setMessage(result.getJson().getGengxin()); 
		builder.setNegativeButton("升级", new android.content.DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) {  
				Intent intent =new Intent(MyCenterActivity.this,VersionUpgradeActivity.class);
				intent.putExtra("downloadUrl", result.getJson().getUrl());
				startActivity(intent);
				 }   
			});    
		builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {}
			});
		builder .show();
	}








	/**
	 * Any exception from the sleep, including an interrupt, is swallowed, so an interrupted call
	 * returns early without notice.
	 */
	public static void sleepSeconds(int second) {
		try {
			Thread.sleep(1000 * second);

		} catch (Exception e) {

		}

	}


	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen after the login flag has been cleared closes it instead of
		// showing the old account's name and phone.
		if (!FlyApplication.IS_LOGIN) {
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// A clear still under way finds its progress dialog closed, so the handler's dismiss does
		// nothing once this screen is gone.
		if (pd != null) {
			pd.dismiss();
		}
		super.onDestroy();
	}

}
