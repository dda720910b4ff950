// Stand-in for afinal's HttpHandler (a small working replacement): one download to a file, on a
// background thread. It reports onLoading(total, current) as bytes arrive (when the length is known,
// otherwise once at the end), then onSuccess(file) or onFailure on the main thread. A transfer that
// breaks off is tried again, up to the retry count; a refusal by the server is not.
package net.tsz.afinal.http;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> extends AsyncTask<Void, Long, Object> {
	private final String url;
	private final File target;
	private final AjaxCallBack<T> callback;
	private final int timeout;
	private final int retries;
	private int status;

	public HttpHandler(String url, String target, AjaxCallBack<T> callback, int timeout, int retries) {
		this.url = url;
		this.target = new File(target);
		this.callback = callback;
		this.timeout = timeout;
		this.retries = retries;
	}

	@Override
	protected Object doInBackground(Void... params) {
		IOException failure = null;
		for (int attempt = 0; attempt <= retries && !(failure instanceof RefusedException); attempt++) {
			try {
				return fetch();
			} catch (IOException e) {
				failure = e;
			}
		}
		// No half-written file is left behind.
		target.delete();
		return failure;
	}

	private File fetch() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		try {
			status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new RefusedException("HTTP " + status + " " + connection.getResponseMessage());
			}
			long total = connection.getContentLengthLong();
			long current = 0;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					current += n;
					if (total > 0) {
						publishProgress(total, current);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (total <= 0 && current > 0) {
				publishProgress(current, current);
			}
			return target;
		} finally {
			connection.disconnect();
		}
	}

	@Override
	protected void onProgressUpdate(Long... values) {
		callback.onLoading(values[0], values[1]);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(Object result) {
		if (result instanceof File) {
			callback.onSuccess((T) result);
		} else {
			Throwable t = (Throwable) result;
			callback.onFailure(t, t instanceof RefusedException ? status : 0, t.getMessage());
		}
	}

	/** The server answered, but not with the file. */
	private static class RefusedException extends IOException {
		private static final long serialVersionUID = 1L;

		RefusedException(String message) {
			super(message);
		}
	}
}
