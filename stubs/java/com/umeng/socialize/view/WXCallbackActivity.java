// Stand-in for the Umeng Social SDK 3.x WXCallbackActivity (WeChat's reply screen, not rebuilt): with no
// WeChat to reply, it closes at once.
package com.umeng.socialize.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
