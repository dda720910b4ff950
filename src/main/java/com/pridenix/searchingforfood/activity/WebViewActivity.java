/*
 * Shows a web page in a full-screen WebView below the shared title bar, with JavaScript and zoom
 * enabled. The caller supplies the address and an int kind that picks one of two titles. Links
 * open inside the same view, and Back steps through the view's history before leaving the screen.
 */
package com.pridenix.searchingforfood.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridenix.searchingforfood.R;

public class WebViewActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mWebView = (WebView) LayoutInflater.from(this).inflate(
				R.layout.webview_view, null);
		mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(mWebView);
		templateButtonRight.setVisibility(View.GONE);
		// The url and urlint constants are the extra keys, not the values: a caller puts the
		// address under "url" and the kind under "type", and a missing type is read as 0.
		uurl = getIntent().getStringExtra(url);
		type = getIntent().getIntExtra(urlint, 0);
		if (type == 0) {
			titleView.setText("微门户");
		} else {
			titleView.setText("官方微博");
		}
		init();
	}

	WebView mWebView;
	public static final String url = "url";
	public static final String urlint = "type";
	private int type;
	private String uurl;

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.requestFocus();
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// 设置出现缩放工具
		mWebView.getSettings().setBuiltInZoomControls(true);
		// 设置可以支持缩放
		mWebView.getSettings().setSupportZoom(true);
		mWebView.loadUrl(uurl);
		System.out.println("--------------uurl--" + uurl);
		// 当点击WebView里面的链接还是在当前WebView中显示
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity only once the WebView has no earlier page to return to.
		if ((mWebView.canGoBack()) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
