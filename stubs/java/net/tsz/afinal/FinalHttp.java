// Stand-in for afinal's FinalHttp (a small working replacement): downloads a URL to a file on a
// background thread, with the timeout (ms) and the retry count configured.
package net.tsz.afinal;

import android.os.AsyncTask;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

import java.io.File;

public class FinalHttp {
	private int timeout = 10000;
	private int retries = 0;

	public void configRequestExecutionRetryCount(int count) {
		retries = count;
	}

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public HttpHandler<File> download(String url, String target, AjaxCallBack<File> callBack) {
		HttpHandler<File> handler = new HttpHandler<File>(url, target, callBack, timeout, retries);
		handler.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return handler;
	}
}
