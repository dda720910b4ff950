/*
 * Downloads an update package from the static url into the app's files directory, shows progress
 * in a notification and broadcasts it, then opens the installer. onCreate starts the download at
 * once, so url must be assigned before the service is started. The AjaxCallBack feeds the
 * notification helpers and sends "com.version.upgrade" broadcasts: FLAG is 0 with a PERCENT value
 * while loading, and 1 once the download has finished or failed.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.util.VersionUtils;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 版本升级服务
 * 
 */
public class VersionService extends Service {

	/**
	 * Read only once, in onCreate, so changing it later does not affect a download already under
	 * way.
	 */
	public static String url;//下载地址
	@Override																			
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static String PERCENT = "num";
	public static String FLAG = "flag";

	@Override
	public void onCreate() {
		super.onCreate();
		
		// 安装包只放在应用私有目录中：共享存储上的文件别的应用能换掉
		saveFileStr = getFilesDir().getParent() + File.separator + "files"
				+ File.separator;
		f = new File(saveFileStr);
		fh = new FinalHttp();
		if (!f.exists()) {
			f.mkdirs();
		}
		InitNotification();
		// Up to ten retries and a timeout of Integer.MAX_VALUE, so a slow download keeps going
		// instead of timing out.
		fh.configRequestExecutionRetryCount(10);
		fh.configTimeout(Integer.MAX_VALUE);
		fh.download(url, saveFileStr + "shihuashishuo.apk", callback);

	}

	private String saveFileStr;
	private File f;
	private FinalHttp fh;
	private NotificationManager nfm;
	private Notification nfn;
	private RemoteViews rv;
	/**
	 * One notification id is shared by every notify call and by the cancel in onFailure, so each
	 * update replaces the previous notification.
	 */
	private int id = 4545;

	AjaxCallBack<File> callback = new AjaxCallBack<File>() {

		@Override
		public void onLoading(long count, long current) {
			super.onLoading(count, current);
			Log.i("VersionUpgradeActivity", count + "---" + current);

			// The percentage is computed in long arithmetic before the int cast, for example
			// current 500 of count 2000 gives 50000 / 2000 = 25.
			int num = (int) ((current * 100) / count);
			LoadingSet_Notification(num);
			Intent intent = new Intent();
			intent.putExtra(FLAG, 0);
			intent.setAction("com.version.upgrade");
			intent.putExtra(PERCENT, num);
			sendBroadcast(intent);

		};

		@Override
		public void onSuccess(File t) {

			// On success the progress notification is replaced by one whose tap opens the same
			// install intent. The service then stops, the installer is launched and listeners
			// receive FLAG 1.
			if (t.exists() && t.isFile()) {
				Loading_Success_Set_Notification(t);
				VersionUtils.exec(t.toString());
				stopSelf();
				Intent intent = VersionUtils.installApk(t);
				startActivity(intent);
				FinishActivity();

			}

		};

		private void FinishActivity() {
			Intent intent = new Intent();
			intent.putExtra(FLAG, 1);
			intent.setAction("com.version.upgrade");
			sendBroadcast(intent);
		};

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg) {
			super.onFailure(t, errorNo, strMsg);
			FinishActivity();
			stopSelf();
			nfm.cancel(id);
			Toast.makeText(VersionService.this, "下载失败", Toast.LENGTH_SHORT).show();

		};

	};

	private void InitNotification() {

		nfm = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nfn = new Notification(R.drawable.ic_launcher_notifation,
				getString(R.string.app_name) + "正在下载",
				System.currentTimeMillis() + 20);
		rv = new RemoteViews(getPackageName(), R.layout.newversion_view_1);
		rv.setTextViewText(R.id.textView1, getString(R.string.app_name) + "正在升级");
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		nfn.flags = Notification.FLAG_AUTO_CANCEL;
		nfn.contentView = rv;
		Intent nfIntent = new Intent();
		nfn.contentIntent = PendingIntent.getActivity(this, 0, nfIntent, 0);
		nfm.notify(id, nfn);
	}

	private void LoadingSet_Notification(int num) {
		rv.setTextViewText(R.id.textView2, num + "%");
		rv.setProgressBar(R.id.progressBar1, 100, num, false);
		nfn.contentView = rv;
		nfm.notify(id, nfn);

	}

	private void Loading_Success_Set_Notification(File t) {
		rv = new RemoteViews(getPackageName(), R.layout.update_success_view_1);
		nfn = new Notification(R.drawable.ic_launcher, getString(R.string.app_name) + "下载完成",
				System.currentTimeMillis() + 20);
		rv.setTextViewText(R.id.textView1, getString(R.string.app_name) + "下载完成！");
		nfn.contentView = rv;
		nfn.flags = Notification.FLAG_AUTO_CANCEL;
		Intent intent = VersionUtils.installApk(t);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, 0);
		nfn.contentIntent = pendingIntent;
		nfm.notify(id, nfn);
	}
}
