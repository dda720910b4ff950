/*
 * Shows a form for rating and reviewing the item whose id arrives in the "shifu_id" intent extra:
 * one star bar, three seek bars that each show a text label, a comment field and a second field
 * read into renjun. The Next action on the comment field and the submit button both go through
 * submitComment. That method checks the input and login state, then calls setPinlun, which sends
 * everything on a background task. On a success code the activity returns result code 10 to its
 * caller and closes.
 */
package com.pridenix.searchingforfood.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.beans.BaseVo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import java.net.URLEncoder;

public class WriteDianpingActivity extends AbstractActivity implements IBase,SeekBar.OnSeekBarChangeListener {
	private RatingBar rate_bar;
	private SeekBar ctrl_skbProgress,ctrl_skbProgress_01,ctrl_skbProgress_02;
	/**
	 * Indexed with progress-1, so seek-bar progress 1 to 5 maps to entries 0 to 4; progress is
	 * kept at 1 or more, and any value above 5 would fall outside the array.
	 */
	private String[] ratingLabels = {"差","一般","好","很好","非常好"};
	private TextView text1,text2,text3;
	private EditText editText1,editText2;
	private Button tijiao_btn;
	/**
	 * Is null when the launching intent has no "shifu_id" extra; it is passed unchanged as the
	 * last argument of setShifuPinlun.
	 */
	private String shifu_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("写点评");
		templateButtonRight.setVisibility(View.GONE);
		setContentView(R.layout.writedianping_view);
		shifu_id=getIntent().getStringExtra("shifu_id");
		init();
		showListener();
	}

	@Override
	public void init() {
		rate_bar=(RatingBar) findViewById(R.id.rate_bar);
		ctrl_skbProgress=(SeekBar) findViewById(R.id.ctrl_skbProgress);
		ctrl_skbProgress_01=(SeekBar) findViewById(R.id.ctrl_skbProgress_01);
		ctrl_skbProgress_02=(SeekBar) findViewById(R.id.ctrl_skbProgress_02);
		text1=(TextView) findViewById(R.id.text11);
		text2=(TextView) findViewById(R.id.text2);
		text3=(TextView) findViewById(R.id.text3);
		editText1=(EditText)findViewById(R.id.editText1);
		editText2=(EditText) findViewById(R.id.editText2);
		tijiao_btn=(Button) findViewById(R.id.tijiao_btn);
	}

	@Override
	public void showListener() {
		editText1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean res = false;
						// Only the Next action submits; any other action returns false, so the
						// system handles it as usual.
						if (actionId == EditorInfo.IME_ACTION_NEXT) {
							((InputMethodManager) editText1.getContext()
									.getSystemService(Context.INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(getCurrentFocus()
											.getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
							// The keyboard is hidden first, using the focused view's window token,
							// so it is closed while the progress dialog or toast shows.
							submitComment();
							res = true;
						}
						return res;
					}
				});
		
		ctrl_skbProgress.setOnSeekBarChangeListener(this);
		ctrl_skbProgress_01.setOnSeekBarChangeListener(this);
		ctrl_skbProgress_02.setOnSeekBarChangeListener(this);
		tijiao_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitComment();
			}
		});
		rate_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,boolean fromUser) {
				// 至少保留一颗星
				if(rating==0){
					// Keeps at least one star: a rating of 0 is pushed back to 1, so the value
					// sent is never below 1.
					ratingBar.setRating(1);
				}else{
					rate_bar.setRating(rating);
				}
			}
		});
	}

	/**
	 * 提交评论
	 */
	private void submitComment(){
		// Checks run in order: blank text (after removing newlines and trimming) stops with a
		// toast; then a user who is not logged in is sent to LoginActivity without sending; only
		// then is the review posted.
		if (editText1.getText().toString().replace("\n", "").trim()
				.equals("")) {
			showShortToastMessage("评论内容不能为空");
		}else if(!FlyApplication.IS_LOGIN){
			Intent intent=new Intent(this, LoginActivity.class);
			startActivity(intent);
		}else{
			String renjun = editText2.getText().toString();
			// An empty second field is sent as "0" rather than as an empty string.
			if ("".equals(renjun)) {
				renjun = "0";
			}
			setPinlun(renjun);
		}
	}
	
	protected void setPinlun(final String renjun){
		new ItktOtherAsyncTask<Void, Void, BaseVo>(true,"正在评论...") {

			@Override
			public BaseVo before(Void... params) throws Exception {
				// The rating is cast to int, so 3.5 stars is sent as "3". The comment has its
				// newlines removed and is URL-encoded twice, so "a b" becomes "a+b" and then
				// "a%2Bb".
				return RemoteImpl.getInstance().setShifuPinlun(FlyApplication.username,
						(int) rate_bar.getRating()+"",ctrl_skbProgress.getProgress()+"",ctrl_skbProgress_01.getProgress()+"",ctrl_skbProgress_02.getProgress()+"",
						URLEncoder.encode(URLEncoder.encode(editText1.getText().toString().replace("\n",""),"UTF-8"),"UTF-8"),renjun,shifu_id);
			}

			@Override
			public void after(BaseVo result) {
				// Only code "0" counts as success; any other code leaves the form open with no
				// message.
				if("0".equals(result.getCode())){
					showShortToastMessage("评论成功");
					Intent in=new Intent();
					// The caller sees result code 10 and an empty intent.
					setResult(10, in);
					finish();
					overridePendingTransition(R.anim.activity_on, R.anim.activity_off);
				}
			}

			@Override
			public void exception() {
				
			}
		}.execute();
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(seekBar.getId()==R.id.ctrl_skbProgress){
			// Setting progress to 1 fires this method again with progress 1, which then sets the
			// first label; the same holds for the other two bars.
			if (progress==0) {
				ctrl_skbProgress.setProgress(1);
			}else {
				text1.setText(ratingLabels[progress-1]);
			}
		}
		if(seekBar.getId()==R.id.ctrl_skbProgress_01){
			if (progress==0) {
				ctrl_skbProgress_01.setProgress(1);
			}else {
				text2.setText(ratingLabels[progress-1]);
			}
		}
		if(seekBar.getId()==R.id.ctrl_skbProgress_02){
			if (progress==0) {
				ctrl_skbProgress_02.setProgress(1);
			}else {
				text3.setText(ratingLabels[progress-1]);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
}
