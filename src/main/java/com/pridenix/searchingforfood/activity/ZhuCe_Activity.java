/*
 * Registration screen. The phone number and password are checked locally with ValidUtil, and a
 * background registration request is sent only when both pass. A reply with code "0" marks the
 * user as logged in through FlyApplication static fields and closes the screen; any other code
 * shows the server's message.
 */
package com.pridenix.searchingforfood.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.ValidUtil;

public class ZhuCe_Activity extends AbstractActivity {
	private TextView tv10;
	private EditText edit, password; // 手机号、密码
	private Button zhuce_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("用户注册");
		templateButtonRight.setVisibility(View.INVISIBLE);
		// Inflated by hand so its views can be looked up before it is attached with
		// setContentView.
		LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.register_view, null);
		tv10 = (TextView) inflate.findViewById(R.id.tv10);
		edit = (EditText) inflate.findViewById(R.id.edit);
		password = (EditText) inflate.findViewById(R.id.password);
		zhuce_btn = (Button) inflate.findViewById(R.id.zhuce_btn);

		// setFlags replaces every paint flag with the underline flag alone.
		tv10.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

		inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(inflate);

		// 注册协议
		tv10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ZhuCe_Activity.this, ZhuCeXieYi_Activity.class));
			}
		});
		zhuce_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A non-empty return means the input failed. Checking stops at the first failure,
				// so the password is checked only after the phone passes.
				String zhuceMessage = ValidUtil.validPhone(edit.getText().toString().trim());
				if (!zhuceMessage.equals("")) {
					// The phone error is shown on the field and as a toast; the password error
					// only as a toast.
					edit.setError(zhuceMessage, getResources().getDrawable(R.drawable.ic_launcher));
					Toast.makeText(ZhuCe_Activity.this, zhuceMessage, Toast.LENGTH_SHORT).show();
					return;
				}
				zhuceMessage = ValidUtil.validPassword(password.getText().toString().trim());
				if (!zhuceMessage.equals("")) {
					Toast.makeText(ZhuCe_Activity.this, zhuceMessage, Toast.LENGTH_SHORT).show();
					return;
				}
				zhuce();
			}
		});
	}

	private void zhuce() {
		new ItktOtherAsyncTask<Void, Void, BaseVo>(true, "正在注册...") {
			@Override
			public BaseVo before(Void... params) throws Exception {
				// 昵称留空，可在个人中心修改
				return RemoteImpl.getInstance().getZhuceMessage(edit.getText().toString().trim(),
						password.getText().toString().trim(), "");
			}

			@Override
			public void after(BaseVo result) {
				if ("0".equals(result.getCode())) {
					// 注册成功即登录
					FlyApplication.IS_LOGIN = true;
					// The stored username is the phone number just registered. The nickname is
					// left empty, matching the empty nickname sent.
					FlyApplication.username = edit.getText().toString().trim();
					FlyApplication.nickname = "";
					Toast.makeText(ZhuCe_Activity.this, "注册成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// Any other code shows the server's message and keeps the screen open for
					// another try.
					Toast.makeText(ZhuCe_Activity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {
			}
		}.execute();
	}

}
