/*
 * Runs before() on a background thread through AsyncTask and routes the outcome back to the main
 * thread: after(result) on success, exception() when before() threw. An optional ProgressDialog is
 * created in onPreExecute and closed by closeProgressDialog on both the post-execute path and the
 * cancel path. The mFailed flag is the only way the worker tells the main thread about a failure,
 * because the background result is simply null in that case.
 */
package com.pridenix.searchingforfood.MyAsyncTask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.pridenix.searchingforfood.util.ITask;

/**
 * 异步任务：before 在后台执行，成功后在主线程调用 after(result)，抛出异常则调用 exception()。
 * 需要时（且 context 是 Activity）显示带提示文字的进度框，任务结束时关闭。
 * 子类都是匿名类，会直接使用外部类的 context、message、dismiss() 等名字，所以这里除了
 * before/after/exception 之外不声明任何非 private 的成员。
 */
public abstract class MyAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> implements ITask<Params, Progress, Result> {

	private Context mTaskContext;
	private String mDialogMessage;
	private boolean mShowDialog;
	private boolean mCancelable;
	/**
	 * Non-null only between a successful show in onPreExecute and the next closeProgressDialog.
	 */
	private ProgressDialog mProgressDialog;
	/** before 是否抛出了异常 */
	private boolean mFailed;

	/**
	 * @param context 上下文，只有 Activity 才显示进度框
	 * @param message 进度框的提示文字
	 * @param showDialog 是否显示进度框
	 * @param cancelable 进度框能否用返回键关闭
	 */
	public MyAsyncTask(Context context, String message, boolean showDialog, boolean cancelable) {
		mTaskContext = context;
		mDialogMessage = message;
		mShowDialog = showDialog;
		mCancelable = cancelable;
	}

	public MyAsyncTask(Context context, boolean showDialog, boolean cancelable) {
		this(context, "加载中...", showDialog, cancelable);
	}

	public abstract Result before(Params... params) throws Exception;

	public abstract void after(Result result);

	public abstract void exception();

	@Override
	protected void onPreExecute() {
		// A ProgressDialog needs an Activity window, so any other context gets no dialog and
		// mProgressDialog stays null; a finishing Activity is also skipped so show() is not called
		// on a window that is going away.
		if (mShowDialog && mTaskContext instanceof Activity
				&& !((Activity) mTaskContext).isFinishing()) {
			mProgressDialog = new ProgressDialog(mTaskContext);
			mProgressDialog.setMessage(mDialogMessage);
			mProgressDialog.setCancelable(mCancelable);
			mProgressDialog.show();
		}
	}

	@Override
	protected Result doInBackground(Params... params) {
		try {
			// Any Exception from before() is swallowed here. The flag, not the null return, tells
			// onPostExecute which callback to run, so a before() that returns null on success
			// still reaches after(null).
			return before(params);
		} catch (Exception e) {
			mFailed = true;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		// The dialog is closed first, so after() and exception() run with it already gone.
		closeProgressDialog();
		if (mFailed) {
			exception();
		} else {
			after(result);
		}
	}

	@Override
	protected void onCancelled() {
		// A cancelled task never reaches onPostExecute, so neither after() nor exception() runs;
		// only the dialog is closed.
		closeProgressDialog();
	}

	private void closeProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			try {
				mProgressDialog.dismiss();
			} catch (Exception e) {
				// 窗口已经销毁
			}
		}
		// Cleared even when the dialog was not showing or dismiss threw, so a second call does
		// nothing.
		mProgressDialog = null;
	}
}
