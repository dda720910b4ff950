/*
 * Covers startup and the home screen: splash routing to the guide on first run and to home
 * afterwards, the home search box, voice input, login-gated entries and location, plus the
 * validators, string helpers and task wrapper. Voice and location results come from system
 * properties that tests set before building home; the @After method clears them so one test's
 * values never leak into the next.
 */
package com.pridenix.searchingforfood;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.pridenix.searchingforfood.MyAsyncTask.MyAsyncTask;
import com.pridenix.searchingforfood.activity.FirstActivity;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.HelpActivity;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.ShifuActivity;
import com.pridenix.searchingforfood.activity.SplashActivity;
import com.pridenix.searchingforfood.util.SharedPreferenceUtil;
import com.pridenix.searchingforfood.util.ValidUtil;
import com.pridenix.searchingforfood.util.calendar.StringUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start: splash, first-run guide, home screen: its search, voice search, gated entries and location; and the rules every screen rests on. */
public class StartTest extends AppTest {

	@After
	public void clearStandInSettings() {
		System.clearProperty("food.speech");
		System.clearProperty("food.latitude");
		System.clearProperty("food.longitude");
		System.clearProperty("food.addr");
	}

	/** Launches the splash, lets its animation end, and returns the screen it opens. */
	private static Intent splashEnds() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Three seconds covers the splash animation; the intent read afterwards is the one the
		// splash started, or null if there is none.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstStartShowsTheGuideThenHomeAndLaterStartsGoHome() {
		Intent next = splashEnds();
		assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) help.findViewById(R.id.viewpager);
		// The test presses btn on page 2; that press starts home and stores the first-run flag
		// checked next.
		pager.setCurrentItem(2);
		idle();
		help.findViewById(R.id.btn).performClick();
		assertEquals(FirstActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(SharedPreferenceUtil.getBoolean(help, SplashActivity.first));

		// A second splash in the same test sees the stored flag and skips the guide.
		assertEquals(FirstActivity.class.getName(), splashEnds().getComponent().getClassName());
	}

	@Test
	public void homeSearchRefusesBlankAndOpensRestaurantsWithTheTrimmedText() {
		FirstActivity home = home();
		EditText box = (EditText) home.findViewById(R.id.sousuo_edit);
		// Three spaces count as blank, which gives the toast and no search.
		box.setText("   ");
		home.findViewById(R.id.sousuo_btn).performClick();
		assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());

		box.setText("  火锅 ");
		home.findViewById(R.id.sousuo_btn).performClick();
		Intent search = shadowOf(home).getNextStartedActivity();
		assertEquals(ShifuActivity.class.getName(), search.getComponent().getClassName());
		// The extra carries the trimmed text, so "  火锅 " arrives as "火锅".
		assertEquals("火锅", search.getStringExtra(FirstActivity.sousuo_content));
	}

	@Test
	public void voiceSearchAppendsTheRecognisedText() {
		System.setProperty("food.speech", "小面");
		FirstActivity home = home();
		EditText box = (EditText) home.findViewById(R.id.sousuo_edit);
		box.setText("重庆");
		home.findViewById(R.id.sousuo_yuyin).performClick();
		idle();
		// The recognised text is appended to what the box holds rather than replacing it: 重庆 plus
		// 小面 gives 重庆小面.
		assertEquals("重庆小面", box.getText().toString());
	}

	@Test
	public void gatedEntriesOpenLoginWhenLoggedOut() {
		FirstActivity home = home();
		// Each of the four entries, clicked while logged out, queues a LoginActivity start; the
		// assertion consumes it so the next click's start is the one read.
		for (int id : new int[] { R.id.iv_shoucang, R.id.iv, R.id.iv0, R.id.iv3 }) {
			home.findViewById(id).performClick();
			assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void theLocationFixReachesTheApplication() {
		// The location is taken from these properties when home is built and lands in
		// FlyApplication's static fields.
		System.setProperty("food.latitude", "29.6");
		System.setProperty("food.longitude", "106.5");
		System.setProperty("food.addr", "重庆市江北区观音桥");
		home();
		assertEquals("29.6", FlyApplication.latitude);
		assertEquals("106.5", FlyApplication.longitude);
		assertEquals("重庆市江北区观音桥", FlyApplication.addr);
	}

	@Test
	public void inputRules() {
		assertEquals("手机号码不能为空", ValidUtil.validPhone(""));
		// A ten-digit number fails the format check; input that passes yields "" rather than a
		// message.
		assertEquals("手机号码格式不正确", ValidUtil.validPhone("2380000000"));
		assertEquals("", ValidUtil.validPhone("13800000001"));
		// Five characters is one below the 6 to 16 range.
		assertEquals("密码长度为6-16位", ValidUtil.validPassword("12345"));
		assertEquals("", ValidUtil.validPassword("123456"));
		assertEquals("邮箱格式不正确", ValidUtil.validEmail("a@b"));
		assertEquals("", ValidUtil.validEmail("a@b.cn"));
	}

	@Test
	public void textRules() {
		assertArrayEquals(new String[] { "全部", "解放碑" }, StringUtil.getArrayString("全部,解放碑"));
		// Keeps the first three and last four digits and masks the middle four.
		assertEquals("138****0001", StringUtil.getReplaceString("13800000001"));
		assertTrue(StringUtil.isNullOrEmpty(null) && StringUtil.isNullOrEmpty(""));
		// Two nulls compare equal instead of throwing.
		assertTrue(StringUtil.equals(null, null));
	}

	@Test
	public void aTaskHandsOnItsResultOrItsFailure() {
		final List<String> seen = new ArrayList<String>();
		// Both tasks pass false for the two flags; before() does the work and its result goes to
		// after(), while a throw sends control to exception() and after() is not called.
		new MyAsyncTask<Void, Void, String>(RuntimeEnvironment.getApplication(), false, false) {
			public String before(Void... params) {
				return "结果";
			}
			public void after(String result) {
				seen.add(result);
			}
			public void exception() {
				seen.add("exception");
			}
		}.execute();
		new MyAsyncTask<Void, Void, String>(RuntimeEnvironment.getApplication(), false, false) {
			public String before(Void... params) throws Exception {
				throw new Exception("网络错误");
			}
			public void after(String result) {
				seen.add("after " + result);
			}
			public void exception() {
				seen.add("exception");
			}
		}.execute();
		// Both tasks are queued before a single idle() runs them; seen then holds the success
		// result followed by one exception entry, with no "after" entry from the failing task.
		idle();
		assertEquals(Arrays.asList("结果", "exception"), seen);
	}
}
