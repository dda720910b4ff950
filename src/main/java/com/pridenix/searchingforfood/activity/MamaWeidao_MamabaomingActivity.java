/*
 * Collects a sign-up form (name, phone, a picked date and a note), checks it when the submit row
 * is tapped, and sends it to the server through RemoteImpl in a background task. onCreate runs
 * init before showListener because the listeners and the date dialog use the views that init looks
 * up. A successful reply opens a share dialog whose buttons post the fixed content text through
 * setShare. The app check made once in init decides whether two of those buttons share or only
 * show a toast.
 */
package com.pridenix.searchingforfood.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.pridenix.searchingforfood.util.FlyUtil;
import com.pridenix.searchingforfood.util.TextUtil;
import com.pridenix.searchingforfood.util.ValidUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 美食巡捕报名
 */
public class MamaWeidao_MamabaomingActivity extends AbstractActivity implements IBase{
	
	private EditText name;
	private EditText dianhua;
	private TextView caiming;
	private EditText beizhu;
	private RelativeLayout rl_click;
	private RelativeLayout rl_check_time;
	/**
	 * True when the package checked in init is installed; only the two share buttons that need
	 * that app read it.
	 */
	private boolean checkBrowser;
	private   String baomingMessage ="";
	/**
	 * With matches() the whole name must fit one side of the alternation: three or more Latin
	 * letters ("Tom" passes, "Al" fails), or one or more CJK characters followed by at least one
	 * Latin letter.
	 */
	private   String englishNameRule = "^[A-Za-z]{3,}|[\u4e00-\u9fa5]{1,}[A-Za-z]+$";// 英文名字规则
	/**
	 * Two or more characters from the CJK range and nothing else, so a single character fails.
	 */
	private String chineseNameRule = "^[\u4e00-\u9fa5]{2,}$";// 中文名字规则
	private String content ="小伙伴们我刚成功报名了搜食记《美食巡捕》招募，亲一起来加入吧！猛戳>>http://app.example/index.php/member/app_xiazai     ";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("美食巡捕");
		templateButtonRight.setImageResource(R.drawable.img_daohang_shard);
		// The share button is hidden here; sharing is offered only through the dialog shown after
		// a successful submission.
		templateButtonRight.setVisibility(View.GONE);
		setContentView(R.layout.mamaweidao_baominghecaipu);
		init();
		showListener();
		
	}
	/**
	 * Built once in showListener, and the same instance is shown on every tap of the date row.
	 */
	private DatePickerDialog dpd;
	
	@Override
	public void init() {
		name = (EditText) findViewById(R.id.name);
		dianhua = (EditText) findViewById(R.id.dianhua);
		caiming = (TextView) findViewById(R.id.baomingcaiping);
		beizhu = (EditText) findViewById(R.id.beizhu);
		rl_click = (RelativeLayout) findViewById(R.id.rl_click);
		rl_check_time = (RelativeLayout) findViewById(R.id.rl_check_time);

		checkBrowser = FlyUtil.checkBrowser(this, "com.tencent.mm"); //检查是否安装微信
	}

	private void getContent() {
		new ItktOtherAsyncTask<Void, Void, BaseVo>(true, "正在报名...") {

			@Override
			public BaseVo before(Void... params) throws Exception {
				// Reads the trimmed fields when the task runs, along with the shared
				// FlyApplication.username; the date text held in caiming goes in the slot after
				// the phone.
				return RemoteImpl.getInstance().getBaomingMessage(FlyApplication.username, name.getText().toString().trim(), 
						dianhua.getText().toString().trim(),caiming.getText().toString().trim() , beizhu.getText().toString().trim());
			}

			@Override
			public void exception() {
				Toast.makeText(MamaWeidao_MamabaomingActivity.this, "报名失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void after(BaseVo result) {
				// Any code other than "0" counts as failure. Success shows no toast here but opens the
				// share dialog while the screen is still open; "报名成功" comes from the dialog's back
				// action.
				if(!result.getCode().equals("0")){
				Toast.makeText(MamaWeidao_MamabaomingActivity.this, "报名失败", Toast.LENGTH_SHORT).show();
				}else if(!isFinishing()){
					showDialog();
				}
			}
		}.execute();
	}
	@Override
	public void showListener()
	{
		// 获取当前的年、月、日
		Calendar cd = Calendar.getInstance();
		Date date=new Date();
		cd.setTime(date);
		   dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
			{

				// DatePicker months run 0 to 11, so the value is raised by one. Month and day are
				// then zero-padded to two digits, so month index 2 and day 5 give "-03-05" after
				// the year.
				monthOfYear++;

				caiming.setText(year+ "-"
						+(monthOfYear>=10?+monthOfYear:"0"+monthOfYear) +"-"
						+(dayOfMonth>=10?dayOfMonth:"0"+dayOfMonth)   );		 
			}
		},  cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DAY_OF_MONTH));
		rl_check_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dpd.show();
			}
		});
	 
	// The checks run in a fixed order and stop at the first failure, each with its own toast:
	// spaces, empty name, name pattern, name length, phone, date, then login state.
	rl_click.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		String nameMessage = name.getText().toString().trim();
			// The check uses the trimmed text, so only inner spaces are rejected; leading and
			// trailing ones were already dropped.
			if (nameMessage.contains(" ")){
					baomingMessage = "联系人中不能含有空格！";
					Toast.makeText(MamaWeidao_MamabaomingActivity.this, baomingMessage, Toast.LENGTH_SHORT).show();
			}else{
				Pattern pat = Pattern.compile(englishNameRule);// 用到正则表达
				Matcher englishMatcher = pat.matcher(nameMessage.replace(" ", ""));
				Pattern pattern = Pattern.compile(chineseNameRule);// 用到正则表达
				Matcher chineseMatcher = pattern.matcher(nameMessage.replace(" ", ""));
		
			 if (TextUtil.stringIsNotNull(nameMessage)) {
					if (!englishMatcher.matches() && !chineseMatcher.matches()) {
						baomingMessage = "请输入真实姓名！";
						Toast.makeText(MamaWeidao_MamabaomingActivity.this, baomingMessage, Toast.LENGTH_SHORT).show();
					} else if (chineseMatcher.matches() && nameMessage.length() > 30) {
						baomingMessage = "请填写真实姓名！";
						Toast.makeText(MamaWeidao_MamabaomingActivity.this, baomingMessage, Toast.LENGTH_SHORT).show();
					}else{
						// ValidUtil.validPhone returns the message to show, and an empty string
						// counts as a valid number.
						baomingMessage = ValidUtil.validPhone(dianhua.getText().toString().trim());
						if (!baomingMessage.equals("")) {//电话号
							Toast.makeText(MamaWeidao_MamabaomingActivity.this, baomingMessage, Toast.LENGTH_SHORT).show();
						}else if(caiming.getText().toString().trim() == null||caiming.getText().toString().trim().equals("")){
							Toast.makeText(MamaWeidao_MamabaomingActivity.this, "参与时间不能为空！", Toast.LENGTH_SHORT).show();
						}else if(baomingMessage.equals("")){
							// A signed-out user is sent to LoginActivity and nothing is submitted;
							// submit has to be tapped again on return.
							if(FlyApplication.IS_LOGIN){
								getContent();
							}else {
								Intent intent = new Intent(MamaWeidao_MamabaomingActivity.this,LoginActivity.class);
								startActivity(intent);
							}
						}
					}
			 }else{
				 baomingMessage = "姓名不能为空！";
					Toast.makeText(MamaWeidao_MamabaomingActivity.this, baomingMessage, Toast.LENGTH_SHORT).show();
			    }	
			}
		}
	});
	}
	
	@Override
	public void shareSuccess() {
		super.shareSuccess();
	}
	

	
	private void showDialog() {
		MyDialog my = new MyDialog(this, "分享给小伙伴们完成报名", 1);
		my.setMyDialogListener(new MyDialog.MyDialogListener() {
			@Override
			public void doNegative() {

			}

			@Override
			public void doPositive() {

			}

			@Override
			public void doWeixin() {
				// This needs the app found in init; without it only a toast appears.
				if (checkBrowser) {
					setShare(SHARE_MEDIA.WEIXIN, content, "","");
				} else {
					showShortToastMessage("你没有安装微信");
				}
			}
			@Override
			public void doWeixinfriend() {

				if (checkBrowser) {
					setShare(SHARE_MEDIA.WEIXIN_CIRCLE, content, "","");
				} else {
					showShortToastMessage("你没有安装微信");
				}
			}
			@Override
			public void doXinlangweibo() {
				// The two weibo targets share without any install check.
				setShare(SHARE_MEDIA.SINA, content, "", "");
			}
			@Override
			public void doTencentweibo() {
				setShare(SHARE_MEDIA.TENCENT, content, "","");
			}

			@Override
			public void doback() {
				Toast.makeText(MamaWeidao_MamabaomingActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
			}

		});
		my.show();
	}
	private  boolean flag = true;
	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
