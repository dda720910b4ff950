/*
 * Robolectric tests of the screens listing a user's collected restaurants, collected recipes and
 * own comments, run against the FoodServer backend whose state the tests both read and overwrite.
 * Each test opens the home screen, logs in, and opens a list by clicking an icon on the home
 * screen. It then acts on rows with synthetic touches, accessibility long presses or footer
 * clicks. After each step it calls idle() before checking the list and the server records. The
 * private helpers at the end locate each list inside its frame, address rows past the header,
 * collect row texts, and count server records per uid.
 */
package com.pridenix.searchingforfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ab.view.pullview.AbPullListView;
import com.alibaba.fastjson.JSONObject;
import com.pridenix.searchingforfood.activity.FirstActivity;
import com.pridenix.searchingforfood.activity.Mamaweidao_CaipuxiangqingActivity;
import com.pridenix.searchingforfood.activity.MyCollectAndCaiPuActivity;
import com.pridenix.searchingforfood.activity.MyPingLunActivity;
import com.pridenix.searchingforfood.activity.ShifuActivity;
import com.pridenix.searchingforfood.activity.ShifuXiangqingActivity;
import com.pridenix.searchingforfood.beans.ShiFuVo;
import com.pridenix.searchingforfood.service.imp.RemoteImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import foodserver.FoodServer;

/** My lists: collected restaurants and recipes, my comments, and deleting from them. */
public class MyListTest extends AppTest {

	@Test
	public void collectedRestaurantOpensOnATapAndGoesOnASwipe() {
		FirstActivity home = home();
		logIn("13800000004", "laotao1");
		home.findViewById(R.id.rely2).performClick();
		ShifuActivity shifu = opened(home, ShifuActivity.class);
		// The tag "android:switcher:<pager id>:0" is the one a FragmentPagerAdapter gives its
		// first page, so this reaches the first tab's fragment without touching the pager.
		ListView all = (ListView) shifu.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView().findViewById(R.id.listView1);
		// Position 1, because position 0 is the header; row(all, 0) below is the same item.
		ShiFuVo first = (ShiFuVo) all.getItemAtPosition(1);
		row(all, 0).findViewById(R.id.linearlayout_shoucang).performClick();
		idle();

		home.findViewById(R.id.iv_shoucang).performClick();
		ListView mine = restaurants(opened(home, MyCollectAndCaiPuActivity.class));
		View row = row(mine, 0);
		assertEquals(first.getRest_name(), text(row, R.id.tv));
		// Down and up at the same x is a tap, which must start the detail screen with this
		// restaurant's id.
		touch(row, 100, 100);
		Intent detail = shadowOf((Activity) mine.getContext()).getNextStartedActivity();
		assertEquals(ShifuXiangqingActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(first.getId(), detail.getStringExtra("shifu_id"));
		// The finger moves from x=200 to x=100 before lifting, after which the row's del button is
		// expected to delete.
		touch(row, 200, 100);
		row.findViewById(R.id.del).performClick();
		idle();
		// getCount includes the header and footer rows, so 2 means no data rows are left.
		assertEquals(2, mine.getCount());
		// The list and the server must agree: user 4 has no collect records left.
		assertEquals(0, ofUser(FoodServer.state().collects, "4"));
	}

	@Test
	public void collectedRecipeOpensOnATapAndGoesOnASwipe() {
		FirstActivity home = home();
		logIn("13800000004", "laotao1");
		recipe("3").findViewById(R.id.linearlayout_shoucang).performClick();
		idle();
		home.findViewById(R.id.iv_shoucang).performClick();
		ListView mine = recipes(opened(home, MyCollectAndCaiPuActivity.class));
		View row = row(mine, 0);
		assertEquals("酸菜鱼", text(row, R.id.caipuname));
		touch(row, 100, 100);
		assertEquals("3", shadowOf((Activity) mine.getContext()).getNextStartedActivity().getStringExtra("id"));
		touch(row, 200, 100);
		row.findViewById(R.id.del).performClick();
		idle();
		assertEquals(2, mine.getCount());
		assertEquals(0, ofUser(FoodServer.state().collects, "4"));
	}

	@Test
	public void myCommentShowsAndGoesOnASwipe() {
		FirstActivity home = home();
		logIn("13800000004", "laotao1");
		Mamaweidao_CaipuxiangqingActivity recipe = recipe("3");
		recipe.findViewById(R.id.pinglun).performClick();
		View pane = recipe.findViewById(R.id.mamaweidao_caipu_pinglun);
		((EditText) pane.findViewById(R.id.xiepl)).setText("鱼片嫩 100%");
		pane.findViewById(R.id.rl_click).performClick();
		idle();
		home.findViewById(R.id.iv).performClick();
		ListView mine = comments(opened(home, MyPingLunActivity.class));
		View row = row(mine, 0);
		assertEquals("酸菜鱼", text(row, R.id.text15));
		assertEquals("鱼片嫩 100%", text(row, R.id.text1));
		touch(row, 100, 200);
		row.findViewById(R.id.del).performClick();
		idle();
		// A comment was added and then deleted, so four comment records of user 4 must remain on
		// the server.
		assertEquals(4, ofUser(FoodServer.state().comments, "4"));
		assertFalse(names(mine, R.id.text1).contains("鱼片嫩 100%"));
	}

	@Test
	public void collectedListsPageByNAndACollectElsewhereReloadsTheFirstPage() throws Exception {
		FirstActivity home = home();
		logIn("13800000002", "abc123");
		// Collects restaurants 1 to 11 through the remote layer, bypassing the UI, so the list
		// needs two pages.
		for (int id = 1; id <= 11; id++) {
			RemoteImpl.getInstance().setShifuShouCang(id + "");
		}
		home.findViewById(R.id.iv_shoucang).performClick();
		MyCollectAndCaiPuActivity my = opened(home, MyCollectAndCaiPuActivity.class);
		AbPullListView mine = (AbPullListView) restaurants(my);
		// The first page holds 10 rows, plus header and footer.
		assertEquals(10 + 2, mine.getCount());
		mine.getFooterView().performClick();
		idle();
		assertEquals(11 + 2, mine.getCount());
		// A further load-more finds nothing, so the count must stay at 11 rows.
		mine.getFooterView().performClick();
		idle();
		assertEquals(11 + 2, mine.getCount());

		ShifuXiangqingActivity detail = Robolectric.buildActivity(ShifuXiangqingActivity.class,
				new Intent().putExtra("shifu_id", "12")).setup().get();
		idle();
		detail.findViewById(R.id.rl_click_shoucang1).performClick();
		idle();
		// Collecting restaurant 12 on another screen reloads the first page, dropping the second
		// page already loaded, with the new entry first.
		assertEquals(10 + 2, mine.getCount());
		assertEquals("渝味江湖菜", text(row(mine, 0), R.id.tv));

		recipes(my);
		View empty = my.findViewById(R.id.mycaipu_framelayout).findViewById(R.id.textView1);
		// This user has collected no recipes, so the tab shows its empty-text view.
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	@Test
	public void aLongPressDeletesThePressedCollection() {
		// TalkBack's long press reaches the list's long-click handler, which the rows' touch handling hides.
		AccessibilityManager am = (AccessibilityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACCESSIBILITY_SERVICE);
		shadowOf(am).setEnabled(true);
		FirstActivity home = home();
		logIn("13800000001", "123456");
		home.findViewById(R.id.iv_shoucang).performClick();
		MyCollectAndCaiPuActivity my = opened(home, MyCollectAndCaiPuActivity.class);
		ListView mine = restaurants(my);
		// User 1 starts with these two restaurants and one recipe collected.
		assertEquals(Arrays.asList("江畔鱼庄", "山城老灶火锅（解放碑店）"), names(mine, R.id.tv));
		longPressAndDelete(row(mine, 0));
		assertEquals(Arrays.asList("山城老灶火锅（解放碑店）"), names(mine, R.id.tv));
		mine = recipes(my);
		longPressAndDelete(row(mine, 0));
		assertEquals(0, names(mine, R.id.caipuname).size());
		List<?> left = FoodServer.state().collects;
		assertEquals(1, left.size());
		// Only the collect record with id "1" is left on the server.
		assertEquals("1", ((Map<?, ?>) left.get(0)).get("id"));
	}

	@Test
	public void aDeleteTheServerRefusesSaysSoAndKeepsTheRow() throws Exception {
		FirstActivity home = home();
		logIn("13800000001", "123456");
		home.findViewById(R.id.iv_shoucang).performClick();
		MyCollectAndCaiPuActivity my = opened(home, MyCollectAndCaiPuActivity.class);
		home.findViewById(R.id.iv).performClick();
		ListView[] lists = { restaurants(my), recipes(my), comments(opened(home, MyPingLunActivity.class)) };
		// the same account removes the first row of each on another phone
		RemoteImpl.getInstance().delete_ShiFu_collect("1", "7");
		RemoteImpl.getInstance().delete_ShiFu_collect("2", "2");
		RemoteImpl.getInstance().delete_my_pinlun("1", "22");
		for (ListView list : lists) {
			int count = list.getCount();
			View row = row(list, 0);
			touch(row, 200, 100);
			row.findViewById(R.id.del).performClick();
			idle();
			// Each refusal shows the failure toast and leaves the row in place.
			assertEquals("删除失败！", ShadowToast.getTextOfLatestToast());
			assertEquals(count, list.getCount());
			// Clears the recorded toasts so the next list's check cannot pass on this list's
			// toast.
			ShadowToast.reset();
		}
	}

	@Test
	public void twoRowsDeletedBeforeEitherReplyGoBoth() {
		FirstActivity home = home();
		logIn("13800000001", "123456");
		home.findViewById(R.id.iv_shoucang).performClick();
		ListView mine = restaurants(opened(home, MyCollectAndCaiPuActivity.class));
		// Both deletes are sent before idle(), so neither reply has arrived when the second row is
		// swiped.
		for (int i = 0; i < 2; i++) {
			View row = row(mine, i);
			touch(row, 200, 100);
			row.findViewById(R.id.del).performClick();
		}
		idle(); // both replies arrive
		assertEquals(0, names(mine, R.id.tv).size());
		assertEquals(1, FoodServer.state().collects.size()); // the recipe
	}

	@Test
	public void myCommentsOfEachKindPageByN() throws Exception {
		FirstActivity home = home();
		logIn("13800000001", "123456");
		// Called twice, so the all-comments list holds 11 rows, one more than a page.
		RemoteImpl.getInstance().getXiePinglunCaipu("", "5", "%25E5%25A5%25BD");
		RemoteImpl.getInstance().getXiePinglunCaipu("", "5", "%25E5%25A5%25BD");
		home.findViewById(R.id.iv).performClick();
		MyPingLunActivity my = opened(home, MyPingLunActivity.class);
		AbPullListView all = (AbPullListView) comments(my);
		assertEquals(10 + 2, all.getCount());
		all.getFooterView().performClick();
		idle();
		assertEquals(11 + 2, all.getCount());

		// The comment-kind chooser is taken as the second child of the list frame's parent, since
		// it is reached here without an id of its own.
		ListView kinds = (ListView) ((ViewGroup) my.findViewById(R.id.framelayout04).getParent()).getChildAt(1);
		my.findViewById(R.id.relative_01).performClick();
		idle();
		// Item 1 selects restaurant reviews, which show a price line and a visible rating bar.
		kinds.performItemClick(kinds.getChildAt(1), 1, 1);
		idle();
		ListView reviews = comments(my);
		assertEquals("食府", text(my.findViewById(R.id.relative_01), R.id.tv1));
		assertEquals(Arrays.asList("人均：￥75", "人均：￥110", "人均：￥80", "人均：￥90", "人均：￥100", "人均：￥15"),
				names(reviews, R.id.text12));
		assertEquals(View.VISIBLE, row(reviews, 0).findViewById(R.id.rate_bar).getVisibility());

		my.findViewById(R.id.relative_01).performClick();
		idle();
		// Item 2 selects recipe comments, whose rows hide the rating bar.
		kinds.performItemClick(kinds.getChildAt(2), 2, 2);
		idle();
		ListView recipeComments = comments(my);
		assertEquals(Arrays.asList("重庆小面", "重庆小面", "麻婆豆腐", "重庆小面", "麻婆豆腐"), names(recipeComments, R.id.text15));
		assertEquals("好", text(row(recipeComments, 0), R.id.text1));
		assertEquals(View.GONE, row(recipeComments, 0).findViewById(R.id.rate_bar).getVisibility());
	}

	@Test
	public void myCollectionsReloadAfterAFailedOrEmptyLoad() {
		FirstActivity home = home();
		logIn("13800000004", "laotao1"); // who has collected nothing yet
		List<JSONObject> collects = FoodServer.state().collects;
		FoodServer.state().collects = null; // the server fails both lists' first load (HTTP 500)
		home.findViewById(R.id.iv_shoucang).performClick();
		MyCollectAndCaiPuActivity my = opened(home, MyCollectAndCaiPuActivity.class);
		// Opening the recipe tab triggers its own first load, which fails too while the collects
		// are null.
		ListView recipes = recipes(my);
		// The records are restored before any reload, so the reloads below must succeed.
		FoodServer.state().collects = collects;
		// a like or a restaurant's collection elsewhere reloads both lists
		ShifuXiangqingActivity restaurant = Robolectric.buildActivity(ShifuXiangqingActivity.class,
				new Intent().putExtra("shifu_id", "12")).setup().get();
		idle();
		restaurant.findViewById(R.id.rl_click_zan1).performClick();
		idle();
		restaurant.findViewById(R.id.rl_click_shoucang1).performClick();
		idle();
		// The restaurant list now shows the restaurant collected on the detail screen, so the
		// earlier failed load did not block that reload.
		assertEquals(Arrays.asList("渝味江湖菜"), names(restaurants(my), R.id.tv));
		Mamaweidao_CaipuxiangqingActivity recipe = recipe("3");
		recipe.findViewById(R.id.linearlayout_shoucang).performClick();
		idle();
		recipe.findViewById(R.id.linearlayout_zan).performClick();
		idle();
		assertEquals(Arrays.asList("酸菜鱼"), names(recipes, R.id.caipuname));
		// With a row loaded, the recipe tab's empty-text view must be hidden again.
		assertEquals(View.GONE, my.findViewById(R.id.mycaipu_framelayout).findViewById(R.id.textView1).getVisibility());
	}

	@Test
	public void aFailedFurtherPageComesWithTheNextLoadMore() throws Exception {
		FirstActivity home = home();
		logIn("13800000002", "abc123");
		for (int id = 1; id <= 11; id++) {
			RemoteImpl.getInstance().setShifuShouCang(id + "");
		}
		RemoteImpl.getInstance().getXiePinglunCaipu("", "5", "%25E5%25A5%25BD");
		home.findViewById(R.id.iv_shoucang).performClick();
		AbPullListView restaurants = (AbPullListView) restaurants(opened(home, MyCollectAndCaiPuActivity.class));
		home.findViewById(R.id.iv).performClick();
		AbPullListView comments = (AbPullListView) comments(opened(home, MyPingLunActivity.class));
		// Kept so both record lists can be restored after the failed load-more.
		List<JSONObject> collects = FoodServer.state().collects, reviews = FoodServer.state().reviews;
		FoodServer.state().collects = null; // the server fails the second pages (HTTP 500)
		FoodServer.state().reviews = null;
		restaurants.getFooterView().performClick();
		comments.getFooterView().performClick();
		idle();
		FoodServer.state().collects = collects;
		FoodServer.state().reviews = reviews;
		// The next load-more must fetch the page that failed rather than skip it.
		restaurants.getFooterView().performClick();
		comments.getFooterView().performClick();
		idle();
		// 11 rows each: the first page's 10 plus the one row of the second page, with no
		// duplicates.
		assertEquals(11 + 2, restaurants.getCount());
		assertEquals(11 + 2, comments.getCount());
	}

	@Test
	public void twoQuickDeletesRemoveTheTwoRowsTapped() {
		AccessibilityManager am = (AccessibilityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACCESSIBILITY_SERVICE);
		shadowOf(am).setEnabled(true);
		FirstActivity home = home();
		logIn("13800000001", "123456");
		home.findViewById(R.id.iv).performClick();
		ListView comments = comments(opened(home, MyPingLunActivity.class));
		List<String> left = names(comments, R.id.text1);
		// Row i is looked up afresh each pass; with no reply yet, row 1 is still the second row
		// originally shown.
		for (int i = 0; i < 2; i++) { // the second before the server answers the first
			touch(row(comments, i), 200, 100);
			row(comments, i).findViewById(R.id.del).performClick();
		}
		idle();
		// Exactly the first two comments are gone, so each delete removed the row that was tapped.
		assertEquals(left.subList(2, left.size()), names(comments, R.id.text1));

		home.findViewById(R.id.iv_shoucang).performClick();
		ListView restaurants = restaurants(opened(home, MyCollectAndCaiPuActivity.class));
		for (int i = 0; i < 2; i++) {
			// Same pattern through the long-press dialog, again with both deletes sent before any
			// reply arrives.
			row(restaurants, i).performAccessibilityAction(AccessibilityNodeInfo.ACTION_LONG_CLICK, null);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		idle();
		assertEquals(0, names(restaurants, R.id.tv).size());
	}

	private static Mamaweidao_CaipuxiangqingActivity recipe(String id) {
		// The recipe id travels as the "id" extra; idle() lets the detail screen finish loading
		// before it is used.
		Mamaweidao_CaipuxiangqingActivity recipe = Robolectric.buildActivity(Mamaweidao_CaipuxiangqingActivity.class,
				new Intent().putExtra("id", id)).setup().get();
		idle();
		return recipe;
	}

	private static ListView restaurants(MyCollectAndCaiPuActivity my) {
		// Both tabs use the id listView1, so the lookup is scoped to the restaurant tab's frame.
		return (ListView) my.findViewById(R.id.mycollect_framelayout).findViewById(R.id.listView1);
	}

	/** The recipe tab, opened. */
	private static ListView recipes(MyCollectAndCaiPuActivity my) {
		// The tab's list is loaded only after its radio button is clicked, so the click and idle()
		// come before the lookup.
		my.findViewById(R.id.radioButton2).performClick();
		idle();
		return (ListView) my.findViewById(R.id.mycaipu_framelayout).findViewById(R.id.listView1);
	}

	private static ListView comments(MyPingLunActivity my) {
		return (ListView) my.findViewById(R.id.framelayout04).findViewById(R.id.listView1);
	}

	/** The i-th data row the list shows (after its header row). */
	private static View row(ListView list, int i) {
		// Child indexes count from the first visible position, and 1 skips the header: for i=0
		// with nothing scrolled this is child 1. Rows scrolled out of view give null.
		return list.getChildAt(1 + i - list.getFirstVisiblePosition());
	}

	private static List<String> names(ListView list, int id) {
		List<String> out = new ArrayList<String>();
		// Positions 1 to count-2 skip the header at 0 and the footer at count-1; with a count of 4
		// this reads positions 1 and 2.
		for (int i = 1; i < list.getCount() - 1; i++) {
			// Each row is built afresh by the adapter with no recycled view, so rows off the
			// screen are read too.
			out.add(text(list.getAdapter().getView(i, null, list), id));
		}
		return out;
	}

	private static int ofUser(List<?> records, String uid) {
		int n = 0;
		for (Object o : records) {
			// Calling equals on uid means a record with no "uid" entry counts as zero instead of
			// failing.
			n += uid.equals(((Map<?, ?>) o).get("uid")) ? 1 : 0;
		}
		return n;
	}

	/** A finger put down on the row at x, moved to toX and lifted there. */
	private static void touch(View row, float x, float toX) {
		// All three events share one timestamp, y=30 and no meta state; x equal to toX makes a
		// tap, otherwise a horizontal move.
		long t = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 30, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 30, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 30, 0));
	}

	private static void longPressAndDelete(View row) {
		// Needs the accessibility manager enabled, as the tests that call this do, so the long
		// click reaches the list's handler.
		row.performAccessibilityAction(AccessibilityNodeInfo.ACTION_LONG_CLICK, null);
		// Confirms the dialog the long press opens; idle() then lets the delete reply arrive.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}
}
