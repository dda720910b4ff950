package com.pridenix.searchingforfood;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

	/** Logs in on the login screen, as a user does (seed account 13800000001 / 123456). */
	protected static LoginActivity logIn(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText(phone);
		((EditText) login.findViewById(R.id.password)).setText(password);
		// Robolectric keeps no window focus: the focused field is told, as a device would have it.
		shadowOf(login).setCurrentFocus(login.findViewById(R.id.username));
		login.findViewById(R.id.login_btn).performClick();
		idle();
		return login;
	}

	/** Runs what is due on the main thread. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
