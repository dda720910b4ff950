/*
 * Base screen that wraps every subclass layout in a shared title-bar template. onCreate inflates
 * R.layout.template and looks up the title widgets; the setContentView overrides then place
 * subclass content inside the view_mainBody LinearLayout instead of replacing the whole window.
 * Each instance adds itself to FlyApplication.memeberList on create and removes itself on destroy.
 * The right title button opens a platform picker whose choices post shareUrl through the Umeng
 * social service. The inner ItktOtherAsyncTask ties a MyAsyncTask to this activity's full-screen
 * waiting dialog in place of the ProgressDialog.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 带标题栏（R.layout.template）的基类，页面内容放在 view_mainBody 中。
 */
public abstract class AbstractActivity extends FragmentActivity {

	/** 标题 */
	protected TextView titleView;
	/** 返回按钮，默认关闭页面 */
	protected Button templateButtonLeft;
	/** 右边按钮，默认分享 shareUrl */
	protected ImageButton templateButtonRight;
	/** 左边的菜单按钮（默认隐藏） */
	protected ImageButton menu_btn;
	/** 节目单（默认隐藏） */
	protected TextView jiemu;
	/** 地图按钮（默认隐藏） */
	protected ImageButton template_map_ib;
	/** 城市名（默认隐藏） */
	protected TextView title_city_name;
	/** 分享的内容 */
	protected String shareUrl;

	/**
	 * Holds the subclass content. It is set in onCreate, so a subclass must call super.onCreate
	 * before any setContentView.
	 */
	private LinearLayout mainBody;
	/**
	 * Created on the first show and reused afterwards, so its text is reset on every show.
	 */
	private Dialog waitingDialog;
	/**
	 * One social service per activity instance; setShare overwrites its content before each post.
	 */
	private final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in the shared list from here until onDestroy removes it.
		FlyApplication.memeberList.add(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The screen width is copied into a shared static each time any subclass is created.
		FlyApplication.widthPixels = dm.widthPixels;

		// super is called directly because this class's own setContentView overloads write into
		// mainBody, which is not looked up yet at this point.
		super.setContentView(R.layout.template);
		mainBody = (LinearLayout) findViewById(R.id.view_mainBody);
		titleView = (TextView) findViewById(R.id.title_text);
		templateButtonLeft = (Button) findViewById(R.id.title_but_left);
		templateButtonRight = (ImageButton) findViewById(R.id.title_but_right);
		menu_btn = (ImageButton) findViewById(R.id.title_image_left);
		jiemu = (TextView) findViewById(R.id.title_post);
		template_map_ib = (ImageButton) findViewById(R.id.template_map_ib);
		title_city_name = (TextView) findViewById(R.id.title_city_name);

		templateButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Applies the activity_on/activity_off animations to the closing transition.
				overridePendingTransition(R.anim.activity_on, R.anim.activity_off);
			}
		});
		templateButtonRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShareDialog();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// The waiting dialog is dismissed before super.onDestroy tears down the window.
		dissmissWaitingDialog();
		FlyApplication.memeberList.remove(this);
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Earlier content is removed first. Inflating with attachToRoot true adds the layout
		// straight into mainBody with the layout's own params.
		mainBody.removeAllViews();
		LayoutInflater.from(this).inflate(layoutResID, mainBody, true);
	}

	@Override
	public void setContentView(View view) {
		// Without explicit params the view fills mainBody in both directions.
		setContentView(view, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		mainBody.removeAllViews();
		mainBody.addView(view, params);
	}

	public void showShortToastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/** 显示等待框 */
	private void showWaitingDialog(String message) {
		// Nothing is shown while the activity is finishing, because its window may already be
		// gone.
		if (isFinishing()) {
			return;
		}
		if (waitingDialog == null) {
			waitingDialog = new Dialog(this, R.style.dialog_windowFullscreen);
			waitingDialog.setContentView(R.layout.view_loading);
		}
		((TextView) waitingDialog.findViewById(R.id.tv_id)).setText(message);
		Drawable bg = ((ImageView) waitingDialog.findViewById(R.id.iv_id)).getBackground();
		if (bg instanceof AnimationDrawable) {
			((AnimationDrawable) bg).start();
		}
		waitingDialog.show();
	}

	/** 关闭等待框 */
	public void dissmissWaitingDialog() {
		// Does nothing if no dialog was ever created or it is already hidden; errors from
		// dismissing on a destroyed window are ignored.
		if (waitingDialog != null && waitingDialog.isShowing()) {
			try {
				waitingDialog.dismiss();
			} catch (Exception e) {
				// 窗口已经销毁
			}
		}
	}

	/** 分享 shareUrl：选择平台的对话框 */
	private void showShareDialog() {
		// Only the four platform callbacks act. The positive, negative and back callbacks do
		// nothing.
		MyDialog dialog = new MyDialog(this, "分享到", 1);
		dialog.setMyDialogListener(new MyDialog.MyDialogListener() {
			@Override
			public void doPositive() {
			}

			@Override
			public void doNegative() {
			}

			@Override
			public void doWeixin() {
				setShare(SHARE_MEDIA.WEIXIN, shareUrl, "", "");
			}

			@Override
			public void doWeixinfriend() {
				setShare(SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, "", "");
			}

			@Override
			public void doXinlangweibo() {
				setShare(SHARE_MEDIA.SINA, shareUrl, "", "");
			}

			@Override
			public void doTencentweibo() {
				setShare(SHARE_MEDIA.TENCENT, shareUrl, "", "");
			}

			@Override
			public void doback() {
			}
		});
		dialog.show();
	}

	/**
	 * 分享到指定平台
	 * @param media 平台
	 * @param content 分享的文字
	 */
	public void setShare(SHARE_MEDIA media, String content, String imageUrl, String targetUrl) {
		// Content is set on the shared service right before posting, so each post sends the text
		// from the latest call.
		shareService.setShareContent(content);
		shareService.postShare(this, media, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				// Only result code 200 counts as success and shows the toast; any other code ends
				// silently.
				if (eCode == 200) {
					shareSuccess();
				}
			}
		});
	}

	/** 分享成功 */
	public void shareSuccess() {
		showShortToastMessage("分享成功");
	}

	/**
	 * 页面的异步任务：showDialog 为 true 时任务进行中显示页面的等待框（message 为提示文字）。
	 */
	public abstract class ItktOtherAsyncTask<Params, Progress, Result> extends
			MyAsyncTask<Params, Progress, Result> {

		/**
		 * Controls this activity's waiting dialog, separately from the base ProgressDialog, which
		 * this class always turns off.
		 */
		private final boolean showWaiting;
		private final String waitingMessage;

		public ItktOtherAsyncTask() {
			// Default: no waiting dialog and an empty message.
			this(false, "");
		}

		public ItktOtherAsyncTask(boolean showDialog) {
			this(showDialog, "加载中...");
		}

		public ItktOtherAsyncTask(String message, boolean showDialog) {
			this(showDialog, message);
		}

		public ItktOtherAsyncTask(boolean showDialog, String message) {
			// showDialog false is passed up so the base ProgressDialog never appears; the
			// activity's own dialog is used instead.
			super(AbstractActivity.this, message, false, false);
			showWaiting = showDialog;
			waitingMessage = message;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (showWaiting) {
				// Shown after the base pre-execute step, on the main thread, before doInBackground
				// starts.
				showWaitingDialog(waitingMessage);
			}
		}

		@Override
		protected void onPostExecute(Result result) {
			if (showWaiting) {
				// Dismissed before super.onPostExecute, so after() and exception() run with the
				// waiting dialog already closed.
				dissmissWaitingDialog();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			if (showWaiting) {
				// A cancelled task skips onPostExecute, so the waiting dialog has to be closed
				// here as well.
				dissmissWaitingDialog();
			}
			super.onCancelled();
		}
	}
}
