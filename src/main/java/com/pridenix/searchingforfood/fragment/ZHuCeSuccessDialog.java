/*
 * A dialog whose behaviour is chosen in init by matching messageString against fixed texts:
 * selectwitch 1 for password updated, 2 for confirm logout, 3 for asking the old password, and
 * otherwise 0. In modes 0 to 2 the sure button logs the user out, and mode 2 also starts
 * FirstActivity. In mode 3 it validates the typed password, checks it against the server through
 * getPasswordMessage, and on a match calls updateUsername to store newusername. Cancel and back
 * only close the dialog. init calls equals on messageString, so the dialog needs a constructor
 * that sets it.
 */
package com.pridenix.searchingforfood.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FirstActivity;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.IBase;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.beans.LoginMessage;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.SharedPreferenceUtil;
import com.pridenix.searchingforfood.util.ValidUtil;

public class ZHuCeSuccessDialog extends Dialog implements IBase{

	
	private Context context;
	
	private RelativeLayout sure,cancle;
	private TextView message;
	private int selectwitch = 0;//0：退出登陆   1：密码更新成功   2：确认退出登陆   3：验证原密码
	private String titleString;
	private String messageString;
	private TextView title;
	private ImageView back;
	private EditText pwd;
	/**
	 * Username to be set in mode 3; only the five-argument constructor sets it.
	 */
	private String newusername; 
	
	public ZHuCeSuccessDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ZHuCeSuccessDialog(Context context,int theme,String titleString,String messageString) {
		super(context,theme);
		this.context = context;
		this.titleString = titleString;
		this.messageString = messageString;
	}
	
	public ZHuCeSuccessDialog(Context context,int theme,String titleString,String messageString,String newusername) {
		super(context,theme);
		this.context = context;
		this.titleString = titleString;
		this.messageString = messageString;
		this.newusername = newusername;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhucesuccess);
		// init looks up views in the content view, so it must run after setContentView.
		init();
		showListener();
	}

	@Override
	public void init() {
		title = (TextView) findViewById(R.id.title);
		title.setText(titleString);
		message = (TextView) findViewById(R.id.message);
		message.setText(messageString);
		sure = (RelativeLayout) findViewById(R.id.surerela);
		cancle = (RelativeLayout) findViewById(R.id.canclerela);
		back = (ImageView) findViewById(R.id.back);
		pwd = (EditText) findViewById(R.id.pwd);
		
		// Texts must match exactly; mode 1 hides back and cancel, leaving sure, which logs out.
		if(messageString.equals("密码更新成功，请重新登录！")){
			selectwitch = 1;
			back.setVisibility(View.GONE);
			cancle.setVisibility(View.GONE);
		}
		if(messageString.equals("您确定要退出登录吗？")){
			selectwitch = 2;
		}
		// Mode 3 shows the password field and leaves sure as the only way forward.
		if(messageString.equals("请输入原密码:")){
			selectwitch = 3;
			pwd.setVisibility(View.VISIBLE);
			back.setVisibility(View.GONE);
			cancle.setVisibility(View.GONE);
		}
	}

	private void updateUsername(){
		new MyAsyncTask<Void, Void, BaseVo>(context, false,
				false) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				// Sends 2, newusername and the trimmed password typed in the field.
				return RemoteImpl.getInstance().getUpateSelfMessage(2,newusername,pwd.getText().toString().trim());
			}

			@Override
			public void exception() {

			}

			@Override
			public void after(BaseVo result) {
				// On "0" auto-login is turned off, IS_LOGIN stays true and the new username is
				// stored; the dialog closes on success or on a server message.
				if(result.getCode().equals("0")){
					SharedPreferenceUtil.saveBoolean(context,"automatic_login", false);
					FlyApplication.IS_LOGIN = true;
					FlyApplication.username = newusername;
							Toast.makeText(context, "修改成功！",Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, result.getMessage(),Toast.LENGTH_SHORT).show();
				}
				dismiss();
			}
		}.execute();
	} 
	
	 
	
	@Override
	public void showListener() {
		sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(selectwitch == 3){
					// As used here, validPassword returns an empty string for a valid password and
					// otherwise a message to show.
					String msg = ValidUtil.validPassword(pwd.getText().toString().trim());
					if(!msg.equals("")){
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}else{
						getPasswordMessage();
					}
				}else{
					// Every mode but 3 clears auto-login, the login flag and the username before
					// closing.
					SharedPreferenceUtil.saveBoolean(context,"automatic_login", false);
					FlyApplication.IS_LOGIN = false;
					FlyApplication.username = "";
					Intent intent = new Intent();
					// The intent is built in each of these modes but is started only in mode 2.
					if(selectwitch == 2){
						intent.setClass(context, FirstActivity.class);
						context.startActivity(intent);
					}
					dismiss();
				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	
	private void getPasswordMessage() {
		new MyAsyncTask<Void, Void, LoginMessage>(context, false,
				false) {
			@Override
			public LoginMessage before(Void... params) throws Exception {
				// Checks the current FlyApplication.username together with the password typed in
				// this dialog.
				return RemoteImpl.getInstance().getLoginMessage(FlyApplication.username,pwd.getText().toString().trim());
			}

			@Override
			public void exception() {
			}

			@Override
			public void after(LoginMessage result) {
				// A server match on the current username and typed password is the check that lets
				// updateUsername run; on mismatch the field is cleared and the dialog stays open.
				if (result.getCode().equals("0")) {
					updateUsername();
				} else {
					pwd.setText("");
					Toast.makeText(context, "您输入的密码和帐号不匹配！请重新输入！",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	
}
