/*
 * Drives the deals screen under Robolectric against the FoodServer test server. Each test opens
 * the screen from the home screen through deals(), acts by clicks, touch events and searches, then
 * checks rows, toasts, stored preferences and server state. Results that other screens return are
 * handed back by hand with receiveResult. The controller kept in screen is torn down after every
 * test by leave(), so a test that destroys the screen itself must set screen to null.
 */
package com.pridenix.searchingforfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.view.pullview.AbPullListView;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.pridenix.searchingforfood.activity.CityCheckActivity;
import com.pridenix.searchingforfood.activity.FirstActivity;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.SaveImgActivity;
import com.pridenix.searchingforfood.activity.SplashActivity;
import com.pridenix.searchingforfood.activity.YouHuiHuodongActivity;
import com.pridenix.searchingforfood.activity.YouhuiMapModelActivity;
import com.pridenix.searchingforfood.activity.YouhuiXiangqingActivity;
import com.pridenix.searchingforfood.util.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import foodserver.FoodServer;

/** Deals: city, filters and search, the list, a deal's detail and code, the map, saving a picture. */
public class YouhuiTest extends AppTest {

	/**
	 * Controller of the open deals screen; null until deals() runs, and after a test destroys the
	 * screen itself, which leave() checks.
	 */
	private ActivityController<YouHuiHuodongActivity> screen;

	/** Home → 优惠 (the first run saved 重庆市 as the city). */
	private YouHuiHuodongActivity deals() {
		// Stored before the home screen starts; the first test expects this city as the deals
		// screen's title.
		SharedPreferenceUtil.saveString(RuntimeEnvironment.getApplication(), SplashActivity.CITY_NAME, "重庆市");
		FirstActivity home = home();
		home.findViewById(R.id.iv5).performClick();
		// The click only records an Intent, so the deals screen is built from that same Intent to
		// keep its extras.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(YouHuiHuodongActivity.class.getName(), next.getComponent().getClassName());
		// setup() takes the screen through create, start and resume; idle() then runs work posted
		// meanwhile, such as the first page load.
		screen = Robolectric.buildActivity(YouHuiHuodongActivity.class, next).setup();
		idle();
		return screen.get();
	}

	/** The user leaves the deals screen (its filters live in static fields until then). */
	@After
	public void leave() {
		// Skipped when no deals screen was opened or a test already destroyed it, so nothing is
		// destroyed twice.
		if (screen != null) {
			screen.pause().stop().destroy();
		}
	}

	/**
	 * The server's record for that id; tests change it with put so the next request answers
	 * differently.
	 */
	private static Map<String, Object> deal(String id) {
		return record(FoodServer.state().deals, id);
	}

	/** The texts a list's rows show (header and footer left out). */
	private static List<String> rows(View panel, int list, int text) {
		AbsListView l = (AbsListView) panel.findViewById(list);
		List<String> out = new ArrayList<String>();
		// Only a ListView has header and footer rows; a GridView counts from 0. For an
		// AbPullListView with 6 deals the adapter counts 8 (1 header, 6 rows, 1 footer), so head
		// is 1, end is 7, and i runs from 1 to 6.
		int head = l instanceof ListView ? ((ListView) l).getHeaderViewsCount() : 0;
		int end = l.getAdapter().getCount() - (l instanceof ListView ? ((ListView) l).getFooterViewsCount() : 0);
		for (int i = head; i < end; i++) {
			// A null convertView makes the adapter build a fresh row, so its text can be read
			// without any layout pass.
			out.add(text(l.getAdapter().getView(i, null, l), text));
		}
		return out;
	}

	private static AbPullListView list(Activity a) {
		// Looked up inside framelayout because the filter panels (framelayout01 and others) hold
		// their own listView1.
		return (AbPullListView) a.findViewById(R.id.framelayout).findViewById(R.id.listView1);
	}

	private static List<String> shown(Activity a) {
		return rows(a.findViewById(R.id.framelayout), R.id.listView1, R.id.tv1);
	}

	/** Opens a filter tab and picks the first list's item, then (if given) the second list's. */
	private static void pick(Activity a, int tab, int panel, int first, int... second) {
		// The tab opens its panel; picking in the first list is what fills the second list, so the
		// second picks must come after it.
		a.findViewById(tab).performClick();
		View p = a.findViewById(panel);
		((ListView) p.findViewById(R.id.listView1)).performItemClick(null, first, first);
		for (int s : second) {
			((ListView) p.findViewById(R.id.listView2)).performItemClick(null, s, s);
		}
		idle();
	}

	private static void search(YouHuiHuodongActivity a, String text) {
		EditText edit = (EditText) a.findViewById(R.id.edit);
		edit.setText(text);
		// setText gives the box no focus, so focus is set by hand, as typing there would leave it.
		shadowOf(a).setCurrentFocus(edit);
		a.findViewById(R.id.text).performClick();
		idle();
	}

	/** Taps the deal in row i of the list. */
	private static void tap(YouHuiHuodongActivity a, int i) {
		// Row i sits at adapter position i + 1, because position 0 is the header row of
		// AbPullListView.
		list(a).performItemClick(null, i + 1, i + 1);
		idle();
	}

	/** A tap at the map's centre. */
	private static void tapCentre(MapView map) {
		long t = SystemClock.uptimeMillis();
		// A DOWN and an UP at the same point 50 ms apart make a single tap at the map's centre.
		float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** The login screen a gate opened: log in there, and hand its answer back to the gate. */
	private static void logInThrough(Activity gate) {
		// The gate started LoginActivity for a result; once logIn has completed a login screen,
		// its result code and Intent are delivered to the gate by hand.
		Intent login = shadowOf(gate).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		LoginActivity done = logIn("13800000001", "123456");
		shadowOf(gate).receiveResult(login, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		idle();
	}

	private static SaveImgActivity saveClicked(YouhuiXiangqingActivity detail) throws InterruptedException {
		// A long press on the picture opens the save screen.
		detail.findViewById(R.id.image).performLongClick();
		SaveImgActivity save = opened(detail, SaveImgActivity.class);
		save.findViewById(R.id.save).performClick();
		// Polls up to 500 times 20 ms, 10 s in all; the loop ends early only if the save finishes
		// on another thread while this one sleeps.
		for (int i = 0; i < 500 && !save.isFinishing(); i++) {
			Thread.sleep(20);
		}
		// A short extra wait, then idle() runs what the save posted back, such as its toast.
		Thread.sleep(50);
		idle();
		return save;
	}

	@Test
	public void choosingACityStoresItReloadsTheFiltersAndListsItsDeals() {
		YouHuiHuodongActivity a = deals();
		assertEquals("重庆市", text(a, R.id.title_city_name));
		a.findViewById(R.id.title_city_name).performClick();
		// peek leaves the Intent queued for opened() and keeps it here to pair with the picker's
		// result below.
		Intent asked = shadowOf(a).peekNextStartedActivity();
		CityCheckActivity c = opened(a, CityCheckActivity.class);
		assertEquals(Arrays.asList("重庆市", "成都市", "贵阳市"), rows(c.findViewById(R.id.view_mainBody), R.id.gridView1, R.id.tv));
		((AbsListView) c.findViewById(R.id.gridView1)).performItemClick(null, 1, 1);
		// Picking a city closes the picker at once.
		assertTrue(c.isFinishing());
		shadowOf(a).receiveResult(asked, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		idle();

		assertEquals("成都市", SharedPreferenceUtil.getString(a, SplashActivity.CITY_NAME));
		assertEquals("成都市", text(a, R.id.title_city_name));
		// The area filter is reloaded for the new city, and the list shows only that city's deals.
		assertEquals(Arrays.asList("全部", "锦江区", "武侯区"), rows(a.findViewById(R.id.framelayout01), R.id.listView1, R.id.screnlist_tv));
		assertEquals(Arrays.asList("春熙路小面50元券", "锦里小吃八八折"), shown(a));
	}

	@Test
	public void filtersAndTheSearchNarrowTheListAndABlankSearchIsRefused() {
		YouHuiHuodongActivity a = deals();
		// A search of only spaces is refused with a toast and changes nothing.
		search(a, "  ");
		assertEquals("请输入优惠名称", ShadowToast.getTextOfLatestToast());
		search(a, "火锅");
		assertEquals(Arrays.asList("老灶火锅50元代金券", "老灶火锅观音桥100元券", "南坪夜宵50元券"), shown(a));

		// Area item 2, then item 1 of its second list, which is 观音桥 in the list checked next.
		pick(a, R.id.cb_supperhot, R.id.framelayout01, 2, 1);
		assertEquals(Arrays.asList("全部", "观音桥", "北城天街"), rows(a.findViewById(R.id.framelayout01), R.id.listView2, R.id.screnlist_tv));
		// The deal list stays shown after the filter pick.
		assertEquals(View.VISIBLE, a.findViewById(R.id.framelayout).getVisibility());
		assertEquals(Arrays.asList("老灶火锅观音桥100元券"), shown(a));
	}

	@Test
	public void theListRefreshesWhenPulledLoadsTheNextPageAtItsEndAndATapOpensTheDeal() {
		YouHuiHuodongActivity a = deals();
		logIn("13800000001", "123456");
		// The first page holds 6 deals; a tap on the footer loads the next page, giving 12.
		assertEquals(6, shown(a).size());
		list(a).getFooterView().performClick();
		idle();
		assertEquals(12, shown(a).size());
		assertEquals("小面馆沙坪坝店学生券", shown(a).get(11));

		// Renamed on the server so that the refresh below can be seen to fetch again.
		deal("1").put("juan_name", "老灶火锅50元代金券（加送饮料）");
		AbPullListView l = list(a);
		long t = SystemClock.uptimeMillis();
		// Moves from y 10 to 100 and then to 300 pull 90 + 200 = 290 px in all, past the header's
		// threshold of 60 px per unit of density, so the UP asks for a refresh.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 100 },
				{ MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_UP, 300 } }) {
			l.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
		}
		idle();
		// A refresh replaces both loaded pages with the first page alone.
		assertEquals(6, shown(a).size());
		assertEquals("老灶火锅50元代金券（加送饮料）", shown(a).get(0));

		tap(a, 1);
		YouhuiXiangqingActivity d = opened(a, YouhuiXiangqingActivity.class);
		assertEquals("小面早餐八折券", text(d, R.id.tv10));
	}

	@Test
	public void aDealShowsItsDetailAndPictureAndGivesACodeOnceShownAgainLater() {
		YouHuiHuodongActivity a = deals();
		logIn("13800000001", "123456");
		tap(a, 0);
		YouhuiXiangqingActivity d = opened(a, YouhuiXiangqingActivity.class);
		assertEquals("山城老灶火锅（解放碑店）", text(d, R.id.tv));
		assertEquals("023-00000101", text(d, R.id.tv_phone));
		assertEquals("2014-06-01 至 2014-12-31", text(d, R.id.tv_time));
		Bitmap pic = ((BitmapDrawable) ((ImageView) d.findViewById(R.id.image)).getDrawable()).getBitmap();
		// A 480-wide picture would need a height of 360 here, so the 480×300 one fails the check
		// while 120×90 passes.
		assertEquals(pic.getWidth() * 90 / 120, pic.getHeight()); // the served 120×90 picture, not the 480×300 stand-by
		View commit = d.findViewById(R.id.commit);
		assertEquals(View.VISIBLE, commit.getVisibility());
		commit.performClick();
		idle();
		// Claiming shows the code and disables the button.
		assertEquals("活动码： YH010001", text(d, R.id.tv_yanzhengma));
		assertFalse(commit.isClickable());

		tap(a, 0);
		YouhuiXiangqingActivity again = opened(a, YouhuiXiangqingActivity.class);
		// Reopening the deal shows the same code, and the server holds one code, so a second open
		// does not claim again.
		assertEquals("活动码： YH010001", text(again, R.id.tv_yanzhengma));
		assertFalse(again.findViewById(R.id.commit).isClickable());
		assertEquals(1, FoodServer.state().dealCodes.size());
	}

	@Test
	public void theMapHoldsTheListedDealsAndItsPopupOpensTheDeal() {
		YouHuiHuodongActivity a = deals();
		logIn("13800000001", "123456");
		a.findViewById(R.id.template_map_ib).performClick();
		YouhuiMapModelActivity m = opened(a, YouhuiMapModelActivity.class);
		MapView map = (MapView) m.findViewById(R.id.bmapsView);
		// The tap opens a popup for the deal at the map's centre; the popup is the map's last
		// child.
		tapCentre(map);
		assertEquals("老灶火锅50元代金券", text(map, R.id.text1));
		assertEquals("渝中区民族路88号", text(map, R.id.text10));
		map.getChildAt(map.getChildCount() - 1).performClick();
		YouhuiXiangqingActivity d = opened(m, YouhuiXiangqingActivity.class);
		assertEquals("老灶火锅50元代金券", text(d, R.id.tv10));
	}

	@Test
	public void savingADealsPictureWritesItAndAFailedDownloadSaysSo() throws Exception {
		YouHuiHuodongActivity a = deals();
		logIn("13800000001", "123456");
		tap(a, 0);
		YouhuiXiangqingActivity d = opened(a, YouhuiXiangqingActivity.class);
		saveClicked(d);
		String said = ShadowToast.getTextOfLatestToast();
		assertTrue(said, said.startsWith("图片保存在") && said.endsWith("1_xq.jpg"));
		// The toast carries the saved file's path after its prefix.
		File f = new File(said.substring("图片保存在".length()));
		assertTrue(f.length() > 0);

		deal("1").put("xiangqingtu", ""); // the picture is gone from the server
		// The same detail screen saves again after the picture was removed on the server.
		saveClicked(d);
		assertEquals("图片下载失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void positionZeroOfEveryFilterMeansAllAndTheSortFollowsItsOption() {
		YouHuiHuodongActivity a = deals();
		// Area item 1 with position 0 of its second list, meaning all of that area.
		pick(a, R.id.cb_supperhot, R.id.framelayout01, 1, 0);
		assertEquals(Arrays.asList("老灶火锅50元代金券", "小面早餐八折券", "江景鱼宴四人套餐", "酸辣粉满30减5"), shown(a));
		pick(a, R.id.cb_paixu, R.id.framelayout03, 1); // 离我最近, from the located 解放碑
		assertEquals(Arrays.asList("酸辣粉满30减5", "小面早餐八折券", "老灶火锅50元代金券", "江景鱼宴四人套餐"), shown(a));
		// Type item 2 keeps the distance sort and narrows the list to two deals.
		pick(a, R.id.cb_type, R.id.framelayout02, 2, 0);
		assertEquals(Arrays.asList("酸辣粉满30减5", "小面早餐八折券"), shown(a));
		// Area back to all, with the type and the sort kept, lists five deals.
		pick(a, R.id.cb_supperhot, R.id.framelayout01, 0, 0);
		assertEquals(Arrays.asList("酸辣粉满30减5", "小面早餐八折券", "豆腐宴满100减20", "江湖菜九折券", "古镇豆花饭免费加豆花"), shown(a));
	}

	@Test
	public void pagingPastTheEndKeepsTheListAndAnEmptyFirstPageShowsNoDataAndNoMap() {
		YouHuiHuodongActivity a = deals();
		// The second tap asks past the last page; the 12 rows already shown stay.
		list(a).getFooterView().performClick();
		idle();
		list(a).getFooterView().performClick();
		idle();
		assertEquals(12, shown(a).size());
		assertEquals(View.VISIBLE, list(a).getVisibility());

		// A search with no match hides the list, shows the no-data text, and the map then refuses
		// to open.
		search(a, "烤全羊");
		assertEquals(View.GONE, list(a).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.framelayout).findViewById(R.id.textView1).getVisibility());
		a.findViewById(R.id.template_map_ib).performClick();
		assertEquals("无查询信息， 无法打开地图模式", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedNextPageSaysSoAndLoadsOnTheNextTryAndAnEmptyAnswerKeepsTheList() {
		YouHuiHuodongActivity a = deals();
		// Kept so the deals can be restored after the failed request.
		List<JSONObject> keep = FoodServer.state().deals;
		FoodServer.state().deals = null; // the server fails the page (HTTP 500)
		list(a).getFooterView().performClick();
		idle();
		assertEquals("加载优惠失败", ShadowToast.getTextOfLatestToast());
		FoodServer.state().deals = keep;
		// The retry loads the page that failed.
		list(a).getFooterView().performClick();
		idle();
		assertEquals(12, shown(a).size());
		assertEquals("小面馆沙坪坝店学生券", shown(a).get(11));

		keep.clear(); // the deals were withdrawn meanwhile: the next page answers a non-zero code
		list(a).getFooterView().performClick();
		idle();
		assertEquals(12, shown(a).size());
	}

	@Test
	public void failedFiltersStillListTheDealsAndOfferTheCities() {
		FoodServer.state().zhinengs = null; // the filter request fails (HTTP 500)
		YouHuiHuodongActivity a = deals();
		// The first page still loads, and the city picker still opens without filters.
		assertEquals(6, shown(a).size());
		a.findViewById(R.id.title_city_name).performClick();
		opened(a, CityCheckActivity.class);
	}

	@Test
	public void closingTheDealsScreenStopsItsAddressTimer() throws InterruptedException {
		YouHuiHuodongActivity a = deals();
		a.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE")); // the network is back: the timer starts
		idle();
		// Destroyed here and set to null, so leave() does not destroy it a second time.
		screen.pause().stop().destroy();
		screen = null;
		Thread.sleep(1500); // its first tick is due after 1 s
		idle();
		// After the tick was due, progressBar1 is expected to be still visible.
		assertEquals(View.VISIBLE, a.findViewById(R.id.progressBar1).getVisibility());
	}

	@Test
	public void aLoggedOutTapOnADealOrItsMapPopupAsksToLogInThenOpensThatDeal() {
		YouHuiHuodongActivity a = deals();
		// Row 2 tapped while logged out opens the login screen; after logging in, that same deal
		// opens.
		tap(a, 2);
		logInThrough(a);
		assertEquals("江景鱼宴四人套餐", text(opened(a, YouhuiXiangqingActivity.class), R.id.tv10));

		FlyApplication.IS_LOGIN = false; // logged out again
		a.findViewById(R.id.template_map_ib).performClick();
		YouhuiMapModelActivity m = opened(a, YouhuiMapModelActivity.class);
		MapView map = (MapView) m.findViewById(R.id.bmapsView);
		tapCentre(map);
		// The popup's tap while logged out also goes through the login screen before opening the
		// deal.
		map.getChildAt(map.getChildCount() - 1).performClick();
		logInThrough(m);
		assertEquals("老灶火锅50元代金券", text(opened(m, YouhuiXiangqingActivity.class), R.id.tv10));
	}

	@Test
	public void aDealWithContentAndNoCodesShowsOnlyItsContentAndARefusedClaimSaysSo() {
		YouHuiHuodongActivity a = deals();
		logIn("13800000001", "123456");
		// The 豆花 search finds deal 11, which has content and no codes.
		search(a, "豆花");
		tap(a, 0);
		YouhuiXiangqingActivity d = opened(a, YouhuiXiangqingActivity.class);
		assertEquals(deal("11").get("content"), text(d, R.id.tv_tishi));
		// With no codes, the code row and the claim button are hidden.
		assertEquals(View.GONE, d.findViewById(R.id.l1).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.commit).getVisibility());

		search(a, "家宴");
		tap(a, 0);
		d = opened(a, YouhuiXiangqingActivity.class);
		((List<?>) deal("6").get("codes")).clear(); // the last codes went to others meanwhile
		// Claiming with no codes left is refused with a toast, and no code is shown.
		d.findViewById(R.id.commit).performClick();
		idle();
		assertEquals("领取失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, d.findViewById(R.id.tv_yanzhengma).getVisibility());
	}
}
