/*
 * Lets a logged-in user change the nickname, start an account change and change the password. Two
 * text links act as edit/confirm toggles for the nickname and account fields, tracked by
 * editingNickname and editingAccount, while the button runs the password checks. Accepted nickname
 * and password changes go through getContent, which calls RemoteImpl with a selector (1 for
 * nickname, 3 for password). On a result code of "0" it updates FlyApplication and preferences or
 * forces a new login. Rejected input is restored from FlyApplication and explained in a toast.
 */
package com.pridenix.searchingforfood.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.fragment.ZHuCeSuccessDialog;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.SharedPreferenceUtil;
import com.pridenix.searchingforfood.util.ValidUtil;

public class UpdateUserDateActivity extends AbstractActivity implements IBase {
	private EditText nicheng;// 昵称
	private EditText zhanghao;// 账号
	private EditText oldpassword;// oldpassword
	private EditText newpassword;// newpassword
	private EditText surenewpassword;// surenewpassword
	private Button sure;// 确定按钮
	private TextView xiugainicheng;
	private TextView xiugaizhanghao;

	private ClicListenerUpdate listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		titleView.setText("修改资料");
		templateButtonRight.setVisibility(View.GONE);
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.update_view, null);
		linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(linearLayout);
		listener = new ClicListenerUpdate();
		init();
		showListener();
	}

	/**
	 * Both profile fields start disabled and filled from the FlyApplication values, which later
	 * serve to detect a real change and to restore rejected input.
	 */
	@Override
	public void init() {
		xiugainicheng = (TextView) findViewById(R.id.xiugainicheng);
		xiugaizhanghao = (TextView) findViewById(R.id.xiugaizhanghao);

		nicheng = (EditText) findViewById(R.id.neicheng);
		nicheng.setEnabled(false);
		nicheng.setText(FlyApplication.nickname);
		zhanghao = (EditText) findViewById(R.id.zhanghao);
		zhanghao.setText(FlyApplication.username);
		zhanghao.setEnabled(false);
		
		oldpassword = (EditText) findViewById(R.id.oldpassword);
		newpassword = (EditText) findViewById(R.id.newpassword);
		surenewpassword = (EditText) findViewById(R.id.surepassword);
		sure = (Button) findViewById(R.id.login_btn);
	}

	/**
	 * Runs the remote update in an ItktOtherAsyncTask: before makes the RemoteImpl call and after
	 * handles the returned BaseVo; oldpasswordString is passed only for the password change.
	 */
	private void getContent(final int selectwitch, final String message,
			final String oldpasswordString) {
		new ItktOtherAsyncTask<Void, Void, BaseVo>(true, "获取信息...") {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getUpateSelfMessage(
						selectwitch, message, oldpasswordString);
			}

			@Override
			public void after(BaseVo result) {
				// Any code other than "0" shows the server's message and leaves local state
				// untouched.
				if (result.getCode().equals("0")) {
					if (selectwitch == 1) {
						FlyApplication.nickname = nicheng.getText().toString()
								.trim();
						SharedPreferenceUtil.saveString(
								UpdateUserDateActivity.this, "nickname",
								FlyApplication.nickname);
						Toast.makeText(UpdateUserDateActivity.this, "昵称更新成功！", Toast.LENGTH_SHORT)
								.show();
					} else if (selectwitch == 3) {
						// After a password change the session is marked logged out, and the login
						// screen opens only when the dialog is dismissed, which also finishes this
						// activity.
						FlyApplication.IS_LOGIN = false;
						Dialog dialog = new ZHuCeSuccessDialog(
								UpdateUserDateActivity.this,
								R.style.ZHuCeSuccessDialog, "修改密码",
								"密码更新成功，请重新登录！");
						Window dialogWindow = dialog.getWindow();
						dialogWindow.getAttributes();
						dialog.show();
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								Intent intent = new Intent(
										UpdateUserDateActivity.this,
										LoginActivity.class);
								startActivity(intent);
								UpdateUserDateActivity.this.finish();
							}
						});
					}
				} else {
					Toast.makeText(UpdateUserDateActivity.this,
							result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {

			}

		}.execute();

	}

	@Override
	public void showListener() {
		sure.setOnClickListener(listener);// 登录确定按钮
		xiugainicheng.setOnClickListener(listener);
		xiugaizhanghao.setOnClickListener(listener);
	}

	/**
	 * Each flag records whether its field is unlocked, so the same link alternates between
	 * entering edit mode and confirming on successive clicks.
	 */
	private boolean editingNickname = false;
	private boolean editingAccount = false;

	@SuppressLint("ResourceAsColor")
	class ClicListenerUpdate implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The first click unlocks the nickname; the second relocks it and greys the text
			// before validating, so even rejected input ends with the field disabled.
			if (v.getId() == R.id.xiugainicheng) {
				if (!editingNickname) {
					nicheng.setEnabled(true);
					nicheng.setTextColor(Color.BLACK);
					xiugainicheng.setText("确定");
					editingNickname = true;
				} else {
					nicheng.setEnabled(false);
					editingNickname = false;
					xiugainicheng.setText("修改");
					nicheng.setTextColor(getResources().getColor(
							R.color.text_hui));
					// Worked cases on the trimmed text: "a" (length 1) or a 13-character name is
					// rejected and restored; an unchanged name is restored with no request; "9abc"
					// fails the leading-digit test because ':' is the character right after '9';
					// "abc" is sent with selector 1.
					if (nicheng.getText().toString().trim().length() >= 2
							&& nicheng.getText().toString().trim().length() <= 12) {
						if (!nicheng.getText().toString().trim()
								.equals(FlyApplication.nickname)) {
							char a = nicheng.getText().toString().trim()
									.charAt(0);// 获取昵称的第一位，判断是否为数字开头
							if (a >= '0' && a < ':') {
								nicheng.setText(FlyApplication.nickname);
								Toast.makeText(UpdateUserDateActivity.this,
										"昵称首字符不能为数据！", Toast.LENGTH_SHORT).show();
							} else {
								getContent(1, nicheng.getText().toString()
										.trim(), null);
							}
						} else {
							nicheng.setText(FlyApplication.nickname);
						}
					} else {
						nicheng.setText(FlyApplication.nickname);
						Toast.makeText(UpdateUserDateActivity.this,
								"昵称长度不符合，昵称长度为2-12位！", Toast.LENGTH_SHORT).show();
					}

				}

			}

			// Same toggle for the account field; the code treats an empty string from
			// ValidUtil.validPhone as a pass and toasts any other string as the error.
			if (v.getId() == R.id.xiugaizhanghao) {

				if (!editingAccount) {
					zhanghao.setEnabled(true);
					zhanghao.setTextColor(Color.BLACK);
					xiugaizhanghao.setText("确定");
					editingAccount = true;
				} else {
					zhanghao.setTextColor(getResources().getColor(
							R.color.text_hui));
					zhanghao.setEnabled(false);
					editingAccount = false;
					xiugaizhanghao.setText("修改");

					String zhanghaomessageString = ValidUtil
							.validPhone(zhanghao.getText().toString().trim());
					if (!zhanghaomessageString.equals("")) {
						zhanghao.setText(FlyApplication.username);
						Toast.makeText(UpdateUserDateActivity.this,
								zhanghaomessageString, Toast.LENGTH_SHORT).show();
					} else if (zhanghaomessageString.equals("")) {
						// A changed account is not sent from here but handed to a
						// ZHuCeSuccessDialog that asks for the old password; an unchanged value is
						// simply restored.
						if (!zhanghao.getText().toString().trim()
								.equals(FlyApplication.username)) {
							Dialog dialog = new ZHuCeSuccessDialog(
									UpdateUserDateActivity.this,
									R.style.ZHuCeSuccessDialog, "更改帐号",
									"请输入原密码:", zhanghao.getText().toString()
											.trim());
							Window dialogWindow = dialog.getWindow();
							dialogWindow.getAttributes();
							dialog.show();
						} else {
							zhanghao.setText(FlyApplication.username);
						}
					}

				}
			}
			// Checks stop at the first failure: old password format, then new password format,
			// then equality with the confirmation. Only when all pass is getContent called with
			// selector 3, the new password and the old one.
			if (v.getId() == R.id.login_btn) {
				message = ValidUtil.validPassword(oldpassword.getText()
						.toString().trim());
				if (!message.equals("")) {
					Toast.makeText(UpdateUserDateActivity.this, message, Toast.LENGTH_SHORT)
							.show();
				} else {
					message = ValidUtil.validPassword(newpassword.getText()
							.toString().trim());
					if (!message.equals("")) {
						Toast.makeText(UpdateUserDateActivity.this, message, Toast.LENGTH_SHORT)
								.show();
					} else {
						if (!newpassword.getText().toString().trim()
								.equals(surenewpassword.getText().toString().trim())) {
							Toast.makeText(UpdateUserDateActivity.this, "确认新密码和新密码不一致！", Toast.LENGTH_SHORT)
									.show();
						} else {
							if(message.equals("")){
								getContent(3, newpassword.getText().toString().trim(), oldpassword.getText().toString().trim());
							}
						}

					}
				}

			}
		}
	}

	/**
	 * Holds the latest validation message between steps of the password check and is overwritten
	 * on every button press.
	 */
	private String message = "";

}
