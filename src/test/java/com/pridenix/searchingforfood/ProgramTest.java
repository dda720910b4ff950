/*
 * Drives the programme schedule, detail and full-screen player screens under Robolectric against
 * the in-process food server, checking what they show, which screens they start and what they
 * change on the server. Before each test the shared FlyApplication.mediaPlayer is cleared, the
 * network is set to Wi-Fi, and every segment path in the server's programmes is registered with
 * ShadowMediaPlayer so the players can prepare it. A test opens the detail screen either by
 * tapping the schedule grid or directly with a ProgramVo extra, then checks the shared player, the
 * time refreshes queued on the screen's handler, and rows made through the adapters. Surface
 * creation is set off by calling the holder's callbacks in surfaceShows.
 */
package com.pridenix.searchingforfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.pridenix.searchingforfood.activity.FirstActivity;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.Mamaweidao_CaipuxiangqingActivity;
import com.pridenix.searchingforfood.activity.ProgramDetailsActivity;
import com.pridenix.searchingforfood.activity.ProgramListActivity;
import com.pridenix.searchingforfood.activity.ShifuXiangqingActivity;
import com.pridenix.searchingforfood.activity.vidoeplayer.VideoHActivity;
import com.pridenix.searchingforfood.beans.ProgramVo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import foodserver.FoodServer;

/** Programmes and their videos: schedule, detail and player, full screen, like, recommended, featured places. */
public class ProgramTest extends AppTest {

	/** Seed programme 11 "上南山" (2014-06, three episodes) and its first video. */
	private static final String SHANGNANSHAN = "上南山";

	@Before
	public void wifiAndVideos() {
		FlyApplication.mediaPlayer = null; // as in a fresh process
		network(ConnectivityManager.TYPE_WIFI);
		// The seed's video paths, served as 90 s videos.
		for (Object p : (List<?>) FoodServer.state().programs) {
			for (Object s : (List<?>) ((Map<?, ?>) p).get("segments")) {
				// MediaInfo(90000, 0) means a 90 000 ms duration and no preparation delay.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video((String) ((Map<?, ?>) s).get("path"))),
						new ShadowMediaPlayer.MediaInfo(90000, 0));
			}
		}
	}

	@Test
	public void scheduleOpensOnTheNewestMonthAndShowsAPickedMonth() {
		FirstActivity home = home();
		// rely on the home screen opens the schedule.
		home.findViewById(R.id.rely).performClick();
		ProgramListActivity list = opened(home, ProgramListActivity.class);
		// texts() builds every row through the adapter, so these are all the years and months it
		// holds, including rows off screen.
		assertEquals("[2013 年, 2014 年]", texts(list.findViewById(R.id.hlistview), R.id.radioButton1).toString());
		assertEquals("[1 月, 3 月, 4 月, 5 月, 6 月]", texts(list.findViewById(R.id.hlistview_01), R.id.radioButton1).toString());
		// June 2014: the trailer carries the 预告 label, the programme does not
		assertEquals("[下期预告：夏日凉菜 预告, 上南山]", programmes(list).toString());

		// 节目单 in the title bar hides and shows the year and month menu
		list.findViewById(R.id.title_post).performClick();
		// The first title click hides the menu; the second, before a year is picked, shows it
		// again.
		assertEquals(View.GONE, list.findViewById(R.id.include_menu_view).getVisibility());
		list.findViewById(R.id.title_post).performClick();
		// Picking 2013 at position 0 refills the month strip; picking its second month, position
		// 1, swaps in that month's grid.
		click(list.findViewById(R.id.hlistview), 0);
		assertEquals("[9 月, 10 月, 12 月]", texts(list.findViewById(R.id.hlistview_01), R.id.radioButton1).toString());
		click(list.findViewById(R.id.hlistview_01), 1);
		assertEquals("[古镇寻味：磁器口, 妈妈的拿手菜：麻婆豆腐]", programmes(list).toString());
	}

	@Test
	public void programmeShowsItsDetailsAndPlaysPausesSeeksAndSwitchesEpisodes() throws Exception {
		// Position 1 of June 2014's grid is the programme, since the trailer is at 0.
		ProgramDetailsActivity detail = openFromSchedule(1).get();
		// getRootView reaches the window root, so the header views are found wherever the layout
		// puts them.
		View head = detail.findViewById(R.id.rl_click_zan).getRootView();
		assertEquals(SHANGNANSHAN, text(head, R.id.textView1));
		assertEquals("2014-06-14", text(head, R.id.textView5));
		assertEquals("110", text(head, R.id.tv_zan_num));
		assertEquals(3, ((AdapterView<?>) detail.findViewById(R.id.hlistview)).getChildCount());
		// Kept so the play toggles below are checked on this same player object.
		MediaPlayer player = FlyApplication.mediaPlayer;
		assertPlays("/video/2014/0614_1.mp4");
		// 01:30 is the 90 000 ms registered in wifiAndVideos.
		assertEquals("00:00/01:30", text(detail.getWindow().getDecorView(), R.id.time));

		// a tap on the picture brings up the controls
		detail.findViewById(R.id.surface).performClick();
		// Advances fake time 300 ms so the work posted by the click runs.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.include_botton).getVisibility());
		detail.findViewById(R.id.play).performClick();
		assertFalse(player.isPlaying());
		detail.findViewById(R.id.play).performClick();
		assertTrue(player.isPlaying());
		// playing on, the time keeps one refresh loop (the bar's restart is let through every 800 ms of the wall clock)
		Thread.sleep(800);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, refreshesQueued(detail));

		// a touch at the middle of the bar moves the video to about 45 s
		tap(detail.findViewById(R.id.seekBar1), 0.5f);
		idle();
		// Any position within 5 000 ms of 45 000 passes; the assertion message shows the actual
		// position.
		assertTrue(String.valueOf(player.getCurrentPosition()), Math.abs(player.getCurrentPosition() - 45000) < 5000);

		// the second episode, of 60 s, shows its own length
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video("/video/2014/0614_2.mp4")), new ShadowMediaPlayer.MediaInfo(60000, 0));
		click(detail.findViewById(R.id.hlistview), 1);
		assertPlays("/video/2014/0614_2.mp4");
		// The bar's maximum takes the new episode's duration in milliseconds.
		assertEquals(60000, ((SeekBar) detail.findViewById(R.id.seekBar1)).getMax());
		assertTrue(text(detail.getWindow().getDecorView(), R.id.time).endsWith("/01:00"));
		// only the episode playing is marked, also in a reused row
		AdapterView<?> strip = (AdapterView<?>) detail.findViewById(R.id.hlistview);
		// Row 0 is bound into a view first made for row 1, the playing episode; a null background
		// shows the mark was cleared on reuse.
		assertNull(strip.getAdapter().getView(0, strip.getAdapter().getView(1, null, strip), strip).getBackground());
		// Picking the episode already playing does not restart it; a toast says so.
		click(detail.findViewById(R.id.hlistview), 1);
		assertEquals("当前视频正在播放!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fullScreenTakesOverThePositionAndHandsItBack() {
		// full screen restored with no player yet and left before its picture shows
		Robolectric.buildActivity(VideoHActivity.class).setup().pause().stop();

		ActivityController<ProgramDetailsActivity> detailScreen = openFromSchedule(1);
		ProgramDetailsActivity detail = detailScreen.get();
		// Five seconds of looper time play the video to 00:05, the position full screen has to
		// take over.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		detail.findViewById(R.id.open).performClick();
		Intent toFull = shadowOf(detail).getNextStartedActivity();
		assertEquals(VideoHActivity.class.getName(), toFull.getComponent().getClassName());
		// The detail screen is paused and stopped, as a real launch of another activity would do.
		detailScreen.pause().stop();

		VideoHActivity full = Robolectric.buildActivity(VideoHActivity.class, toFull).setup().get();
		// The surface callbacks are fired before idle(), so the full-screen player has its surface
		// when playback is checked.
		surfaceShows(full);
		idle();
		assertEquals(SHANGNANSHAN, text(full.getWindow().getDecorView(), R.id.title_text));
		assertTrue(FlyApplication.mediaPlayer.isPlaying());
		assertEquals("00:05/01:30", text(full.getWindow().getDecorView(), R.id.time));
		((SeekBar) full.findViewById(R.id.seekBar2)).setProgress(7);
		// The volume bar sets the music stream directly: progress 7 gives volume 7.
		assertEquals(7, ((AudioManager) full.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		// After 3 more seconds a single time refresh is queued, as on the detail screen.
		assertEquals(1, refreshesQueued(full));
		full.findViewById(R.id.open).performClick();
		assertTrue(full.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
		// The position is taken in whole seconds for the expected text below; for example 8 200 ms
		// gives 8.
		int handedBack = FlyApplication.mediaPlayer.getCurrentPosition() / 1000;
		// The result extra holds the position in milliseconds as a decimal string.
		assertEquals(String.valueOf(FlyApplication.mediaPlayer.getCurrentPosition()), shadowOf(full).getResultIntent().getStringExtra("mediaplay"));

		// The result is delivered before the detail screen restarts, in the order of a real
		// return.
		shadowOf(detail).receiveResult(toFull, Activity.RESULT_OK, shadowOf(full).getResultIntent());
		detailScreen.restart().start().resume();
		surfaceShows(detail);
		idle();
		assertTrue(FlyApplication.mediaPlayer.isPlaying());
		// %02d pads to two digits, so 8 gives 00:08; the check holds only while the position is
		// under a minute.
		assertEquals(String.format("00:%02d/01:30", handedBack), text(detail.getWindow().getDecorView(), R.id.time));
	}

	@Test
	public void likeOpensLoginWhenLoggedOutAndCountsWhenLoggedIn() {
		ProgramDetailsActivity detail = openFromSchedule(1).get();
		View like = detail.findViewById(R.id.rl_click_zan);
		like.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// Opening login also leaves the video paused.
		assertFalse(FlyApplication.mediaPlayer.isPlaying());

		logIn("13800000001", "123456");
		// a like the server fails (HTTP 500) leaves the heart to a later tap
		var keep = FoodServer.state().likes;
		FoodServer.state().likes = null;
		like.performClick();
		idle();
		FoodServer.state().likes = keep;
		like.performClick();
		idle();
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		// The screen count and the programme's heart field both go from 110 to 111, and exactly
		// one like is stored, so the failed tap counted nothing.
		assertEquals("111", text(like, R.id.tv_zan_num));
		Map<?, ?> programme = record(FoodServer.state().programs, "11");
		assertEquals(111, ((Number) programme.get("heart")).intValue());
		assertEquals(1, ((List<?>) FoodServer.state().likes).size());
	}

	@Test
	public void recommendedProgrammeClosesThisPlayerAndThenPlays() {
		ProgramDetailsActivity detail = openFromSchedule(1).get();
		// Kept to show that the next detail screen plays in a player of its own.
		MediaPlayer first = FlyApplication.mediaPlayer;
		((RadioButton) detail.findViewById(R.id.radioButton2)).setChecked(true);
		idle();
		// The recommended list sits in the fragment in framelayout01, the tab the second radio
		// button shows.
		ListView liked = (ListView) fragmentIn(detail, R.id.framelayout01).getView().findViewById(R.id.listview);
		assertEquals("小面江湖", text(liked.getAdapter().getView(0, null, liked), R.id.text1));
		click(liked, 0);
		// Picking a recommended programme finishes this detail screen before the next one plays.
		assertTrue(detail.isFinishing());

		// the second programme opened in this run plays in a new player
		ProgramDetailsActivity second = opened(detail, ProgramDetailsActivity.class);
		assertNotSame(first, FlyApplication.mediaPlayer);
		assertPlays("/video/2014/0111_1.mp4");
		assertEquals("小面江湖", text(second.findViewById(R.id.rl_click_zan).getRootView(), R.id.textView1));
	}

	@Test
	public void featuredRestaurantAndRecipeOpenTheirDetailScreens() {
		ProgramDetailsActivity detail = openFromSchedule(1).get();
		// The featured list is in the fragment in framelayout; its rows 1 and 2 are a restaurant
		// and a recipe.
		ListView featured = (ListView) fragmentIn(detail, R.id.framelayout).getView().findViewById(R.id.listview);
		click(featured, 1);
		Intent restaurant = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShifuXiangqingActivity.class.getName(), restaurant.getComponent().getClassName());
		// Each detail screen gets its own extra key: shifu_id for the restaurant, id for the
		// recipe.
		assertEquals("15", restaurant.getStringExtra("shifu_id"));
		click(featured, 2);
		Intent recipe = shadowOf(detail).getNextStartedActivity();
		assertEquals(Mamaweidao_CaipuxiangqingActivity.class.getName(), recipe.getComponent().getClassName());
		assertEquals("8", recipe.getStringExtra("id"));
	}

	// ---- the rules the jobs rest on

	@Test
	public void monthChoiceReloadsOnlyForAnotherMonthAndAnEmptyScheduleShowsTheEmptyText() {
		// Built without an intent, the schedule opens on the newest month, June 2014, which sits
		// at position 4 of the month strip.
		ProgramListActivity list = Robolectric.buildActivity(ProgramListActivity.class).setup().get();
		Fragment june = fragmentIn(list, R.id.framelayout);
		click(list.findViewById(R.id.hlistview_01), 4);
		// assertSame on the fragment shows that no new one was made, so nothing was fetched.
		assertSame("the month shown is not fetched again", june, fragmentIn(list, R.id.framelayout));
		click(list.findViewById(R.id.hlistview), 0);
		assertSame("a year alone only refills the months", june, fragmentIn(list, R.id.framelayout));
		click(list.findViewById(R.id.hlistview), 1);
		// Back to 2014 and its fourth month (position 3, May) does swap in a new grid.
		click(list.findViewById(R.id.hlistview_01), 3);
		assertEquals("[麻辣下饭菜, 江景鱼宴]", programmes(list).toString());

		((List<?>) FoodServer.state().programs).clear();
		// With the programme list emptied, a fresh schedule shows the empty text and hides the
		// grid's frame.
		ProgramListActivity empty = Robolectric.buildActivity(ProgramListActivity.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.textView1).getVisibility());
		assertEquals(View.GONE, empty.findViewById(R.id.framelayout).getVisibility());
	}

	@Test
	public void episodeOutOfRangeShowsAnAddressErrorAndNoEpisodesTheNoVideoText() {
		// sequence is 1-based on the wire (ProgramVo stores it less one)
		assertEquals("视频地址错误", text(openProgramme("11", 4).getWindow().getDecorView(), R.id.text10));
		assertEquals("视频地址错误", text(openProgramme("11", 0).getWindow().getDecorView(), R.id.text10));
		openProgramme("11", 3);
		assertPlays("/video/2014/0614_3.mp4");
		// Programme 99 yields no episodes to play.
		ProgramDetailsActivity none = openProgramme("99", 1);
		assertEquals(View.VISIBLE, none.findViewById(R.id.text10).getVisibility());
		assertEquals("暂无视频", text(none.getWindow().getDecorView(), R.id.text10));
	}

	@Test
	public void mobileNetworkAsksBeforePlayingAndConnectivityChangesAreTold() {
		network(ConnectivityManager.TYPE_MOBILE);
		ProgramDetailsActivity detail = openProgramme("11", 1);
		// On mobile data the screen only toasts and shows the cover image; no player is made yet.
		assertEquals("当前是2G/3G网络!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.image).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.linearLayout1).getVisibility());
		assertEquals(null, FlyApplication.mediaPlayer);

		// The third episode is picked first, so it is the one the confirmation plays.
		click(detail.findViewById(R.id.hlistview), 2);
		detail.findViewById(R.id.image).performClick();
		// surerela in the confirmation dialog accepts playing over mobile data.
		ShadowDialog.getLatestDialog().findViewById(R.id.surerela).performClick();
		idle();
		assertPlays("/video/2014/0614_3.mp4");
		// once confirmed, another episode plays at a tap
		click(detail.findViewById(R.id.hlistview), 0);
		assertPlays("/video/2014/0614_1.mp4");

		// A null active network plus the connectivity broadcast makes the screen report the lost
		// connection.
		setActiveNetwork(null);
		detail.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals("网络异常!", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers

	private static void assertPlays(String path) {
		assertTrue(FlyApplication.mediaPlayer.isPlaying());
		// Compares the shared player's data source with the full URL, so the path must match once
		// the food.weburl prefix is added.
		assertEquals(DataSource.toDataSource(video(path)), shadowOf(FlyApplication.mediaPlayer).getDataSource());
	}

	private static String video(String path) {
		// The base URL is the food.weburl system property; if it is unset, concatenation puts
		// "null" in front of the path.
		return System.getProperty("food.weburl") + path;
	}

	private static void network(int type) {
		// A connected, available NetworkInfo of the given type with subtype 0.
		setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private static void setActiveNetwork(NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Passing null leaves the device with no active network.
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	/** The schedule's programme at a grid position, opened as a user taps it. */
	private ActivityController<ProgramDetailsActivity> openFromSchedule(int position) {
		ProgramListActivity list = Robolectric.buildActivity(ProgramListActivity.class).setup().get();
		// performItemClick on the grid stands in for the user's tap; the detail screen is then
		// built from the intent it started.
		click((AdapterView<?>) fragmentIn(list, R.id.framelayout).getView().findViewById(R.id.gridview), position);
		Intent next = shadowOf(list).getNextStartedActivity();
		ActivityController<ProgramDetailsActivity> c = Robolectric.buildActivity(ProgramDetailsActivity.class, next).setup();
		idle();
		return c;
	}

	/** The detail screen as the restaurant and recipe video lists open it: an id and a 1-based sequence. */
	private ProgramDetailsActivity openProgramme(String id, int sequence) {
		ProgramVo pv = new ProgramVo();
		pv.setId(id);
		pv.setSequence(sequence);
		// The ProgramVo goes in under the "ProgramVo" extra key.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity.class).putExtra("ProgramVo", pv);
		ProgramDetailsActivity a = Robolectric.buildActivity(ProgramDetailsActivity.class, intent).setup().get();
		idle();
		return a;
	}

	/** The device creates the player's surface once the screen shows. */
	private static void surfaceShows(Activity a) {
		SurfaceView surface = (SurfaceView) a.findViewById(R.id.surface);
		// Each registered callback gets surfaceCreated with the view's holder, as it would once a
		// real surface exists.
		for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(surface.getHolder());
		}
	}

	private static void click(View adapterView, int position) {
		AdapterView<?> v = (AdapterView<?>) adapterView;
		// No row view is passed, and the position also serves as the row id.
		v.performItemClick(null, position, position);
		idle();
	}

	/** A touch on the bar at a fraction of its width, right after a time refresh (inside the bar's 800 ms throttle). */
	private static void tap(View v, float fraction) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() * fraction, y = v.getHeight() / 2f;
		// Down and up share one timestamp taken after the looper moves; x is the fraction of the
		// bar's width, so 0.5 on a 400 px bar touches at 200, and y is its middle.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The time refreshes (PROGRESS_CHANGED, 0) the player screen's handler has queued. */
	private static int refreshesQueued(Activity a) {
		// mHandler is the screen's own handler, read by reflection.
		Handler h = ReflectionHelpers.getField(a, "mHandler");
		int n = 0;
		// Walks the main looper's queue from its mMessages head along each message's next link,
		// counting messages aimed at that handler with what 0.
		for (Message m = ReflectionHelpers.getField(getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
			n += m.getTarget() == h && m.what == 0 ? 1 : 0;
		}
		return n;
	}

	/** The texts an adapter view's rows show under the id. */
	private static List<String> texts(View adapterView, int id) {
		AdapterView<?> v = (AdapterView<?>) adapterView;
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < v.getAdapter().getCount(); i++) {
			// Each row is made with no convert view and read by id, so every adapter item counts,
			// not only the rows on screen.
			out.add(text(v.getAdapter().getView(i, null, v), id));
		}
		return out;
	}

	/** The grid's cells: the name, and " 预告" where the label shows. */
	private static List<String> programmes(Activity list) {
		AdapterView<?> grid = (AdapterView<?>) fragmentIn(list, R.id.framelayout).getView().findViewById(R.id.gridview);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			// The label counts only when VISIBLE; a GONE or INVISIBLE label adds nothing.
			out.add(text(cell, R.id.program_tv_content)
					+ (cell.findViewById(R.id.program_tv_yugao).getVisibility() == View.VISIBLE ? " 预告" : ""));
		}
		return out;
	}
}
