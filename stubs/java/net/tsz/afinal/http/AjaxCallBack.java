// Stand-in for afinal's AjaxCallBack (a small working replacement): a request's progress and outcome,
// called on the main thread; every method does nothing until overridden.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
	/** count: the total length in bytes; current: the bytes received so far. */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/** errorNo: the HTTP status when the server refused, 0 when the transfer failed. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
