/*
 * Exercises the restaurant screens as a user would under Robolectric: tests reach the list screen
 * from home or its search, open a restaurant's detail from a result row, and check what lists,
 * tabs, dialogs, toasts and started intents show. The private helpers turn view lookups into user
 * steps and chain them, so detail() runs search() and then clicks the first row. Server data lives
 * in FoodServer.state(), which tests read to check what was stored and change mid-test: null makes
 * the next request fail, an empty list gives no results, and the saved list is put back before the
 * next step.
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
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.alibaba.fastjson.JSONObject;
import com.pridenix.searchingforfood.activity.FenDianActivity;
import com.pridenix.searchingforfood.activity.FirstActivity;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.MapTextActivity;
import com.pridenix.searchingforfood.activity.ProgramDetailsActivity;
import com.pridenix.searchingforfood.activity.ShifuActivity;
import com.pridenix.searchingforfood.activity.ShifuMapActivity;
import com.pridenix.searchingforfood.activity.ShifuXiangqingActivity;
import com.pridenix.searchingforfood.activity.WebViewActivity;
import com.pridenix.searchingforfood.activity.WriteDianpingActivity;
import com.pridenix.searchingforfood.beans.ProgramVo;
import com.pridenix.searchingforfood.fragment.JingCaiDianPingFragment;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import foodserver.FoodServer;

/** Restaurants: lists, search, like and collect, detail, map, branches, reviews, videos, share. */
public class ShifuTest extends AppTest {

	/**
	 * Class name of the next pending activity start, or null when there is none; the shadow
	 * removes the intent it returns, so each start is seen once.
	 */
	private static String started(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Every list screen here keeps its pull list under listView1, so one cast serves search
	 * results, tabs, branches and reviews.
	 */
	private static AbPullListView list(View root) {
		return (AbPullListView) root.findViewById(R.id.listView1);
	}

	/** Row i (0 = first item; the pull header is row 0 of the list) as the list binds it. */
	private static View row(View root, int i) {
		ListView l = list(root);
		// Position i + 1 skips the pull header; a fresh view is bound with no convertView, so
		// clicks on it run that row's own listeners.
		return l.getAdapter().getView(i + 1, null, l);
	}

	/** The text of view `id` in each row a list shows, in order. */
	private static List<String> texts(View root, int id) {
		ListView l = list(root);
		List<String> out = new ArrayList<String>();
		// Position 0 is the pull header and the last position is the footer, so with six items the
		// count is 8 and i runs 1 to 6; a hidden list yields an empty result, which is how tests
		// see an empty page.
		for (int i = 1; l.isShown() && i < l.getAdapter().getCount() - 1; i++) {
			out.add(text(l.getAdapter().getView(i, null, l), id));
		}
		return out;
	}

	private static View tab(FragmentActivity a, int position) {
		// FragmentPagerAdapter tags each page's fragment android:switcher:<pager id>:<position>;
		// the page must already exist, or the lookup returns null and getView() throws.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
	}

	/** A finger drawn down the list from its top. */
	private static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		// Down at y=10, moves to 100, 300 and 600, then up at 600, all at x=10 with one timestamp:
		// a 590-pixel drag from the top, which the refresh tests use to reload the first page.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 100 },
				{ MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_MOVE, 600 }, { MotionEvent.ACTION_UP, 600 } }) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
		}
		idle();
	}

	private static void more(View root) {
		list(root).getFooterView().performClick();
		idle();
	}

	/** The home search: the restaurant screen with what it found. */
	private static ShifuActivity search(String words) {
		return search(home(), words);
	}

	private static ShifuActivity search(FirstActivity home, String words) {
		((EditText) home.findViewById(R.id.sousuo_edit)).setText(words);
		// The box is filled before the click because the button reads it; opened() yields the
		// ShifuActivity that this click started.
		home.findViewById(R.id.sousuo_btn).performClick();
		return opened(home, ShifuActivity.class);
	}

	/** The detail of the first restaurant the home search finds, opened from its row. */
	private static ShifuXiangqingActivity detail(String words) {
		return detail(home(), words);
	}

	private static ShifuXiangqingActivity detail(FirstActivity home, String words) {
		ShifuActivity s = search(home, words);
		row(s.findViewById(R.id.xiangguan_frame), 0).findViewById(R.id.linearlayout_shifu).performClick();
		return opened(s, ShifuXiangqingActivity.class);
	}

	private static View reviews(ShifuXiangqingActivity d) {
		d.findViewById(R.id.radioButton2).performClick();
		idle();
		return d.findViewById(R.id.framelayout04);
	}

	private static void starFilter(int position) {
		// The star list is a static field of JingCaiDianPingFragment, so reviews() must run first;
		// in these tests position 5 narrows four reviews to two and position 1 matches none.
		ListView stars = JingCaiDianPingFragment.listview;
		stars.performItemClick(stars.getAdapter().getView(position, null, stars), position, position);
		idle();
	}

	private static Map<String, Object> restaurant(String id) {
		// The record is the map the server keeps, so tests put() into it to change what later
		// requests see.
		return record(FoodServer.state().restaurants, id);
	}

	@Test
	public void theThreeListsShowRestaurantsForTheStoredLocationRefreshAndPage() {
		FirstActivity home = home();
		// rely2 opens the restaurant screen with no search text; its address line text10 shows the
		// stored location.
		home.findViewById(R.id.rely2).performClick();
		ShifuActivity shifu = opened(home, ShifuActivity.class);
		assertEquals("重庆市渝中区解放碑", text(shifu, R.id.text10));
		assertEquals(Arrays.asList("巴渝小面馆（较场口店）", "山城老灶火锅（解放碑店）", "川东家宴", "江畔鱼庄", "南山泉水鸡", "磁器口老街豆花饭"),
				texts(tab(shifu, 0), R.id.tv));

		View popular = tab(shifu, 1);
		assertEquals("江畔鱼庄", texts(popular, R.id.tv).get(1));
		List<JSONObject> keep = FoodServer.state().restaurants;
		FoodServer.state().restaurants = null; // the server fails once
		// The failed request must leave the page number unchanged, so the retry below still loads
		// page two and grows five rows to ten.
		more(popular);
		FoodServer.state().restaurants = keep;
		more(popular);
		assertEquals(10, texts(popular, R.id.tv).size());
		assertEquals("码头串串香", texts(popular, R.id.tv).get(5)); // the page after the first
		// Restaurant 13's heart count is raised before refreshing; the failed pull keeps the ten
		// rows, and the next one replaces them with a first page of five headed by 山泉豆腐坊.
		restaurant("13").put("heart", 900);
		FoodServer.state().restaurants = null;
		pull(list(popular));
		FoodServer.state().restaurants = keep;
		pull(list(popular));
		assertEquals(5, texts(popular, R.id.tv).size());
		assertEquals("山泉豆腐坊", texts(popular, R.id.tv).get(0));
		FoodServer.state().restaurants = new ArrayList<JSONObject>();
		pull(list(popular));
		assertFalse(list(popular).isShown());
		FoodServer.state().restaurants = keep;
		logIn("13800000004", "laotao1");
		detail(home, "江畔").findViewById(R.id.rl_click_zan1).performClick(); // a like refreshes the lists
		idle();
		// The popular list, hidden after the empty refresh, shows five rows again after the reload
		// that the like triggers.
		assertEquals(5, texts(popular, R.id.tv).size());

		// radioButton3 shows tab 2, whose tv10 distances ascend from 2.0km to 2.8km.
		shifu.findViewById(R.id.radioButton3).performClick();
		idle();
		assertEquals("老街酸辣粉", texts(tab(shifu, 2), R.id.tv).get(0));
		assertEquals(Arrays.asList("2.0km", "2.5km", "2.5km", "2.5km", "2.8km"), texts(tab(shifu, 2), R.id.tv10));
	}

	@Test
	public void searchByKeywordAndTextRefusingAnEmptySearch() {
		FirstActivity home = home();
		home.findViewById(R.id.rely2).performClick();
		ShifuActivity shifu = opened(home, ShifuActivity.class);
		shifu.findViewById(R.id.title_but_right).performClick();
		idle();
		GridView keys = (GridView) shifu.findViewById(R.id.gv_id);
		assertEquals(10, keys.getAdapter().getCount());
		// Clicking the third keyword (position 2) fills the edit with 烤鱼 and searches it at once,
		// with no press of text.
		keys.performItemClick(keys.getAdapter().getView(2, null, keys), 2, 2);
		idle();
		View results = shifu.findViewById(R.id.xiangguan_frame);
		assertEquals("烤鱼", text(shifu, R.id.edit));
		assertEquals(Arrays.asList("竹林烤鱼"), texts(results, R.id.tv));

		EditText edit = (EditText) shifu.findViewById(R.id.edit);
		// Input made only of spaces counts as empty and is refused with a toast.
		edit.setText("  ");
		shifu.findViewById(R.id.text).performClick();
		assertEquals("搜索内容为空!", ShadowToast.getTextOfLatestToast());
		edit.setText("酸辣粉"); // no view holds the focus
		shifu.findViewById(R.id.text).performClick();
		idle();
		assertEquals(Arrays.asList("老街酸辣粉"), texts(results, R.id.tv));
		edit.setText("江湖菜");
		// The same search with the edit focused; the unfocused and the focused path must both
		// search.
		shadowOf(shifu).setCurrentFocus(edit);
		shifu.findViewById(R.id.text).performClick();
		idle();
		assertEquals(Arrays.asList("江畔鱼庄", "南山泉水鸡", "渝味江湖菜"), texts(results, R.id.tv));
	}

	@Test
	public void likeInTheListCollectOnTheDetailOnce() {
		FirstActivity home = home();
		logIn("13800000004", "laotao1");
		ShifuActivity s = search(home, "江畔");
		View r = row(s.findViewById(R.id.xiangguan_frame), 0);
		// Restaurant 7 (江畔鱼庄) starts at 150 hearts, as the last test asserts, so one like shows
		// 151 on this same row view.
		r.findViewById(R.id.linearlayout_zan).performClick();
		idle();
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		assertEquals("151", text(r, R.id.radioButton2));

		r.findViewById(R.id.linearlayout_shifu).performClick();
		ShifuXiangqingActivity d = opened(s, ShifuXiangqingActivity.class);
		// The collect count rises from 44 to 45, both on screen and in the stored record.
		d.findViewById(R.id.rl_click_shoucang1).performClick();
		idle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("45", text(d, R.id.rb_click_shoucang));
		assertEquals(45, restaurant("7").get("collection"));
		// A second collect is refused with a toast and leaves the stored count at 45, so
		// duplicates are not counted.
		d.findViewById(R.id.rl_click_shoucang1).performClick();
		idle();
		assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());
		assertEquals(45, restaurant("7").get("collection"));
	}

	@Test
	public void theDetailShowsPhotosAndInformationAndItsRowsDialAndOpenTheLinks() {
		ShifuXiangqingActivity d = detail("毛肚");
		assertEquals("山城老灶火锅（解放碑店）", text(d, R.id.textView1));
		assertEquals("精彩点评(4)", text(d, R.id.radioButton2));
		assertEquals(3, ((Gallery) d.findViewById(R.id.hlistview)).getAdapter().getCount());
		assertEquals(3, ((LinearLayout) d.findViewById(R.id.linearlayout)).getChildCount()); // 停车位、银联、wifi
		d.findViewById(R.id.l2).performClick();
		Intent dial = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:023-00000101", dial.getDataString());
		int[] rows = { R.id.l3, R.id.l4, R.id.l6 };
		String[] links = { "card", "certificate", "tuan" };
		// l3, l4 and l6 each open WebViewActivity with that row's link for the restaurant in the
		// url extra; each start is consumed, so the next click is read fresh.
		for (int i = 0; i < rows.length; i++) {
			d.findViewById(rows[i]).performClick();
			Intent web = shadowOf(d).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
			assertEquals("http://shop.example/shifu/1/" + links[i], web.getStringExtra("url"));
		}
		// l5, the order row, is hidden for a restaurant without an order link and is shown with
		// its text for one that has a link.
		assertEquals(View.GONE, d.findViewById(R.id.l5).getVisibility());

		d = detail("豌杂面");
		assertEquals("提前点单免排队", text(d, R.id.l5_tv_text));
		d.findViewById(R.id.l5).performClick();
		assertEquals("http://shop.example/shifu/4/order", shadowOf(d).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void theMapShowsTheRestaurantAndTheRoutesFromHere() {
		ShifuXiangqingActivity d = detail("毛肚");
		d.findViewById(R.id.l1).performClick();
		ShifuMapActivity m = opened(d, ShifuMapActivity.class);
		View map = m.findViewById(R.id.bmapsView);
		long t = SystemClock.uptimeMillis();
		// A down and up at the centre of the map view open the popup whose name and phone are
		// checked below.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
		assertEquals("山城老灶火锅（解放碑店）", text(m, R.id.text1));
		assertEquals("023-00000101", text(m, R.id.text11));

		// bt_id1 asks for a bus route and bt_id3 for a walking one; each opens MapTextActivity
		// with three step lines, the last reaching the restaurant.
		m.findViewById(R.id.bt_id1).performClick();
		idle();
		MapTextActivity route = opened(m, MapTextActivity.class);
		assertEquals("公交路线", text(route, R.id.text10));
		String[] steps = text(route, R.id.text11).split("\n");
		assertEquals(3, steps.length);
		assertTrue(steps[2], steps[2].endsWith("到达山城老灶火锅（解放碑店）"));
		m.findViewById(R.id.bt_id3).performClick();
		idle();
		route = opened(m, MapTextActivity.class);
		assertEquals("步行路线", text(route, R.id.text10));
		steps = text(route, R.id.text11).split("\n");
		assertEquals(3, steps.length);
		assertEquals("到达山城老灶火锅（解放碑店）", steps[2]);

		d = detail("私房菜");
		d.findViewById(R.id.l1).performClick();
		assertEquals("暂无位置信息", ShadowToast.getTextOfLatestToast());
		assertNull(started(d));
	}

	@Test
	public void theBranchesOfTheChain() {
		ShifuXiangqingActivity d = detail("毛肚");
		// l9 lists the chain's other branches, leaving out the one shown; a restaurant without
		// branches hides l9.
		d.findViewById(R.id.l9).performClick();
		FenDianActivity f = opened(d, FenDianActivity.class);
		assertEquals("分店列表", text(f, R.id.title_text));
		assertEquals(Arrays.asList("山城老灶火锅（观音桥店）", "山城老灶火锅（南坪店）"), texts(f.findViewById(R.id.fendian_framelayout), R.id.tv));
		assertEquals(View.GONE, detail("江畔").findViewById(R.id.l9).getVisibility());
	}

	@Test
	public void reviewsAllOrByStarsAndATapShowsTheWholeReview() {
		ShifuXiangqingActivity d = detail("毛肚");
		View reviews = reviews(d);
		// All four reviews of restaurant 1 in list order, matching the 精彩点评(4) count on the tab.
		assertEquals(Arrays.asList("周末等位一个小时。", "老灶的牛油锅底还是这个味。", "味道正宗，就是人太多有点吵。", "毛肚很脆，锅底香，排队也值得。"),
				texts(reviews, R.id.text1));
		starFilter(5);
		assertEquals(Arrays.asList("老灶的牛油锅底还是这个味。", "毛肚很脆，锅底香，排队也值得。"), texts(reviews, R.id.text1));
		ListView l = list(reviews);
		// Adapter position 1 is the first row after the header; the dialog shows its full text and
		// the author's phone with the middle four digits masked.
		l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("老灶的牛油锅底还是这个味。", ((TextView) dialog.findViewById(R.id.text1)).getText().toString());
		assertEquals("138****0004", ((TextView) dialog.findViewById(R.id.text10)).getText().toString());
	}

	@Test
	public void writeAReviewThatTheListAndTheCountShow() throws Exception {
		FirstActivity home = home();
		logIn("13800000004", "laotao1");
		ShifuXiangqingActivity d = detail(home, "毛肚");
		reviews(d);
		WriteDianpingActivity w = writeReview(d, "锅底香 100% 推荐");
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertTrue(w.isFinishing());
		Map<?, ?> saved = last(FoodServer.state().reviews);
		assertEquals(Arrays.asList("1", "4", "5", "90"), Arrays.asList(saved.get("shifu_id"), saved.get("wuxing"),
				saved.get("flavour"), saved.get("dp_rj")));
		// The content is stored URL-encoded twice, so it decodes twice; the % sign and the spaces
		// show that the encoding survives.
		assertEquals("锅底香 100% 推荐", URLDecoder.decode(URLDecoder.decode((String) saved.get("content"), "UTF-8"), "UTF-8"));
		assertEquals("精彩点评(5)", text(d, R.id.radioButton2));
		assertEquals("锅底香 100% 推荐", texts(d.findViewById(R.id.framelayout04), R.id.text1).get(0));
		ListView l = list(d.findViewById(R.id.framelayout04));
		for (int i = 0; i < 2; i++) { // the whole review, tapped twice
			l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
			assertEquals("锅底香 100% 推荐", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getText().toString());
		}

		writeReview(d, "第二回还是香");
		assertEquals("精彩点评(6)", text(d, R.id.radioButton2)); // each review written adds one
	}

	/** The detail's 写点评 → the form, 4 stars, flavour 5, 90 a head and the text, sent; its result handed back. */
	private static WriteDianpingActivity writeReview(ShifuXiangqingActivity d, String content) {
		d.findViewById(R.id.write_dianping).performClick();
		// Peeking leaves the request in the queue so opened() still finds it; its intent is needed
		// to hand the result back.
		ShadowActivity.IntentForResult asked = shadowOf(d).peekNextStartedActivityForResult();
		WriteDianpingActivity w = opened(d, WriteDianpingActivity.class);
		((RatingBar) w.findViewById(R.id.rate_bar)).setRating(4);
		((SeekBar) w.findViewById(R.id.ctrl_skbProgress)).setProgress(5);
		((EditText) w.findViewById(R.id.editText1)).setText(content);
		((EditText) w.findViewById(R.id.editText2)).setText("90");
		w.findViewById(R.id.tijiao_btn).performClick();
		idle();
		// Robolectric does not pass a finished activity's result to its caller by itself, so it is
		// delivered here; this is what makes the detail refresh its count.
		shadowOf(d).receiveResult(asked.intent, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
		idle();
		return w;
	}

	@Test
	public void aRelatedVideoOpensTheProgrammePlayer() {
		ShifuXiangqingActivity d = detail("毛肚");
		d.findViewById(R.id.radioButton3).performClick();
		idle();
		ListView videos = (ListView) d.findViewById(R.id.listview);
		assertEquals(2, videos.getAdapter().getCount());
		videos.performItemClick(videos.getAdapter().getView(0, null, videos), 0, 0);
		Intent play = shadowOf(d).getNextStartedActivity();
		assertEquals(ProgramDetailsActivity.class.getName(), play.getComponent().getClassName());
		ProgramVo programme = (ProgramVo) play.getSerializableExtra("ProgramVo");
		assertEquals("1", programme.getId());
		assertEquals(0, programme.getSequence()); // the first segment
	}

	@Test
	public void theTitleBarSharesTheRestaurant() {
		ShifuXiangqingActivity d = detail("毛肚");
		d.findViewById(R.id.title_but_right).performClick();
		// The share dialog's btn_xinlangweibo sends the composed text: the restaurant name in 《》,
		// then the address, then the detail link with the restaurant id.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_xinlangweibo).performClick();
		idle();
		assertEquals("我在搜食记APP中发现了一家不错的食府：《山城老灶火锅（解放碑店）》;渝中区民族路88号;点评 详情>>http://shop.example/index.php/shifu/getxiangxi?id=1",
				UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL).getEntity().getShareContent());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	// ---- the rules the jobs rest on

	@Test
	public void aListStopsAtItsEndKeepingItsRowsAndAnEmptyFirstPageShowsTheEmptyText() {
		View found = search("火锅").findViewById(R.id.xiangguan_frame);
		assertEquals(5, texts(found, R.id.tv).size());
		// 火锅 finds five restaurants, all on the first page, so the next request adds nothing and
		// the rows stay.
		more(found);
		assertEquals(5, texts(found, R.id.tv).size());

		View none = search("寿司").findViewById(R.id.xiangguan_frame);
		assertFalse(list(none).isShown());
		assertTrue(none.findViewById(R.id.textView1).isShown());
	}

	@Test
	public void reviewsPageByFiveAndAStarWithoutReviewsShowsTheEmptyText() throws Exception {
		for (String content : new String[] { "一", "二", "三" }) {
			// Three extra reviews added through the remote call bring 毛肚's restaurant from four
			// reviews to seven: a first page of five, then two.
			RemoteImpl.getInstance().setShifuPinlun("13800000002", "3", "3", "3", "3", content, "50", "1");
		}
		View reviews = reviews(detail("毛肚"));
		assertEquals(5, texts(reviews, R.id.text1).size());
		List<JSONObject> keep = FoodServer.state().reviews;
		FoodServer.state().reviews = null; // the server fails once
		// The failed more() keeps five rows and does not skip page two; once past the last page,
		// further calls add nothing.
		more(reviews);
		FoodServer.state().reviews = keep;
		more(reviews);
		assertEquals(7, texts(reviews, R.id.text1).size());
		more(reviews);
		assertEquals(7, texts(reviews, R.id.text1).size());

		starFilter(1);
		assertTrue(reviews.findViewById(R.id.textView1).isShown());
		assertEquals(0, texts(reviews, R.id.text1).size());
	}

	@Test
	public void theVideoTabShowsOnlyWithVideosAlsoWhenAProgrammeOpensTheRestaurant() {
		// Opened directly, as a programme page would open it, with restaurant id 4 and the
		// JieMu_Boolean flag set; the video tab shows because restaurant 4 has videos, while 私房菜,
		// which has none, hides it.
		Intent fromProgramme = new Intent().putExtra("shifu_id", "4").putExtra(ShifuXiangqingActivity.JieMu_Boolean, true);
		ShifuXiangqingActivity d = Robolectric.buildActivity(ShifuXiangqingActivity.class, fromProgramme).setup().get();
		idle();
		assertEquals(View.VISIBLE, d.findViewById(R.id.radioButton3).getVisibility());
		assertEquals(View.GONE, detail("私房菜").findViewById(R.id.radioButton3).getVisibility());
	}

	@Test
	public void leavingTheRestaurantsStopsTheAddressTimer() throws Exception {
		ActivityController<ShifuActivity> c = Robolectric.buildActivity(ShifuActivity.class).setup();
		c.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the network comes back
		idle();
		TextView address = (TextView) c.get().findViewById(R.id.text10);
		assertEquals("正在获取位置...", address.getText().toString());
		c.pause().stop().destroy();
		// Sleeping past the first tick and then idling would let any surviving timer change the
		// text.
		Thread.sleep(1500); // past the timer's first tick
		idle();
		assertEquals("正在获取位置...", address.getText().toString()); // no timer updates it any more
	}

	@Test
	public void likingCollectingAndReviewingNeedALogin() {
		int collects = FoodServer.state().collects.size(), reviews = FoodServer.state().reviews.size();
		ShifuActivity s = search("江畔");
		View r = row(s.findViewById(R.id.xiangguan_frame), 0);
		// Like and collect on a result row each start LoginActivity instead of acting.
		for (int id : new int[] { R.id.linearlayout_zan, R.id.linearlayout_shoucang }) {
			r.findViewById(id).performClick();
			assertEquals(LoginActivity.class.getName(), started(s));
		}
		ShifuXiangqingActivity d = detail("江畔");
		for (int id : new int[] { R.id.rl_click_zan1, R.id.rl_click_shoucang1 }) {
			d.findViewById(id).performClick();
			assertEquals(LoginActivity.class.getName(), started(d));
		}
		reviews(d);
		d.findViewById(R.id.write_dianping).performClick();
		WriteDianpingActivity w = opened(d, WriteDianpingActivity.class);
		// An empty review is refused with a toast before the login check and starts nothing; with
		// text added, submitting opens login.
		w.findViewById(R.id.tijiao_btn).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(started(w));
		((EditText) w.findViewById(R.id.editText1)).setText("好吃");
		w.findViewById(R.id.tijiao_btn).performClick();
		assertEquals(LoginActivity.class.getName(), started(w));
		// Restaurant 7 keeps its 150 hearts, and the collect and review stores keep their sizes.
		assertEquals(150, restaurant("7").get("heart"));
		assertEquals(collects, FoodServer.state().collects.size());
		assertEquals(reviews, FoodServer.state().reviews.size());
	}
}
