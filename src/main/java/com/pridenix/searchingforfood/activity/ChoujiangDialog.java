/*
 * Shows a result dialog whose text and visible buttons are switched between a won, not-won,
 * submit-success, submit-fail and network-fail state by calling one of the state methods. onCreate
 * inflates the layout, init binds the views and showListener routes both buttons to onClick, which
 * forwards to MyDialogListener. Every state method touches view fields that stay null until init
 * runs, so they are only usable once the dialog has been shown and onCreate has run.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;

public class ChoujiangDialog extends Dialog implements IBase, View.OnClickListener {

	/**
	 * Keeps the default title and message field values; a listener is only picked up when the
	 * context itself implements MyDialogListener.
	 */
	public ChoujiangDialog(Context context) {
		super(context, R.style.dialog);
		if (context instanceof MyDialogListener) {
			this.myDialogListener = (MyDialogListener) context;
		}
	}

	/**
	 * The choujiang_pin argument is the text that setlottery_yes later puts in the pin view.
	 */
	public ChoujiangDialog(Context context, String title, String message,
			String choujiang_pin) {
		super(context, R.style.dialog);
		this.title_str = title;
		this.message_str = message;
		this.choujiang_pin_str = choujiang_pin;
		if (context instanceof MyDialogListener) {
			this.myDialogListener = (MyDialogListener) context;
		}
	}

	/**
	 * Replaces any listener taken from the context and returns this so it can be chained after
	 * construction.
	 */
	public ChoujiangDialog setMyDialogListener(
			MyDialogListener myDialogListener) {
		this.myDialogListener = myDialogListener;
		return this;
	}

	private TextView title;
	private TextView back_btn;

	private TextView message;
	private TextView choujiang_pin;
	private Button canclerela;
	private ImageView choujiang_tu;

	/**
	 * Defaults for the one-argument constructor; read by setlottery_yes, net_fail and, for the
	 * title only, setlottery_no.
	 */
	public String title_str = "中奖结果";
	public String message_str = "恭喜您中奖了!";
	public String choujiang_pin_str = "";

	MyDialogListener myDialogListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before init, because findViewById searches the content view.
		this.setContentView(R.layout.choujiang_dialog);
		init();
		showListener();
	}

	@Override
	public void init() {
		title = (TextView) findViewById(R.id.title);
		back_btn = (TextView) findViewById(R.id.back_btn);

		message = (TextView) findViewById(R.id.message);
		choujiang_pin = (TextView) findViewById(R.id.choujiang_pin);
		canclerela = (Button) findViewById(R.id.canclerela);
		choujiang_tu = (ImageView) findViewById(R.id.choujiang_tu);
	}
	@Override
	public void showListener() {
		back_btn.setOnClickListener(this);
		canclerela.setOnClickListener(this);
	}

	/**
	 * Back key and outside touches do not dismiss, and back_btn is hidden, so canclerela
	 * (forwarded to doCanclerela) is the only exit this state offers.
	 */
	public void setlottery_yes() {
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(cancel);
		this.title.setText(title_str);
		this.message.setText(message_str);
		this.back_btn.setVisibility(View.INVISIBLE);
		this.choujiang_pin.setText(choujiang_pin_str);
		this.choujiang_pin.setVisibility(View.VISIBLE);
		this.canclerela.setVisibility(View.VISIBLE);
		this.choujiang_tu.setImageResource(R.drawable.choujiang_xiao);
	}

	/**
	 * Shows back_btn and hides the pin and canclerela; the message is a fixed string rather than
	 * message_str.
	 */
	public void setlottery_no() {
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(cancel);
		this.title.setText(title_str);
		this.message.setText("很抱歉,您没有中奖!");
		this.choujiang_pin.setVisibility(View.GONE);
		this.back_btn.setVisibility(View.VISIBLE);
		this.canclerela.setVisibility(View.GONE);
		this.choujiang_tu.setImageResource(R.drawable.choujiang_ku);
	}

	/**
	 * Leaves cancelability and back_btn visibility as the previous state set them.
	 */
	public void commit_success() {
		this.setCanceledOnTouchOutside(cancel);
		this.title.setText("提交状态");
		this.message.setText("提交成功，将会有客服与您电话联系！");
		this.choujiang_pin.setVisibility(View.GONE);
		this.canclerela.setVisibility(View.GONE);
		this.choujiang_tu.setImageResource(R.drawable.choujiang_xiao);
	}

	public void commit_fail() {
		this.setCanceledOnTouchOutside(cancel);
		this.title.setText("提交状态");
		this.message.setText("提交失败！");
		this.choujiang_pin.setVisibility(View.GONE);
		this.canclerela.setVisibility(View.GONE);
		this.choujiang_tu.setImageResource(R.drawable.choujiang_ku);
	}

	/**
	 * Never changed in the shown code, so every state keeps outside touches from cancelling.
	 */
	private boolean cancel = false;

	/**
	 * onClick never dismisses the dialog itself; closing it is up to the implementer.
	 */
	public interface MyDialogListener {
		public void doBack_btn();

		public void doCanclerela();
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view id fall through with no action.
		switch (v.getId()) {
		case R.id.back_btn:
			myDialogListener.doBack_btn();
			break;
		case R.id.canclerela:
			myDialogListener.doCanclerela();
			break;
		}
	}

	/**
	 * Takes its text from title_str and message_str, so the caller assigns the error text to those
	 * fields before calling.
	 */
	public void net_fail() {
		this.setCanceledOnTouchOutside(cancel);
		this.title.setText(title_str);
		this.message.setText(message_str);
		this.choujiang_pin.setVisibility(View.GONE);
		this.canclerela.setVisibility(View.GONE);
		this.choujiang_tu.setImageResource(R.drawable.choujiang_ku);
		this.canclerela.setText("确定");
	}
}
