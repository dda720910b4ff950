/*
 * Draws a pointer bitmap rotated by Angel and animates it on a background thread started in the
 * constructor. setStopPlace sets the target angle maxAngel; clearing stopRoter then lets the
 * thread add 10 degrees per step, slowing near the target, and on arrival it stops and posts
 * what=1 to the handler after 300 ms. With maxAngel still 0 the loop keeps turning at the slowest
 * rate and never stops, so the target is set first. Angel and maxAngel are shared between the UI
 * thread and the worker thread.
 */
package com.pridenix.searchingforfood.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.util.PxAndDip;

public class Circleview extends ImageView implements Runnable {
	private Bitmap mHourBitmap;
	private boolean bInitComplete;

	private volatile boolean stopRoter = true;

	float Angel = 0;

	Matrix matx = new Matrix();// 矩阵
	private Handler mhandler;
	private Thread roterThread;

	float maxAngel = 0;

	int screnWidth = 0;

	int screnHeight = 0;

	public Circleview(Context context, int screnWidth, Handler mhandler) {
		super(context);
		bInitComplete = false;
		this.screnWidth = screnWidth;
		this.mhandler = mhandler;
		init();
		roterThread = new Thread(this);
		roterThread.start();

	}

	public void init() {
		mHourBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.turntable_pointer_bg);
		bInitComplete = true;
	}

	// 圆弧旋转或者其他变换之类的回调函数
	public interface CircleCallback {
		public void complete();
	}

	public void setRotate_degree(float Angel) {
		this.Angel = Angel;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		matx.reset();
		canvas.drawColor(Color.TRANSPARENT); // 清除背景色
		if (bInitComplete) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			// Centres the bitmap horizontally within screnWidth; vertically it sits at half of
			// 388dp, minus the bitmap height, plus 20dp.
			matx.setTranslate(
					screnWidth / 2 - mHourBitmap.getWidth() / 2,
					PxAndDip.dip2px(this.getContext(), 388) / 2
							- mHourBitmap.getHeight()
							+ PxAndDip.dip2px(this.getContext(), 69 - 49));
			// preRotate turns the bitmap about its own centre before the translation is applied.
			matx.preRotate(Angel, mHourBitmap.getWidth() / 2,
					mHourBitmap.getHeight() / 2);

			canvas.drawBitmap(mHourBitmap, matx, paint);

		}
	}

	@Override
	public void run() {
		// Spins without sleeping while stopped; ends once interrupted, when the view leaves its
		// window.
		while (!Thread.currentThread().isInterrupted()) {
			if (!isStopRoter()) {
				try {
					// Angel may exceed maxAngel by up to 9 degrees when the difference is not a
					// multiple of 10.
					if (maxAngel != 0 && Angel >= maxAngel) {
						setStopRoter(true);
						maxAngel = 0;
						Message message = new Message();
						message.what = 1;
						mhandler.sendMessageDelayed(message, 300);

						continue;
					}

					// Step delay grows as the target nears: 10 ms while 360 or more degrees
					// remain, 20 ms below 360, and 30 ms below 120.
					if (maxAngel - Angel < 120) {
						Angel = Angel + 10;
						setRotate_degree(Angel);
						postInvalidate();
						Thread.sleep(30);
						
						continue;
					}

					if (maxAngel - Angel < 360) {
						Angel = Angel + 10;
						setRotate_degree(Angel);
						postInvalidate();
						Thread.sleep(20);
						
						continue;
					}

					Angel = Angel + 10;
					setRotate_degree(Angel);
					postInvalidate();
					Thread.sleep(10);

				} catch (InterruptedException e) {
					e.printStackTrace();
					// sleep clears the interrupt flag when it throws, so returning here is what
					// ends the thread.
					return;
				}
			}
		}
	}

	/**
	 * 停止在那间门
	 */
	public void setStopPlace(int innumber) {

		getRoterByPlace(innumber);
	}

	/**
	 * Example: Angel 450 gives current 90; place 3 has centre 120, so the difference is -30 and
	 * maxAngel is 2160+30+450=2640, which is 120 mod 360 after six extra turns.
	 */
	void getRoterByPlace(int innumber) {
		float roteCenter = getRoteCenter(innumber);
		float currentRoter = getCurrentRoter();
		float difRoter = currentRoter - roteCenter;
		maxAngel = (float) 2160 - difRoter + Angel;
	}

	/**
	 * Places 1 to 6 are spaced 60 degrees apart; any other number maps to 0, the same as place 1.
	 */
	float getRoteCenter(int innumber) {
		float roter = 0;
		switch (innumber) {
		case 1:
			roter = 0;
			break;
		case 2:
			roter = 60;
			break;
		case 3:
			roter = 120;
			break;
		case 4:
			roter = 180;
			break;
		case 5:
			roter = 240;
			break;
		case 6:
			roter = 300;
			break;
		}

		return roter;
	}

	/**
	 * Reduces Angel to 0..360 using the integer quotient, e.g. 750 gives 2 turns and returns 30.
	 */
	float getCurrentRoter() {

		int shang = (int) Angel / 360;
		if (shang == 0) {
			return Angel;
		} else {

			return Angel - shang * 360;
		}

	}

	// 改变转盘状态
	public boolean isStopRoter() {
		return stopRoter;
	}

	public void setStopRoter(boolean stopRoter) {
		this.stopRoter = stopRoter;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		roterThread.interrupt();
	}
}
