// Stand-in for afinal's FinalBitmap (a small working replacement; no caches): one instance per process.
// display() shows the loading image at once, downloads the URL on a background thread, decodes it and
// shows it on the main thread in an ImageView (or as another view's background), or the fail image if
// the download or decoding fails. A view asked for a newer URL meanwhile keeps the newer one.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import net.tsz.afinal.bitmap.display.SimpleDisplayer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FinalBitmap {
	private static FinalBitmap instance;
	private final Context context;
	private final SimpleDisplayer displayer = new SimpleDisplayer();
	/** The URL each view was last asked to show. */
	private final Map<View, String> requested = new WeakHashMap<View, String>();
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	private Bitmap loadingImage;
	private Bitmap failImage;

	private FinalBitmap(Context context) {
		this.context = context;
		executor.allowCoreThreadTimeOut(true);
	}

	public static synchronized FinalBitmap create(Context context) {
		if (instance == null) {
			instance = new FinalBitmap(context.getApplicationContext());
		}
		return instance;
	}

	public FinalBitmap configLoadingImage(Bitmap bitmap) {
		loadingImage = bitmap;
		return this;
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = BitmapFactory.decodeResource(context.getResources(), resId);
		return this;
	}

	public FinalBitmap configLoadfailImage(Bitmap bitmap) {
		failImage = bitmap;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		failImage = BitmapFactory.decodeResource(context.getResources(), resId);
		return this;
	}

	public FinalBitmap configBitmapLoadThreadSize(int size) {
		if (size > executor.getMaximumPoolSize()) {
			executor.setMaximumPoolSize(size);
			executor.setCorePoolSize(size);
		} else {
			executor.setCorePoolSize(size);
			executor.setMaximumPoolSize(size);
		}
		return this;
	}

	/** Accepted: this replacement keeps no disk cache. */
	public FinalBitmap configDiskCacheSize(int size) {
		return this;
	}

	public void display(View view, String url) {
		display(view, url, loadingImage, failImage);
	}

	public void display(final View view, final String url, Bitmap loading, final Bitmap fail) {
		requested.put(view, url);
		displayer.loadCompletedisplay(view, loading, null);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return download(url);
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (requested.get(view) == url) {
					requested.remove(view);
					displayer.loadCompletedisplay(view, bitmap != null ? bitmap : fail, null);
				}
			}
		}.executeOnExecutor(executor);
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = connection.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
