/*
 * Collects prize-claim details (name, contact, address, postal code) and checks them in order,
 * stopping at the first failure with a toast. When all pass, LiJiang submits them through
 * addResultsMessage. The result is then reported in a ChoujiangDialog, and this activity acts as
 * that dialog's button listener.
 */
package com.pridenix.searchingforfood.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.ValidUtil;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

public class LingJiangXinxi_Activity extends AbstractActivity implements
		IBase, ChoujiangDialog.MyDialogListener {

	/**
	 * Snapshot of the form taken on each submit click; the background task reads these fields
	 * rather than the EditTexts.
	 */
	private String name_str, phoneNum_str, address_str, youbian_str;
	private EditText name, phoneNum, address, youbian;
	
	private Button canclerela;
	private ChoujiangDialog cd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("领奖信息");
		templateButtonRight.setVisibility(View.GONE);
		setContentView(R.layout.lingjiangxinxi_view);
		

		init();

		showListener();
		// Created after the listeners are registered, which still works because LiJiang only
		// touches cd after a click.
		cd = new ChoujiangDialog(this);
	}

	@Override
	public void init() {
		name = (EditText) findViewById(R.id.name);
		phoneNum = (EditText) findViewById(R.id.phoneNum);
		address = (EditText) findViewById(R.id.address);
		// The field named youbian is bound to R.id.email but is validated below as a postal code.
		youbian = (EditText) findViewById(R.id.email);
		canclerela = (Button) findViewById(R.id.canclerela);

	}

	@Override
	public void showListener() {
		// 提交领奖信息事件
		canclerela.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 获取用户输入的领奖信息
				name_str = name.getText().toString().trim();
				phoneNum_str = phoneNum.getText().toString().trim();
				address_str = address.getText().toString().trim();
				youbian_str = youbian.getText().toString().trim();
				// 校验姓名
				String validName = ValidUtil.validName(name_str);
				if (!StringUtil.isNullOrEmpty(validName)) {
					showShortToastMessage(validName);
					return;
				}
				// 校验联系方式
				String validphoneNum = ValidUtil.validLXFS(phoneNum_str);
				if (!StringUtil.isNullOrEmpty(validphoneNum)) {
					showShortToastMessage(validphoneNum);
					return;
				}
				// 地址不能为空
				if (StringUtil.isNullOrEmpty(address_str)) {
					showShortToastMessage("地址不能为空");
					return;
				}
				// 邮编不能为空
				if (StringUtil.isNullOrEmpty(youbian_str)) {
					showShortToastMessage("邮编不能为空");
					return;
				}
				//判断邮编输入是否正确
				if (youbian_str.length() != 6) {
					showShortToastMessage("邮编输入有误");
					return;
				}
				
				
				// 将领奖信息提交给服务器
				LiJiang();
			}
		});
	}
	

	protected void LiJiang() {
		new ItktOtherAsyncTask<Void, Void, BaseVo>(true,
				"正在领取...") {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().addResultsMessage(name_str,
						phoneNum_str, address_str, youbian_str);
			}

			@Override
			public void after(BaseVo result) {
				// A null result leaves the screen unchanged, with no dialog or toast.
				if (null != result) {
					// 提交成功
					if ("0".equals(result.getCode())) {
						// Greys the submit button after success; it stays clickable until
						// doBack_btn disables it.
						canclerela.setBackgroundResource(R.drawable.choujiang_hui_btn);
						cd.show();
						cd.commit_success();
					} else {
						cd.show();
						cd.commit_fail();

					}
				}
			}

			@Override
			public void exception() {

			}
		}.execute();
	}

	@Override
	public void doBack_btn() {
		cd.dismiss();
		canclerela.setClickable(false);
		canclerela.setFocusable(false);
		finish();
	}

	@Override
	public void doCanclerela() {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	
	

}
