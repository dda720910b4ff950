package com.pridenix.searchingforfood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridenix.searchingforfood.activity.FirstActivity;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.LoginActivity;

import java.util.List;
import java.util.Map;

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
		// Every test starts from the seed data, logged out, with the static user fields blank.
		FoodServer.reset();
		FlyApplication.IS_LOGIN = false;
		FlyApplication.username = "";
		FlyApplication.nickname = "";
		// AsyncTasks run on the calling thread, so their results are there once the main looper
		// has idled.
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
		// Runs only the tasks already due; a delayed post needs idleFor to advance the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The home screen, started. */
	protected static FirstActivity home() {
		FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
		idle();
		return home;
	}

	/** The screen `from` started last, checked to be of that class and set up as the system would. */
	protected static <T extends Activity> T opened(Activity from, Class<T> cls) {
		// Idles first so that a start posted by a click has already happened.
		idle();
		// getNextStartedActivity consumes the intent, so a second call sees the start after this
		// one.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		T a = Robolectric.buildActivity(cls, next).setup().get();
		idle();
		return a;
	}

	protected static Fragment fragmentIn(Activity a, int container) {
		return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(container);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A record the server holds, by id (the server's classes are outside the sandbox: read it as a map). */
	@SuppressWarnings("unchecked")
	protected static Map<String, Object> record(List<?> records, String id) {
		// Ids are compared as strings. Returns null when no record has the id.
		for (Object r : records) {
			if (id.equals(((Map<?, ?>) r).get("id"))) {
				return (Map<String, Object>) r;
			}
		}
		return null;
	}

	/** The record the server added last. */
	@SuppressWarnings("unchecked")
	protected static Map<String, Object> last(List<?> records) {
		// Throws when the list is empty.
		return (Map<String, Object>) records.get(records.size() - 1);
	}
}
