/*
 * Runs a password recovery flow in three on-screen steps, each held in its own RelativeLayout
 * panel. The user first enters a phone number or email, depending on the launching intent. Tapping
 * send_phone validates it and calls getContent(1) to request a verification code. Success reveals
 * the code panel, where send_tijiao validates the code and calls getContent(2). Success there
 * reveals the new-password panel, where login_btn checks the two password fields and calls
 * getPassword. A successful reset shows a dialog that finishes the activity when it is closed.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.fragment.ZHuCeSuccessDialog;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.ValidUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FondPasswrodActivity extends AbstractActivity implements IBase {

	private Button sendBtn,send_phone, send_tijiao,send_chongxin;
	private EditText newpassword, phoneNum,surenewpassword,yanzhengma;
	private TextView text,tishi;
	/**
	 * Holds the latest ValidUtil result; an empty string means the input passed, and the string
	 * itself is shown as a toast otherwise.
	 */
	private String tijiaoMessage = "";
	/**
	 * Mode from the shoujioryouxiang extra, default 1: init switches to email input only for 2,
	 * while getContent and the send_phone branch treat only 1 as phone and any other value as
	 * email.
	 */
	private int selectwitch =1;
	/**
	 * One panel per step; getContent toggles their visibility so only one step is visible at a
	 * time.
	 */
	private RelativeLayout relative_01,relative_02,relative_03;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("找回密码");
		templateButtonRight.setVisibility(View.INVISIBLE);
		setContentView(R.layout.fondpassword_view);
		// Read before init because init configures the contact field from this mode.
		selectwitch = getIntent().getIntExtra("shoujioryouxiang", 1);
		init();
		showListener();
	}

	@Override
	public void init() {
		sendBtn = (Button) findViewById(R.id.login_btn);

		relative_01 = (RelativeLayout) findViewById(R.id.relative_01);
		relative_02 = (RelativeLayout) findViewById(R.id.relative_02);
		relative_03 = (RelativeLayout) findViewById(R.id.relative_03);
		
		send_phone = (Button) findViewById(R.id.send_phone);
		newpassword = (EditText) findViewById(R.id.newpassword);
		surenewpassword = (EditText) findViewById(R.id.surenewpassword);
		yanzhengma = (EditText) findViewById(R.id.yanzhengma);
		
		phoneNum = (EditText) findViewById(R.id.shuruphoneNum);
		send_tijiao = (Button) findViewById(R.id.send_tijiao);
		send_chongxin = (Button) findViewById(R.id.send_chongxin);
		
		text = (TextView) findViewById(R.id.shuruhaoma);
		tishi = (TextView) findViewById(R.id.textVie);
		if (selectwitch == 2) {
			text.setText("请输入注册时的邮箱号");
			phoneNum.setHint("请输入邮箱号码");
			phoneNum.setInputType(InputType.TYPE_CLASS_TEXT);
			// Email mode allows up to 30 characters of free text, against 11 for the phone keypad
			// below.
			phoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
			tishi.setText("已发送有效验证码到邮箱，请查收并按邮件提示操作！");
		}else{
			phoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
			phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
			tishi.setText("已发送有效验证码到手机，收到前务必不要关闭此页面若5分钟还未收到，可以尝试重新发送");
			text.setText("请输入注册时的手机号");
			phoneNum.setHint("请输入手机号码");
		}
		
	}

	/**
	 * selectwhat 1 asks the server to send a code to the phone or email; 2 checks the typed code.
	 * The background step reads the EditTexts, and the UI step switches panels on success.
	 */
	private void getContent(final int selectwhat) {
		new ItktOtherAsyncTask<Void, Void, BaseVo>(true, "获取信息...") {
			@Override
			public BaseVo before(Void... params) throws Exception {
				BaseVo vo = null;
				if (selectwitch == 1) {
					if (selectwhat == 1) {
						vo = RemoteImpl.getInstance().getPasswordByPhone(phoneNum.getText().toString().trim());
					}else if(selectwhat == 2){
						vo = RemoteImpl.getInstance().getPhoneYanzhengMa(phoneNum.getText().toString().trim(),yanzhengma.getText().toString().trim());
					}
				}else{
					if (selectwhat == 1) {
						vo = RemoteImpl.getInstance().getPasswordByEmile(phoneNum.getText().toString().trim());
					}else if(selectwhat == 2){
						vo = RemoteImpl.getInstance().getPhoneYanzhengMa(phoneNum.getText().toString().trim(),yanzhengma.getText().toString().trim());
					}
				}
				return vo;
			}
			@Override
			public void after(BaseVo result) {
				// Server code "0" means success: after step 1 only relative_03 stays visible,
				// after step 2 only relative_01; any other code shows the server's message and
				// keeps the current panel.
				if (result.getCode().equals("0")) {
					if (selectwhat == 1) {
						relative_01.setVisibility(View.GONE);
						relative_02.setVisibility(View.GONE);
						relative_03.setVisibility(View.VISIBLE);
					}else{
						relative_01.setVisibility(View.VISIBLE);
						relative_02.setVisibility(View.GONE);
						relative_03.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(FondPasswrodActivity.this, result.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}

	/**
	 * Sends the trimmed new password with the contact value entered earlier, so it relies on
	 * phoneNum still holding the verified number or email.
	 */
	private void getPassword() {
		new ItktOtherAsyncTask<Void, Void, BaseVo>(true, "获取信息...") {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getFondPassword(newpassword.getText().toString().trim(), phoneNum.getText().toString().trim());
			}

			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("0")) {
					Dialog dialog = new ZHuCeSuccessDialog(FondPasswrodActivity.this, R.style.ZHuCeSuccessDialog, "找回密码","密码更新成功，请重新登录！");
					dialog.show();
					// The listener is attached after show, yet it still fires when the user closes
					// the dialog, and that dismissal ends the activity.
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							finish();
						}
					});
				} else {
					Toast.makeText(FondPasswrodActivity.this, result.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}
	@Override
	public void showListener() {
		sendBtn.setOnClickListener(click);
		send_phone.setOnClickListener(click);
		send_tijiao.setOnClickListener(click);
		send_chongxin.setOnClickListener(click);
	}
	
	
	
	/**
	 * One listener serves all four buttons and branches on the view id; each branch returns early
	 * with a toast on the first failed check.
	 */
	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.login_btn) {
				tijiaoMessage = "";
				tijiaoMessage = ValidUtil.validPassword(newpassword.getText().toString().trim());
				if (!tijiaoMessage.equals("")) {
					Toast.makeText(FondPasswrodActivity.this, tijiaoMessage, Toast.LENGTH_SHORT).show();
					return ;
				}
				// Both fields are trimmed before comparing, so "abc123 " and "abc123" count as
				// equal.
				if (newpassword.getText().toString().trim().equals(surenewpassword.getText().toString().trim())) {
					getPassword();
				}else{
					Toast.makeText(FondPasswrodActivity.this, "确认密码于新密码不一致", Toast.LENGTH_SHORT).show();
				}
			}
			if(v.getId() == R.id.send_phone){
				tijiaoMessage = "";
				if (selectwitch == 1) {
					tijiaoMessage = ValidUtil.validPhone(phoneNum.getText().toString().trim());
					if (!tijiaoMessage.equals("")) {
						Toast.makeText(FondPasswrodActivity.this, tijiaoMessage, Toast.LENGTH_SHORT).show();
						return;
					}
					getContent(1);
				}else{
					tijiaoMessage = ValidUtil.validEmail(phoneNum.getText().toString().trim());
					if (!tijiaoMessage.equals("")) {
						Toast.makeText(FondPasswrodActivity.this, tijiaoMessage, Toast.LENGTH_SHORT).show();
						return;
					}
					getContent(1);
				}
			}
			if(v.getId() == R.id.send_tijiao){
				tijiaoMessage = "";
				tijiaoMessage = ValidUtil.validCheckCode(yanzhengma.getText().toString().trim());
				// The code must be one or more ASCII letters or digits: "a1b2" passes and "12-34"
				// fails. This runs only after validCheckCode returns an empty message.
				String rule = "^[A-Za-z0-9]+$";
				Pattern p = Pattern.compile(rule);
				Matcher match = p.matcher(yanzhengma.getText().toString().trim());	
				if (!tijiaoMessage.equals("")) {
					Toast.makeText(FondPasswrodActivity.this, tijiaoMessage, Toast.LENGTH_SHORT).show();
					return;
				}else if (!match.matches()) {
					tijiaoMessage = "只能输入数字字母！";
					Toast.makeText(FondPasswrodActivity.this, tijiaoMessage, Toast.LENGTH_SHORT).show();
					return;
				}
				if (tijiaoMessage.equals("")) {
					getContent(2);
				}
			}
			// Resends the code without re-validating the contact field, reusing whatever it
			// currently holds.
			if (v.getId() == R.id.send_chongxin) {
				getContent(1);
			}
		}
	};

	

}
