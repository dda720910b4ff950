/*
 * Logs a user in with a phone-number username and password. DengluListener validates both fields
 * and calls getContent, which hides the keyboard and runs the login request in the background. On
 * server code "0" it fills the shared login fields on FlyApplication, optionally stores
 * credentials in preferences, returns result 2 and finishes. The same listener also routes the
 * register link, the forgot-password dialog and the title back button.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.LoginMessage;
import com.pridenix.searchingforfood.fragment.FindPasswordDialog;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.SharedPreferenceUtil;
import com.pridenix.searchingforfood.util.ValidUtil;

public class LoginActivity extends AbstractActivity implements IBase{
	private EditText username,password;
	private CheckBox zidongdenglu;
	private TextView zhuce,forgetPassword;
	private Button denglu;
	private LinearLayout tenxun_qq,xinlang_weibo;
	private String dengluMessage = "";
	/**
	 * A single DengluListener instance is shared by every clickable view and branches on the view
	 * id.
	 */
	private DengluListener listener; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("用户登录");
		// Resets the shared FlyApplication.flag to 0 each time this screen is created.
		FlyApplication.flag =0;
		templateButtonRight.setVisibility(View.INVISIBLE);
		
		LayoutInflater inflater=LayoutInflater.from(this);
		
		// Inflated with no parent, so the layout params are set explicitly to make the root fill
		// the window.
		LinearLayout lay=(LinearLayout) inflater.inflate(R.layout.login_view, null);
		lay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		setContentView(lay);
		
		init();
		showListener();
	}

	@Override
	public void init() {
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		zidongdenglu = (CheckBox) findViewById(R.id.checkBox1);
		zhuce = (TextView) findViewById(R.id.zhuce);
		denglu = (Button) findViewById(R.id.login_btn);
		forgetPassword = (TextView) findViewById(R.id.forgetpassword);
		tenxun_qq = (LinearLayout) findViewById(R.id.tenxun_qq);
		xinlang_weibo = (LinearLayout) findViewById(R.id.xinlangweibo);
		listener = new DengluListener();
	}

	@Override
	public void showListener() {
		zidongdenglu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				// Stores the checkbox state on every toggle, not only after a successful login.
				SharedPreferenceUtil.saveBoolean(LoginActivity.this,"automatic_login", zidongdenglu.isChecked());
			}
		});
		
		denglu.setOnClickListener(listener);
		zhuce.setOnClickListener(listener);
		forgetPassword.setOnClickListener(listener);
		tenxun_qq.setOnClickListener(listener);
		xinlang_weibo.setOnClickListener(listener);
		templateButtonLeft.setOnClickListener(listener);
	}
	
	private void getContent() {
		InputMethodManager imm = (InputMethodManager) password.getContext().getSystemService(INPUT_METHOD_SERVICE);   
		// Uses the focused view's window token, which assumes some view has focus at the moment of
		// the login click.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		new ItktOtherAsyncTask<Void, Void, LoginMessage>(true, "正在登录...") {
			@Override
			public LoginMessage before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getLoginMessage(username.getText().toString().trim(),password.getText().toString().trim());
			}
			@Override
			public void after(LoginMessage result) {
				if (result.getCode().equals("0")) {
					//保存自动登录
					SharedPreferenceUtil.saveBoolean(LoginActivity.this,"automatic_login", zidongdenglu.isChecked());
					// Username and nickname are persisted only when auto-login is ticked; the
					// in-memory FlyApplication fields below are set either way.
					if (zidongdenglu.isChecked()) {
						if (result.getNickname() != null) {
							SharedPreferenceUtil.saveString(LoginActivity.this, "nickname", result.getNickname());
						}
						SharedPreferenceUtil.saveString(LoginActivity.this, "username", username.getText().toString().trim());
					}
					
					FlyApplication.IS_LOGIN = true;
					FlyApplication.username = username.getText().toString().trim();
					if (result.getNickname() != null) {
						FlyApplication.nickname = result.getNickname();
					}else{
						// An empty string instead of null, so readers of FlyApplication.nickname
						// get a string.
						FlyApplication.nickname = "";
					}
					
					// Result code 2 tells the calling activity that the login succeeded.
					setResult(2);
					finish();
				}else{
					// Any non-"0" code shows the same mismatch message; the server's own message
					// is not displayed.
					Toast.makeText(LoginActivity.this, "您输入的帐号和密码不匹配！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {
				
			}
		}.execute();
	}
	
	//点击事件监听
	class DengluListener implements View.OnClickListener {
		/**
		 * The login branch validates the username as a phone number and then the password,
		 * returning at the first non-empty message.
		 */
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.login_btn) {
				dengluMessage = ValidUtil.validPhone(username.getText().toString().trim());
				if (!dengluMessage.equals("")) {
					Toast.makeText(LoginActivity.this, dengluMessage, Toast.LENGTH_SHORT).show();
					return;
				}
				dengluMessage = ValidUtil.validPassword(password.getText().toString().trim());
				if (!dengluMessage.equals("")) {
					Toast.makeText(LoginActivity.this, dengluMessage, Toast.LENGTH_SHORT).show();
					return;
				}
				if (dengluMessage.equals("")) {
					getContent();
				}
			}
			if (v.getId() == R.id.zhuce) {
				startActivity(new Intent(LoginActivity.this,ZhuCe_Activity.class));
				// Registration replaces this screen instead of stacking on top of it.
				finish();
			}
			if (v.getId() == R.id.forgetpassword) {
				Dialog dialog = new FindPasswordDialog(LoginActivity.this, R.style.FindPasswordDialog);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.getAttributes();
				dialog.show();
			}
			if (v.getId() == R.id.title_but_left) {
				finish();
			}
		}
	}
	
	
}
