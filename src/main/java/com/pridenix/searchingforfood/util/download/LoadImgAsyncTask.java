package com.pridenix.searchingforfood.util.download;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.pridenix.searchingforfood.util.bitmapUtil.BitmapUtiles;

/**
 * 下载一张网络图片
 */
public class LoadImgAsyncTask extends AsyncTask<String, Void, Bitmap> {

	public interface LoadImageAsyncTaskCallBack {
		/** 开始下载前 */
		void beforeLoadImage();

		/** 下载结束，失败时 bitmap 为 null */
		void afterLoadImage(Bitmap bitmap);
	}

	private LoadImageAsyncTaskCallBack callBack;

	public LoadImgAsyncTask(LoadImageAsyncTaskCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	protected void onPreExecute() {
		callBack.beforeLoadImage();
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		try {
			return BitmapUtiles.getNetBitmap(params[0], null);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		callBack.afterLoadImage(bitmap);
	}
}
