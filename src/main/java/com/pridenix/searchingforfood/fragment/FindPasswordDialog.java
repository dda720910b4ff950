/*
 * Shows a dialog with three tappable rows: one closes it, and the other two open
 * FondPasswrodActivity with an int extra shoujioryouxiang of 1 or 2, then close it. onCreate sets
 * the layout, then builds one shared click listener, then finds the rows in init and attaches the
 * listener in showListener. That order matters because showListener needs both the views and the
 * listener to be non-null.
 */
package com.pridenix.searchingforfood.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FondPasswrodActivity;
import com.pridenix.searchingforfood.activity.IBase;

public class FindPasswordDialog extends Dialog implements IBase {

	private RelativeLayout back;
	private RelativeLayout shouji;
	private RelativeLayout youxiang;
	private FindPasswordListener listener;
	/**
	 * The same object given to the constructor; the listener starts the new activity from it.
	 */
	private Context context;

	public FindPasswordDialog(Context context) {
		super(context);
		this.context = context;
	}

	public FindPasswordDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init, because findViewById searches this content; without it the three
		// rows would be null.
		setContentView(R.layout.findpassword);
		listener = new FindPasswordListener();
		init();
		showListener();
	}

	@Override
	public void init() {
		back = (RelativeLayout) findViewById(R.id.rela);
		shouji = (RelativeLayout) findViewById(R.id.phonerela);
		youxiang = (RelativeLayout) findViewById(R.id.youxiangrela);
	}

	@Override
	public void showListener() {
		back.setOnClickListener(listener);
		shouji.setOnClickListener(listener);
		youxiang.setOnClickListener(listener);
	}

	/**
	 * One instance serves all three rows and picks its branch by the clicked view's id; any other
	 * id falls to default and does nothing.
	 */
	class FindPasswordListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rela:
				System.out.println("---back--");
				FindPasswordDialog.this.dismiss();
				break;
			case R.id.phonerela:
				Intent intent1 = new Intent();
				// 1 marks the phonerela row and 2 the youxiangrela row, under the same key.
				intent1.putExtra("shoujioryouxiang", 1);
				intent1.setClass(context, FondPasswrodActivity.class);
				context.startActivity(intent1);
				
				FindPasswordDialog.this.dismiss();
				break;
			case R.id.youxiangrela:
				Intent intent2 = new Intent();
				intent2.putExtra("shoujioryouxiang", 2);
				intent2.setClass(context, FondPasswrodActivity.class);
				context.startActivity(intent2);
					
				FindPasswordDialog.this.dismiss();
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Only forwards to Dialog.dismiss; the inner listener reaches it through
	 * FindPasswordDialog.this.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
	}
}
