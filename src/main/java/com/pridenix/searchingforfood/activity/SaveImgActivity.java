/*
 * Shows a save-or-cancel screen for the image URL passed in the intent. On save, a worker thread
 * downloads the image, decodes it and re-encodes it as JPEG into a folder. The folder is on
 * external storage, or under the app's data directory when no SD card is found. The worker then
 * sends the file path to a main-thread handler, which dismisses the progress dialog and toasts the
 * path. The activity finishes after either success or failure. The worker thread writes the
 * `folder` and `bitmap` fields.
 */
package com.pridenix.searchingforfood.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.util.SDcardUtils;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SaveImgActivity extends Activity{
	private Button savebtn;
	private Button quxiao;
	private String url;
	private Bitmap bitmap;
	private ProgressDialog pd;
	/**
	 * Default target folder on external storage. The worker overwrites it when no SD card is
	 * present, and the new value stays for later clicks on this instance.
	 */
	String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ssj/";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.saveimg_view, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(view);
		
		url = getIntent().getStringExtra(YouhuiXiangqingActivity.imgurl);
		savebtn = (Button) view.findViewById(R.id.save);
		quxiao = (Button) view.findViewById(R.id.quxiao);
		pd = new ProgressDialog(this);
		pd.setMessage("下载图片...");
		savebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pd.show();
				// 开启下载图片
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						
						try {
							// Opening the connection happens before the storage check, so a
							// malformed URL fails into the catch before any folder is created.
							URL imageUrl = new URL(url);
							URLConnection urlconn = imageUrl.openConnection();
							// 判断SD卡是否存在
							boolean exists = SDcardUtils.ExistSDCard();
							if (!exists) {
								// Fallback path is a "files" folder under the parent of the app's
								// files directory.
								folder = getFilesDir().getParent() + File.separator + "files" + File.separator;
							}
							// The file name is derived from the URL by StringUtil, so the same URL
							// saves over the same file.
							File f = new File(folder + StringUtil.getImageName(url));
							File parentFile = f.getParentFile();
							// Creates missing parent folders; without them the FileOutputStream
							// below would throw.
							if (!f.getParentFile().exists()) {
								parentFile.mkdirs();
							}
							InputStream in = urlconn.getInputStream();
							// decodeStream returns null for data it cannot decode; the compress
							// call then throws and lands in the catch, which shows the failure
							// toast.
							bitmap = BitmapFactory.decodeStream(in);
							in.close();
							FileOutputStream fos = new FileOutputStream(f);
							// Quality 100 JPEG, whatever format the source had.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							fos.close();
							Message message = new Message();
							message.obj = f.toString();
							// Hands the path to the handler, since toasts and the dialog must be
							// touched on the UI thread.
							handler.sendMessage(message);
							finish();
						} catch (Exception e) {
							// Toast must be shown from the UI thread
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									pd.dismiss();
									Toast.makeText(SaveImgActivity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
								}
							});
							finish();
							e.printStackTrace();
						}
					}
				}).start();

			}
		});
		quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}
	/**
	 * Created during construction on the main thread, so it binds to the main looper and
	 * dispatchMessage runs there.
	 */
	Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			pd.dismiss();
			Toast.makeText(SaveImgActivity.this, "图片保存在" + msg.obj.toString(), Toast.LENGTH_SHORT).show();
		}

	};
}
