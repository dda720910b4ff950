package com.pridenix.searchingforfood.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;

public class RegisterActivity extends AbstractActivity {
	private TextView tv10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so titleView is expected to be ready by the time this line
		// runs.
		titleView.setText("用户注册");
		LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.register_view, null);
		tv10 = (TextView) inflate.findViewById(R.id.tv10);
		EditText edit = (EditText) inflate.findViewById(R.id.edit);
		edit.setError("哈哈", getResources().getDrawable(R.drawable.ic_launcher));

		// setFlags replaces every paint flag with only the underline flag, so flags such as
		// anti-aliasing are cleared.
		tv10.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

		// The view is inflated with a null parent, so the match-parent size has to be set by hand.
		inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(inflate);
	}

}
