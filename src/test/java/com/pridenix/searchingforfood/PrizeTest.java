/*
 * Drives the lucky-wheel screens under Robolectric against an in-process food server, whose draws,
 * wins, prizes and lottery records the tests both seed and read back. A test opens the home
 * screen, follows the gift button to the wheel, taps or spins it, then checks dialogs, toasts,
 * list rows and the server records. The wheel turns on its own thread in real time, so spinEnds
 * polls it with real sleeps before advancing the main looper. Each wheel opened through openWheel
 * or the thread test is kept in wheels, so endWheelThreads can let it turn and interrupt its
 * thread afterwards. Helpers read rows through the adapters, and reach the pointer angle and the
 * server's lottery record by reflection.
 */
package com.pridenix.searchingforfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.alibaba.fastjson.JSONObject;
import com.pridenix.searchingforfood.activity.ChouJiangActivity;
import com.pridenix.searchingforfood.activity.Circleview;
import com.pridenix.searchingforfood.activity.FirstActivity;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.LingJiangXinxi_Activity;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.MyCenterActivity;
import com.pridenix.searchingforfood.activity.MyPrizeActivity;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import foodserver.FoodServer;
import foodserver.State;

/** Lucky wheel and prizes: the wheel and its winners, a spin, claiming a win, my prizes; then their rules. */
public class PrizeTest extends AppTest {

	/**
	 * Wheels opened by the current test. JUnit 4 makes a new instance for each test method, so
	 * this list starts empty every time.
	 */
	private final List<Circleview> wheels = new ArrayList<Circleview>();

	/** A wheel's thread never ends by itself (it spins while idle): it is let turn and interrupted in its sleep. */
	@After
	public void endWheelThreads() {
		for (Circleview w : wheels) {
			w.setStopRoter(false);
		}
		// wheelThreads matches by a Circleview frame on the stack, so this interrupts threads of
		// wheels missing from the list too, including any left from earlier tests.
		for (Thread t : wheelThreads()) {
			t.interrupt();
		}
	}

	@Test
	public void theWheelShowsTheServedFaceAndTheWinnersPageByPage() {
		ChouJiangActivity wheel = openWheel(home());
		// The face is read back as a bitmap from the ImageView and sampled at its centre pixel to
		// tell which image was loaded.
		Bitmap face = ((BitmapDrawable) ((ImageView) wheel.findViewById(R.id.iv1)).getDrawable()).getBitmap();
		assertEquals(0xFFFFB300, face.getPixel(face.getWidth() / 2, face.getHeight() / 2)); // wheel.png, not the bundled face
		assertTrue(wheelOf(wheel).isEnabled());

		AbPullListView list = (AbPullListView) wheel.findViewById(R.id.listView1);
		assertEquals(5, list.getAdapter().getCount() - 2); // less the header and footer rows
		// row joins the three texts with single spaces; position 1 is the first data row, since
		// the header sits at 0.
		assertEquals("138****0004 火锅底料礼盒 四等奖", row(list, 1, R.id.tv, R.id.tv1, R.id.tv2));
		// The footer click asks for the next page of winners, which adds one row: 5 + 1 = 6 data
		// rows.
		list.getFooterView().performClick();
		idle();
		assertEquals(6, list.getAdapter().getCount() - 2);
		// Position 6 is the last data row: header at 0, rows 1 to 6, footer after them.
		assertEquals("138****0002 精美餐具套装 三等奖", row(list, 6, R.id.tv, R.id.tv1, R.id.tv2));
		assertTrue(wheelOf(wheel).isEnabled()); // a further page leaves the wheel as it was
	}

	@Test
	public void aSpinTurnsToTheOutcomesSlotAndTellsTheLoss() throws Exception {
		FirstActivity home = home();
		logIn("13800000001", "123456");
		ChouJiangActivity wheel = openWheel(home);
		FoodServer.state().random = new Random(0); // first draw 0.73: past the prizes' odds (0.52 in all)
		tapCentre(wheel);
		spinEnds(wheel);
		assertEquals(300f, pointer(wheelOf(wheel)), 0f); // slot 6, the seed's "no prize"
		assertEquals("很抱歉,您没有中奖!", text(ShadowDialog.getLatestDialog(), R.id.message));
		// last() gives the newest draw record. Its empty prize_id marks the loss, and wins stays
		// at 6 because no win was recorded.
		Map<?, ?> draw = last(FoodServer.state().draws);
		assertEquals("1", draw.get("uid"));
		assertEquals("", draw.get("prize_id"));
		assertEquals(6, FoodServer.state().wins.size());

		// Closing the result dialog hands control back to the wheel; the second tap is refused
		// because the draw just recorded counts for today.
		ShadowDialog.getLatestDialog().findViewById(R.id.back_btn).performClick();
		tapCentre(wheel); // the wheel takes taps again once the draw has ended
		assertEquals("您已经抽过奖了，明天再来！", text(ShadowDialog.getLatestDialog(), R.id.message));
	}

	@Test
	public void aWinIsClaimedOnTheFormAndTheWinHoldsTheDetails() throws Exception {
		FirstActivity home = home();
		logIn("13800000001", "123456");
		ChouJiangActivity wheel = openWheel(home);
		FoodServer.state().random = new Random(4096); // first draw 0.098: the 三等奖 (0.04 to 0.12)
		tapCentre(wheel);
		spinEnds(wheel);
		// The win dialog names the prize; its canclerela button starts the claim form and finishes
		// the wheel screen.
		Dialog won = ShadowDialog.getLatestDialog();
		assertEquals("恭喜您中奖啦!", text(won, R.id.message));
		assertEquals("精美餐具套装", text(won, R.id.choujiang_pin));
		won.findViewById(R.id.canclerela).performClick();
		Intent next = shadowOf(wheel).getNextStartedActivity();
		assertEquals(LingJiangXinxi_Activity.class.getName(), next.getComponent().getClassName());
		assertTrue(wheel.isFinishing());

		// The form is built from the very intent the wheel started, so whatever extras the wheel
		// set reach it.
		LingJiangXinxi_Activity form = Robolectric.buildActivity(LingJiangXinxi_Activity.class, next).setup().get();
		fill(form, "王小二", "13900000009", "重庆市渝北区某路9号", "401120");
		form.findViewById(R.id.canclerela).performClick();
		idle();
		assertEquals("提交成功，将会有客服与您电话联系！", text(ShadowDialog.getLatestDialog(), R.id.message));
		// The claim lands on the newest win record: uid, prize_id and the four form fields are
		// joined with spaces for one comparison.
		Map<?, ?> win = last(FoodServer.state().wins);
		assertEquals("1 3 王小二 13900000009 重庆市渝北区某路9号 401120", win.get("uid") + " " + win.get("prize_id") + " "
				+ win.get("yonghu") + " " + win.get("mobile") + " " + win.get("adress") + " " + win.get("youbian"));
	}

	@Test
	public void myPrizesListTheWinsWithLevelDateAndShipping() throws Exception {
		FirstActivity home = home();
		logIn("13800000004", "laotao1");
		// iv0 on home opens the personal centre and l8 there opens my prizes; each screen is built
		// from the intent the one before it started.
		home.findViewById(R.id.iv0).performClick();
		MyCenterActivity centre = Robolectric.buildActivity(MyCenterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		centre.findViewById(R.id.l8).performClick();
		MyPrizeActivity prizes = Robolectric.buildActivity(MyPrizeActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		idle();
		// The service line on the prizes screen is the kefu field of the server's lottery record.
		assertEquals(lottery().get("kefu"), text(prizes.findViewById(R.id.textView1)));
		ListView list = (ListView) prizes.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		int[] ids = { R.id.prze_grade, R.id.prize_name, R.id.prize_status, R.id.prize_lottery };
		// Row 0 is unshipped and its send_money view is INVISIBLE, yet row() would still read its
		// text, so that id is left out here and used only for row 1.
		assertEquals("四等奖 火锅底料礼盒 未发货 中奖日期：2014-06-25", row(list, 0, ids));
		assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.send_money).getVisibility());
		assertEquals("五等奖 50元美食代金券 已发货 中奖日期：2014-05-20 发货日期：2014-05-22", row(list, 1, R.id.prze_grade,
				R.id.prize_name, R.id.prize_status, R.id.prize_lottery, R.id.send_money));
	}

	@Test
	public void aWinWithoutGradeOrShippingShowsNeither() {
		// the prize of 13800000004's latest win has left the catalogue, and the win has no shipping type
		FoodServer.state().prizes.remove(record(FoodServer.state().prizes, "4"));
		record(FoodServer.state().wins, "6").remove("shh_types");
		FirstActivity home = home();
		logIn("13800000004", "laotao1");
		ListView list = (ListView) Robolectric.buildActivity(MyPrizeActivity.class).setup().get().findViewById(R.id.listview);
		idle();
		View row = list.getAdapter().getView(1, null, list); // 五等奖, shipped
		list.getAdapter().getView(0, row, list); // the latest win, bound into the same row
		// Both views come back empty, so the joined string is a lone space; this also shows that
		// the grade and status bound for position 1 were cleared on reuse.
		assertEquals(" ", text(row.findViewById(R.id.prze_grade)) + " " + text(row.findViewById(R.id.prize_status)));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.send_money).getVisibility());
		// The wheel's winners list shows that win with an empty prize name and an empty grade, so
		// row yields the phone plus two trailing spaces.
		assertEquals("138****0004  ", row((ListView) openWheel(home).findViewById(R.id.listView1), 1, R.id.tv, R.id.tv1, R.id.tv2));
	}

	@Test
	public void aFailedWinnersPageNeitherCrashesNorStopsTheNext() {
		FirstActivity home = home();
		List<JSONObject> wins = FoodServer.state().wins;
		FoodServer.state().wins = null; // the server fails the first page (HTTP 500)
		AbPullListView list = (AbPullListView) openWheel(home).findViewById(R.id.listView1);
		// The data is back before the footer click, so only the first page request failed.
		FoodServer.state().wins = wins;
		list.getFooterView().performClick(); // no further page comes before the first
		idle();
		// The footer's second child must show its idle label again, so the list is not left
		// waiting on the failed load.
		assertEquals("加载更多", text(((ViewGroup) list.getFooterView().getChildAt(0)).getChildAt(1)));

		// A fresh wheel screen loads its first page normally.
		list = (AbPullListView) openWheel(home).findViewById(R.id.listView1);
		FoodServer.state().wins = null; // now the second page fails
		list.getFooterView().performClick();
		idle();
		FoodServer.state().wins = wins;
		// The retry uses the restored data; 6 rows ending with the same row as a clean second page
		// show that the failure neither skipped nor repeated a page.
		list.getFooterView().performClick();
		idle();
		assertEquals(6, list.getAdapter().getCount() - 2);
		assertEquals("138****0002 精美餐具套装 三等奖", row(list, 6, R.id.tv, R.id.tv1, R.id.tv2));
	}

	@Test
	public void anAddressChangeGoesToTheWinItNames() throws Exception {
		logIn("13800000004", "laotao1");
		record(FoodServer.state().wins, "2").put("shh_types", "1"); // neither of the two wins shipped yet
		// The call goes straight through RemoteImpl instead of a screen. The test expects code
		// "0", then checks that only win 2 takes the new address while win 6 keeps its own.
		assertEquals("0", RemoteImpl.getInstance().updateAddressesMessage("2", "陈先生", "重庆市江北区某路8号", "13800000004", "400020").getCode());
		assertEquals("重庆市江北区某路8号", record(FoodServer.state().wins, "2").get("adress"));
		assertEquals("重庆市江北区某路2号", record(FoodServer.state().wins, "6").get("adress"));
	}

	@Test
	public void theWheelsThreadEndsWithItsScreen() throws Exception {
		FirstActivity home = home();
		// Threads already running a Circleview loop are taken as a baseline and subtracted, so
		// only the thread this screen starts is left.
		Set<Thread> before = wheelThreads(), spinners = new HashSet<Thread>();
		home.findViewById(R.id.lihe_img_btn).performClick();
		ActivityController<ChouJiangActivity> screen = Robolectric.buildActivity(ChouJiangActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		wheels.add(wheelOf(screen.get()));
		// The thread may start after setup returns, so it is polled up to 100 times at 10 ms,
		// about one second.
		for (int i = 0; i < 100 && spinners.isEmpty(); i++) {
			Thread.sleep(10);
			spinners = wheelThreads();
			spinners.removeAll(before);
		}
		assertEquals(1, spinners.size());
		// Destroying the screen is the only stop this test gives before the join. The wheel was
		// still added to wheels, so @After cleans up if the assertion fails.
		screen.pause().stop().destroy();
		Thread spinner = spinners.iterator().next();
		// join waits at most 2 s; isAlive then tells whether the thread ended inside that time.
		spinner.join(2000);
		assertFalse(spinner.isAlive());
	}

	// ---- the rules the jobs rest on

	@Test
	public void theWheelAsksForLoginThenAllowsOneDrawADay() {
		serverDay("2014-06-02"); // the seed's 13800000001 drew that day
		FirstActivity home = home();
		ChouJiangActivity wheel = openWheel(home);
		// Logged out, the tap only toasts and starts the login screen; no draw is counted.
		tapCentre(wheel);
		assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());

		logIn("13800000001", "123456");
		tapCentre(wheel);
		Dialog refused = ShadowDialog.getLatestDialog();
		assertEquals("您已经抽过奖了，明天再来！", text(refused, R.id.message));
		// The refusal leaves the draw count at the seed's 6.
		assertEquals(6, FoodServer.state().draws.size());
		refused.findViewById(R.id.back_btn).performClick();

		// Moving the server clock one day on allows a new draw, stored as the seventh.
		serverDay("2014-06-03");
		tapCentre(wheel);
		assertEquals(7, FoodServer.state().draws.size());
		assertFalse(wheelOf(wheel).isStopRoter()); // turning to the new draw's slot
	}

	@Test
	public void withoutItsFaceTheWheelTakesNoTapAndAFailedDrawSaysNetworkError() throws Exception {
		FirstActivity home = home();
		logIn("13800000001", "123456");
		// put returns the old face value so it can be restored below; an empty andr_lbimg makes
		// the face download fail.
		Object face = lottery().put("andr_lbimg", "");
		ChouJiangActivity faceless = openWheel(home);
		assertEquals("抽奖图片下载失败!", ShadowToast.getTextOfLatestToast());
		// The faceless wheel ignores the tap: draws stay at 6 and no screen is started.
		tapCentre(faceless);
		assertEquals(6, FoodServer.state().draws.size());
		assertNull(shadowOf(faceless).getNextStartedActivity());

		lottery().put("andr_lbimg", face);
		ChouJiangActivity wheel = openWheel(home);
		FoodServer.state().random = null; // the server fails the draw (HTTP 500)
		tapCentre(wheel);
		assertEquals("网络错误！", text(ShadowDialog.getLatestDialog(), R.id.message));
		// After the failed draw the wheel is still enabled, so the user can tap again.
		assertTrue(wheelOf(wheel).isEnabled());
	}

	@Test
	public void theClaimFormChecksEachFieldAndFailsWithNothingToClaim() {
		FirstActivity home = home();
		logIn("13800000001", "123456"); // whose only win is claimed already
		LingJiangXinxi_Activity form = Robolectric.buildActivity(LingJiangXinxi_Activity.class,
				new Intent(home, LingJiangXinxi_Activity.class).putExtra("prize_id", "4")).setup().get();
		// Each case fills one more field than the last, or makes the newest one malformed (a
		// 7-digit phone, a 5-digit postcode), so each toast names the first check that fails.
		String[][] cases = { { "", "", "", "", "姓名不能为空" }, { "王小二", "", "", "", "联系方式不能为空" },
				{ "王小二", "1390000", "", "", "联系方式格式不正确" }, { "王小二", "13900000009", "", "", "地址不能为空" },
				{ "王小二", "13900000009", "某路9号", "", "邮编不能为空" }, { "王小二", "13900000009", "某路9号", "40112", "邮编输入有误" } };
		for (String[] c : cases) {
			fill(form, c[0], c[1], c[2], c[3]);
			form.findViewById(R.id.canclerela).performClick();
			idle();
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		// All fields are valid, so the submit goes out; with this user's only win already claimed,
		// it ends in the failure dialog.
		fill(form, "王小二", "13900000009", "某路9号", "401120");
		form.findViewById(R.id.canclerela).performClick();
		idle();
		assertEquals("提交失败！", text(ShadowDialog.getLatestDialog(), R.id.message));
	}

	// ---- helpers

	/** The home screen's gift button → the wheel screen, with its first page and face loaded. */
	private ChouJiangActivity openWheel(FirstActivity home) {
		home.findViewById(R.id.lihe_img_btn).performClick();
		// The wheel screen is built from the intent the gift button started, as a real launch
		// would be.
		ChouJiangActivity wheel = Robolectric.buildActivity(ChouJiangActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		idle();
		// Registered so that endWheelThreads can release this wheel after the test.
		wheels.add(wheelOf(wheel));
		return wheel;
	}

	/** The threads that run a wheel's turning loop. */
	private static Set<Thread> wheelThreads() {
		Set<Thread> out = new HashSet<Thread>();
		// Every live thread's stack is scanned for a Circleview frame at any depth; the set keeps
		// a thread once even when several frames match.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().equals(Circleview.class.getName())) {
					out.add(t);
				}
			}
		}
		return out;
	}

	private static Circleview wheelOf(ChouJiangActivity a) {
		// The Circleview must be a direct child of the Lottery layout; the AssertionError fails
		// the test when none is there.
		ViewGroup lottery = (ViewGroup) a.findViewById(R.id.Lottery);
		for (int i = 0; i < lottery.getChildCount(); i++) {
			if (lottery.getChildAt(i) instanceof Circleview) {
				return (Circleview) lottery.getChildAt(i);
			}
		}
		throw new AssertionError("no wheel");
	}

	/** A tap at the wheel's centre (a touch the wheel layout sees and does not consume). */
	private static void tapCentre(ChouJiangActivity a) {
		View lottery = a.findViewById(R.id.Lottery);
		// x is half the screen width from FlyApplication, not the view's own width, and y is half
		// the layout's height. Only ACTION_DOWN is sent, stamped at time 0.
		lottery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, FlyApplication.widthPixels / 2f, lottery.getHeight() / 2f, 0));
		idle();
	}

	/** The wheel turns on its own thread in real time; then the message it posts when it stops is run. */
	private static void spinEnds(ChouJiangActivity a) throws InterruptedException {
		Circleview wheel = wheelOf(a);
		// Polls every 50 ms for up to 600 rounds, about 30 s, until isStopRoter reports the stop.
		for (int i = 0; i < 600 && !wheel.isStopRoter(); i++) {
			Thread.sleep(50);
		}
		// One more sleep gives the thread time to post after it sets the flag; the looper is then
		// advanced 300 ms of fake time.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** The pointer's drawing angle within one turn (slot k stands at (k - 1) * 60). */
	private static float pointer(Circleview wheel) throws Exception {
		// Angel is read by reflection; % 360 folds whole turns away, so 660 reads as 300, which is
		// slot 6 by (6 - 1) * 60.
		Field angle = Circleview.class.getDeclaredField("Angel");
		angle.setAccessible(true);
		return angle.getFloat(wheel) % 360;
	}

	/** The server's wheel settings (its state's lottery record, a JSONObject of the server's class loader). */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> lottery() throws Exception {
		// The field is fetched by name on State, and the record is used only through Map, so the
		// test never names the server's JSONObject class.
		return (Map<String, Object>) State.class.getField("lottery").get(FoodServer.state());
	}

	private static void serverDay(String day) {
		// 04:00 UTC at offset +8 is 12:00 local on the same date, so the day string is the
		// server's local day whatever zone the host uses.
		FoodServer.state().clock = Clock.fixed(Instant.parse(day + "T04:00:00Z"), ZoneOffset.ofHours(8));
	}

	/**
	 * The postcode goes into the view whose id is email.
	 */
	private static void fill(Activity form, String name, String phone, String address, String postcode) {
		((EditText) form.findViewById(R.id.name)).setText(name);
		((EditText) form.findViewById(R.id.phoneNum)).setText(phone);
		((EditText) form.findViewById(R.id.address)).setText(address);
		((EditText) form.findViewById(R.id.email)).setText(postcode);
	}

	/** The texts of a list row's views, as its adapter makes the row. */
	private static String row(ListView list, int position, int... ids) {
		// Each row is built fresh with no convert view, so nothing from an earlier bind leaks in.
		// A separator is skipped while the builder is still empty, so empty texts at the front add
		// no spaces.
		View row = list.getAdapter().getView(position, null, list);
		StringBuilder out = new StringBuilder();
		for (int id : ids) {
			out.append(out.length() == 0 ? "" : " ").append(text(row.findViewById(id)));
		}
		return out.toString();
	}

	private static String text(Dialog d, int id) {
		return text(d.findViewById(id));
	}

	private static String text(View v) {
		// Any id passed must name a TextView or a subclass; toString flattens a styled
		// CharSequence.
		return ((TextView) v).getText().toString();
	}
}
