package com.pridenix.searchingforfood;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridenix.searchingforfood.activity.FlyApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import foodserver.FoodServer;

/** Base of the app's tests: a fresh server state, logged out, AsyncTasks run at once. */
@RunWith(FoodTestRunner.class)
public abstract class AppTest {

	@Before
	public void freshState() {
		FoodServer.reset();
		FlyApplication.IS_LOGIN = false;
		FlyApplication.username = "";
		FlyApplication.nickname = "";
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Runs what is due on the main thread. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
