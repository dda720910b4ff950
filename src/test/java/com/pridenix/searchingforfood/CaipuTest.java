/*
 * Drives the recipe screens against FoodServer and checks both the screens and the server records:
 * the new and hot grids, keyword, category and video-only search, the detail with likes,
 * collections, comments and videos, and the cooking sign-up. Pull lists ask for their next page,
 * or refresh, two seconds after the gesture, so loadMore and pull advance the looper clock by 2 s
 * instead of just idling. Pull lists carry a header row and a footer row, which is why their
 * counts subtract 2, rowIn adds 1 and texts skips rows that lack the id. A server list set to null
 * makes that request fail; the list is restored afterwards.
 */
package com.pridenix.searchingforfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullGridView;
import com.ab.view.pullview.AbPullListView;
import com.alibaba.fastjson.JSONObject;
import com.pridenix.searchingforfood.activity.FirstActivity;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.MamaWeidao_MamabaomingActivity;
import com.pridenix.searchingforfood.activity.Mamaweidao_Activity;
import com.pridenix.searchingforfood.activity.Mamaweidao_CaipuxiangqingActivity;
import com.pridenix.searchingforfood.activity.MyDialog;
import com.pridenix.searchingforfood.activity.ProgramDetailsActivity;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import foodserver.FoodServer;

/** Recipes: new and hot lists, search, detail, like and collect, comments, videos, the cooking sign-up. */
public class CaipuTest extends AppTest {

	@Test
	public void homeListsNewAndHotRecipesAndLoadsMore() {
		Mamaweidao_Activity caipu = openRecipes();
		AdapterView<?> newest = grid(caipu, R.id.mamaweidao_content_caipu1);
		// The first page holds six recipes, newest first; the footer tap appends a second six, so
		// 6 + 6 = 12.
		assertEquals("[冬瓜排骨汤, 酸辣粉, 水煮肉片, 酸菜鱼, 豆花饭, 红糖糍粑]", texts(newest, R.id.caipuName).toString());
		assertEquals(3.5f, ((RatingBar) cell(newest, 0).findViewById(R.id.rate_bar)).getRating(), 0);
		footer(caipu, R.id.mamaweidao_content_caipu1).performClick();
		idle();
		assertEquals(12, newest.getAdapter().getCount());

		// lingxianbang switches to the hot tab, held in the second grid container.
		caipu.findViewById(R.id.lingxianbang).performClick();
		assertEquals(View.VISIBLE, caipu.findViewById(R.id.mamaweidao_content_caipu2).getVisibility());
		AdapterView<?> hot = grid(caipu, R.id.mamaweidao_content_caipu2);
		assertEquals("[重庆小面, 麻婆豆腐, 酸菜鱼, 水煮肉片, 回锅肉, 鱼香肉丝]", texts(hot, R.id.caipuName).toString());
		// Only the top three rows show a rank; the rest leave paiming empty.
		assertEquals("[1, 2, 3, , , ]", texts(hot, R.id.paiming).toString());
		cell(hot, 1).performClick();
		// The second hot cell opens the detail with that recipe's id as a string extra.
		assertEquals("2", next(caipu, Mamaweidao_CaipuxiangqingActivity.class).getStringExtra("id"));
	}

	@Test
	public void searchByKeywordAndByCategory() {
		Mamaweidao_Activity caipu = openRecipes();
		caipu.findViewById(R.id.title_but_right).performClick();
		assertEquals(View.VISIBLE, caipu.findViewById(R.id.mamaweidao_content2).getVisibility());
		View search = fragmentIn(caipu, R.id.mamaweidao_content2).getView();
		((EditText) search.findViewById(R.id.shuru)).setText("川菜");
		search.findViewById(R.id.suosou).performClick();
		idle();
		AdapterView<?> rows = (AdapterView<?>) search.findViewById(R.id.xListView);
		assertEquals("[水煮肉片, 酸菜鱼, 鱼香肉丝, 口水鸡, 麻婆豆腐, 回锅肉]", texts(rows, R.id.caipuname).toString());

		AdapterView<?> categories = (AdapterView<?>) search.findViewById(R.id.caipuzhonglei);
		assertEquals("汤羹", texts(categories, R.id.tv).get(2));
		// A category tap copies the category name into the search box and searches for it,
		// replacing the keyword results.
		categories.performItemClick(null, 2, 2);
		idle();
		assertEquals("汤羹", ((EditText) search.findViewById(R.id.shuru)).getText().toString());
		assertEquals("[冬瓜排骨汤, 番茄蛋汤]", texts(rows, R.id.caipuname).toString());
		// rela is a search row's tap target; the first row here is recipe 10.
		rowIn(rows, 0).findViewById(R.id.rela).performClick();
		assertEquals("10", next(caipu, Mamaweidao_CaipuxiangqingActivity.class).getStringExtra("id"));
	}

	@Test
	public void detailShowsTheRecipe() {
		Mamaweidao_CaipuxiangqingActivity detail = openDetail("1");
		assertEquals("回锅肉", text(detail, R.id.caipuxiangqingcaipuname));
		assertEquals("肥而不腻，豆瓣香浓。", text(detail, R.id.caipujieshao));
		assertEquals("李妈妈", text(detail, R.id.caipulaiyuan));
		// the picture the server sends (120 px wide), not the loading image
		assertEquals(120, ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.caiputupian)).getDrawable()).getBitmap().getWidth());
		// The like and collection counts are the radio buttons' text.
		assertEquals("86", text(detail, R.id.radioButton1_zan));
		assertEquals("30", text(detail, R.id.radioButton1_shoucang));
		assertEquals("适合配米饭，二刀肉最佳。", text(detail, R.id.shiyongfangfa));
		// The steps arrive as one string, with the newlines kept.
		assertEquals("1.猪肉冷水下锅煮至八成熟\n2.切薄片\n3.下锅煸出油，加豆瓣炒香\n4.加蒜苗翻炒出锅", text(detail, R.id.buzhou));
	}

	@Test
	public void likeAndCollectOnTheDetailCountOnceEach() {
		logIn("13800000001", "123456");
		// Recipe 3 starts at 95 likes and 38 collections, so one of each gives 96 and 39.
		Mamaweidao_CaipuxiangqingActivity detail = openDetail("3");
		detail.findViewById(R.id.linearlayout_zan).performClick();
		idle();
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		assertEquals("96", text(detail, R.id.radioButton1_zan));
		detail.findViewById(R.id.linearlayout_shoucang).performClick();
		idle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("39", text(detail, R.id.radioButton1_shoucang));
		// A second like is refused, and the server's count stays at 96.
		detail.findViewById(R.id.linearlayout_zan).performClick();
		idle();
		assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
		assertEquals(96, record(FoodServer.state().recipes, "3").get("heart"));
		assertEquals(39, record(FoodServer.state().recipes, "3").get("collection"));
	}

	@Test
	public void commentIsStoredAsSentShowsFirstAndOpensWhole() throws Exception {
		logIn("13800000001", "123456");
		Mamaweidao_CaipuxiangqingActivity detail = openDetail("2");
		detail.findViewById(R.id.pinglun).performClick();
		View pane = fragmentIn(detail, R.id.mamaweidao_caipu_pinglun).getView();
		AdapterView<?> list = (AdapterView<?>) pane.findViewById(R.id.pinglunlistview);
		// Five comments on the first page, seven after the next one.
		assertEquals(5, list.getAdapter().getCount() - 2);
		loadMore((AbPullListView) list);
		assertEquals(7, list.getAdapter().getCount() - 2);
		// Characters with a meaning in URLs (%, + and &) test the encoding: the server stores the
		// text URL-encoded twice, and the list shows it decoded.
		String words = "100% 好吃+下饭 & 再来";
		((EditText) pane.findViewById(R.id.xiepl)).setText(words);
		pane.findViewById(R.id.rl_click).performClick();
		idle();
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(URLEncoder.encode(URLEncoder.encode(words, "UTF-8"), "UTF-8"), last(FoodServer.state().comments).get("content"));
		assertEquals(words, texts(list, R.id.pingluncontent).get(0));
		// The new comment heads the reloaded list, marked 刚刚 and shown under the masked phone of
		// the user who is logged in.
		assertEquals("刚刚", texts(list, R.id.time).get(0));
		assertEquals("138****0001", texts(list, R.id.name).get(0));
		// Sending empties the input box.
		assertEquals("", text(pane, R.id.xiepl));

		loadMore((AbPullListView) list); // on from the five rows the reload holds
		assertEquals(8, list.getAdapter().getCount() - 2);

		// Position 1 is the first row after the header, which is the new comment; the dialog shows
		// its full text.
		list.performItemClick(null, 1, 1);
		assertEquals(words, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text1)).getText().toString());
	}

	@Test
	public void videosPageOnAndATapPlaysThatVideo() {
		Mamaweidao_CaipuxiangqingActivity detail = openDetail("1");
		detail.findViewById(R.id.jiaocheng).performClick();
		AbPullListView list = (AbPullListView) fragmentIn(detail, R.id.mamaweidao_caipu_shiping).getView()
				.findViewById(R.id.shipinglistview);
		// Three videos on the first page, and four after the next.
		assertEquals(3, list.getAdapter().getCount() - 2);
		loadMore(list);
		List<String> names = texts(list, R.id.caipuname);
		assertEquals(4, names.size());
		assertEquals("[麻辣下饭菜, 家常川菜三道, 冬日暖胃菜, 寻味老重庆：火锅的前世今生]", names.toString());
		// the first row: 回锅肉 is the 4th video of 麻辣下饭菜, served on wifi as a 90 s video
		String video = System.getProperty("food.weburl") + "/video/2014/0524_4.mp4";
		// The shadow media player can only use a source that has registered media info; this gives
		// the video a duration of 90 000 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(90000, 0));
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Tapping the first row opens the player screen, which must load that row's video into the
		// app's shared media player.
		list.performItemClick(null, 1, 1);
		opened(detail, ProgramDetailsActivity.class);
		assertEquals(DataSource.toDataSource(video), shadowOf(FlyApplication.mediaPlayer).getDataSource());
	}

	@Test
	public void signUpStoresTheEntryAndSharesIt() {
		FirstActivity home = home();
		logIn("13800000001", "123456");
		// iv3 on the home screen opens the sign-up form; the login runs after home is built and
		// only sets the statics.
		home.findViewById(R.id.iv3).performClick();
		MamaWeidao_MamabaomingActivity signUp = opened(home, MamaWeidao_MamabaomingActivity.class);
		fillSignUp(signUp);
		assertEquals("2014-07-05", text(signUp, R.id.baomingcaiping));
		// The list is kept so it can be put back after the failure.
		List<JSONObject> signups = FoodServer.state().signups;
		FoodServer.state().signups = null; // the server fails the sign-up (HTTP 500): told, and no share offered
		signUp.findViewById(R.id.rl_click).performClick();
		idle();
		assertEquals("报名失败", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof MyDialog);
		FoodServer.state().signups = signups;
		signUp.findViewById(R.id.rl_click).performClick();
		idle();
		// There is only one entry, because the failed send stored nothing.
		assertEquals(1, FoodServer.state().signups.size());
		Map<?, ?> entry = last(FoodServer.state().signups);
		assertEquals("[1, 张小花, 13912345678, 2014-07-05, 周末有空]", Arrays.asList(entry.get("uid"), entry.get("name"),
				entry.get("phone"), entry.get("item_name"), entry.get("message")).toString());

		Dialog share = ShadowDialog.getLatestDialog();
		// A share button reports its success; closing the dialog with back_btn then reports the
		// sign-up.
		share.findViewById(R.id.btn_xinlangweibo).performClick();
		idle();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		share.findViewById(R.id.back_btn).performClick();
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
	}

	// ---- the rules the jobs rest on

	@Test
	public void listsPageOnFromTheRowsShown() {
		Mamaweidao_Activity caipu = openRecipes();
		AdapterView<?> hot = grid(caipu, R.id.mamaweidao_content_caipu2);
		// Three footer taps on the hot grid: 6 rows at first, then pages ending at 14 names, all
		// distinct. So each page starts after the rows already shown, and a page past the end adds
		// nothing.
		for (int i = 0; i < 3; i++) {
			footer(caipu, R.id.mamaweidao_content_caipu2).performClick();
			idle();
		}
		List<String> names = texts(hot, R.id.caipuName);
		assertEquals(14, new HashSet<String>(names).size());
		assertEquals("凉拌折耳根", names.get(13));
		assertEquals(14, names.size());

		View search = openSearch(caipu, "妈妈");
		AbPullListView rows = (AbPullListView) search.findViewById(R.id.xListView);
		// Searches page by 10, and the next page brings it to 14 distinct names.
		assertEquals(10, texts(rows, R.id.caipuname).size());
		loadMore(rows);
		assertEquals(14, new HashSet<String>(texts(rows, R.id.caipuname)).size());
		// only with video: a fresh search, then the next page from the rows shown
		search.findViewById(R.id.text).performClick();
		idle();
		assertEquals(10, texts(rows, R.id.caipuname).size());
		loadMore(rows);
		assertEquals(12, new HashSet<String>(texts(rows, R.id.caipuname)).size());
	}

	@Test
	public void searchRefusesABlankKeyTellsOfNoResultAndFiltersByVideo() {
		// A key of only spaces counts as blank: it is refused without a request, and the list gets
		// no adapter.
		View search = openSearch(openRecipes(), "  ");
		assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
		AdapterView<?> rows = (AdapterView<?>) search.findViewById(R.id.xListView);
		assertEquals(null, rows.getAdapter());

		((EditText) search.findViewById(R.id.shuru)).setText("火锅");
		search.findViewById(R.id.suosou).performClick();
		idle();
		// A search with no result shows the message and hides the list.
		assertEquals(View.VISIBLE, search.findViewById(R.id.message).getVisibility());
		assertEquals(View.GONE, rows.getVisibility());

		((EditText) search.findViewById(R.id.shuru)).setText("汤羹");
		// The text button ticks the video-only box and searches again. Only one soup has a video,
		// and its row shows the video mark.
		search.findViewById(R.id.text).performClick();
		idle();
		CheckBox videoOnly = (CheckBox) search.findViewById(R.id.checkBox1);
		assertTrue(videoOnly.isChecked());
		assertEquals("[番茄蛋汤]", texts(rows, R.id.caipuname).toString());
		assertEquals(View.VISIBLE, rowIn(rows, 0).findViewById(R.id.ishavevideo).getVisibility());
		// a category searches everything again
		((AdapterView<?>) search.findViewById(R.id.caipuzhonglei)).performItemClick(null, 0, 0);
		idle();
		assertFalse(videoOnly.isChecked());
		assertEquals("[冬瓜排骨汤, 豆花饭, 鱼香肉丝, 凉拌折耳根, 番茄蛋汤, 麻婆豆腐]", texts(rows, R.id.caipuname).toString());
	}

	@Test
	public void aSearchRowLikesAndCollectsOnceShowingTheNewCountAtOnce() {
		Mamaweidao_Activity caipu = openRecipes();
		logIn("13800000001", "123456");
		// Row 0 of the search for 酸菜鱼 is recipe 3, which stands at 95 and 38 before the taps.
		View row = rowIn((AdapterView<?>) openSearch(caipu, "酸菜鱼").findViewById(R.id.xListView), 0);
		row.findViewById(R.id.linearlayout_zan).performClick();
		idle();
		row.findViewById(R.id.linearlayout_shoucang).performClick();
		idle();
		// The row shows the new counts without a reload, and they match the server's.
		assertEquals("96 39", text(row, R.id.radioButton2_zan) + " " + text(row, R.id.radioButton2_shoucang));
		assertEquals("96 39", record(FoodServer.state().recipes, "3").get("heart") + " " + record(FoodServer.state().recipes, "3").get("collection"));
		// Repeat taps are refused at once, with no idle needed before the toast.
		row.findViewById(R.id.linearlayout_zan).performClick();
		assertEquals("已经赞过！", ShadowToast.getTextOfLatestToast());
		row.findViewById(R.id.linearlayout_shoucang).performClick();
		assertEquals("已经收藏过了，不用在收藏了！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedOutLikeCollectCommentAndSignUpOpenLogin() {
		Mamaweidao_CaipuxiangqingActivity detail = openDetail("3");
		// While logged out, both detail actions open the login screen instead of sending anything.
		for (int id : new int[] { R.id.linearlayout_zan, R.id.linearlayout_shoucang }) {
			detail.findViewById(id).performClick();
			next(detail, LoginActivity.class);
		}
		// The comment pane exists without a tab tap, so it can be reached directly.
		View pane = fragmentIn(detail, R.id.mamaweidao_caipu_pinglun).getView();
		((EditText) pane.findViewById(R.id.xiepl)).setText("好吃");
		pane.findViewById(R.id.rl_click).performClick();
		next(detail, LoginActivity.class);

		Mamaweidao_Activity caipu = openRecipes();
		View row = rowIn((AdapterView<?>) openSearch(caipu, "酸菜鱼").findViewById(R.id.xListView), 0);
		for (int id : new int[] { R.id.linearlayout_zan, R.id.linearlayout_shoucang }) {
			row.findViewById(id).performClick();
			next(caipu, LoginActivity.class);
		}
		// The row's counts stay at 95 and 38.
		assertEquals("95 38", text(row, R.id.radioButton2_zan) + " " + text(row, R.id.radioButton2_shoucang));

		// the recipe home's banner opens the form; sending it asks for login
		fragmentIn(caipu, R.id.mamaweidao_content).getView().findViewById(R.id.mamaweidao_mamabaoming).performClick();
		MamaWeidao_MamabaomingActivity signUp = opened(caipu, MamaWeidao_MamabaomingActivity.class);
		fillSignUp(signUp);
		signUp.findViewById(R.id.rl_click).performClick();
		next(signUp, LoginActivity.class);

		// Nothing reached the server: the counts are unchanged, the 14 comments a fresh server
		// holds remain, and there is no sign-up.
		assertEquals("95 38", record(FoodServer.state().recipes, "3").get("heart") + " " + record(FoodServer.state().recipes, "3").get("collection"));
		assertEquals(14, FoodServer.state().comments.size());
		assertTrue(FoodServer.state().signups.isEmpty());
	}

	@Test
	public void aCommentMustHoldOneTo50Characters() {
		logIn("13800000001", "123456");
		View pane = fragmentIn(openDetail("4"), R.id.mamaweidao_caipu_pinglun).getView();
		EditText words = (EditText) pane.findViewById(R.id.xiepl);
		// Whitespace alone is refused as empty.
		words.setText("   ");
		pane.findViewById(R.id.rl_click).performClick();
		assertEquals("请填写评论内容！", ShadowToast.getTextOfLatestToast());
		// The string is the longest comment accepted: one more character is refused and stores
		// nothing.
		String fifty = "番茄蛋汤做法简单又好喝，家里老人小孩都爱喝。番茄要先炒出沙，汤色才红亮，鸡蛋液要细细地慢慢淋进去才香";
		words.setText(fifty + "好");
		pane.findViewById(R.id.rl_click).performClick();
		assertEquals("评论内容过长，评论应内容小于50个字！", ShadowToast.getTextOfLatestToast());
		assertEquals(14, FoodServer.state().comments.size());
		words.setText(fifty);
		pane.findViewById(R.id.rl_click).performClick();
		idle();
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(15, FoodServer.state().comments.size());
	}

	@Test
	public void aRecycledSearchRowShowsItsOwnLikeAndCollection() {
		Mamaweidao_Activity caipu = openRecipes();
		logIn("13800000001", "123456");
		AdapterView<?> rows = (AdapterView<?>) openSearch(caipu, "川菜").findViewById(R.id.xListView);
		View row = rowIn(rows, 0);
		row.findViewById(R.id.linearlayout_zan).performClick();
		row.findViewById(R.id.linearlayout_shoucang).performClick();
		idle();
		// getView reuses the view it is given. Position 1, the tapped row, shows its like, while
		// position 2 must clear both checks rather than keep row 1's.
		assertTrue(((RadioButton) rows.getAdapter().getView(1, row, rows).findViewById(R.id.radioButton2_zan)).isChecked());
		View reused = rows.getAdapter().getView(2, row, rows);
		assertFalse(((RadioButton) reused.findViewById(R.id.radioButton2_zan)).isChecked());
		assertFalse(((RadioButton) reused.findViewById(R.id.radioButton2_shoucang)).isChecked());
	}

	@Test
	public void afterAFailedRequestSearchRefreshesAndEveryListPagesOn() {
		Mamaweidao_Activity caipu = openRecipes();
		AbPullListView rows = (AbPullListView) openSearch(caipu, "妈妈").findViewById(R.id.xListView);
		View search = fragmentIn(caipu, R.id.mamaweidao_content2).getView();
		List<JSONObject> recipes = FoodServer.state().recipes;
		FoodServer.state().recipes = null; // the server fails (HTTP 500) ten searches, a page and a refresh
		// Ten failed searches in a row: the loading panel linearLayout1 must end hidden, and the
		// list must stay visible.
		for (int i = 0; i < 10; i++) {
			search.findViewById(R.id.suosou).performClick();
			idle();
		}
		assertEquals(View.GONE, search.findViewById(R.id.linearLayout1).getVisibility());
		assertEquals(View.VISIBLE, rows.getVisibility());
		// A page, a pull and a grid page also fail before the server comes back.
		loadMore(rows);
		pull(fragmentIn(caipu, R.id.mamaweidao_content2));
		footer(caipu, R.id.mamaweidao_content_caipu1).performClick();
		idle();
		FoodServer.state().recipes = recipes;
		// Renaming recipe 10 shows that the pull after recovery reloads from the server.
		record(recipes, "10").put("menu_name", "冬瓜排骨汤（新）");
		pull(fragmentIn(caipu, R.id.mamaweidao_content2));
		assertEquals("冬瓜排骨汤（新）", texts(rows, R.id.caipuname).get(0));
		// Paging resumes without skipping or repeating a page: 14 distinct search rows, and 12 in
		// the grid.
		loadMore(rows);
		assertEquals(14, new HashSet<String>(texts(rows, R.id.caipuname)).size());
		footer(caipu, R.id.mamaweidao_content_caipu1).performClick();
		idle();
		assertEquals(12, grid(caipu, R.id.mamaweidao_content_caipu1).getAdapter().getCount());

		logIn("13800000001", "123456");
		View pane = fragmentIn(openDetail("2"), R.id.mamaweidao_caipu_pinglun).getView();
		AbPullListView comments = (AbPullListView) pane.findViewById(R.id.pinglunlistview);
		AbPullListView videos = (AbPullListView) fragmentIn(openDetail("1"), R.id.mamaweidao_caipu_shiping).getView().findViewById(R.id.shipinglistview);
		List<JSONObject> stored = FoodServer.state().comments;
		List<JSONObject> programs = FoodServer.state().programs;
		FoodServer.state().comments = null; // and fails a comments page, a comment and a videos page
		FoodServer.state().programs = null;
		// Each of these requests fails. Once the lists are restored, the same lists page on to 4
		// videos and 7 comments, and a comment goes through.
		loadMore(comments);
		((EditText) pane.findViewById(R.id.xiepl)).setText("好吃");
		pane.findViewById(R.id.rl_click).performClick();
		idle();
		loadMore(videos);
		FoodServer.state().comments = stored;
		FoodServer.state().programs = programs;
		loadMore(videos);
		assertEquals(4, videos.getAdapter().getCount() - 2);
		loadMore(comments);
		assertEquals(7, comments.getAdapter().getCount() - 2);
		pane.findViewById(R.id.rl_click).performClick();
		idle();
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers

	/** The search pane (the title bar's right button), with a search for the key sent. */
	private static View openSearch(Mamaweidao_Activity caipu, String key) {
		// Returns the pane after the search has run, idle included.
		caipu.findViewById(R.id.title_but_right).performClick();
		View search = fragmentIn(caipu, R.id.mamaweidao_content2).getView();
		((EditText) search.findViewById(R.id.shuru)).setText(key);
		search.findViewById(R.id.suosou).performClick();
		idle();
		return search;
	}

	/** A tap on the list's footer; the list asks for the next page 2 s later. */
	private static void loadMore(AbPullListView list) {
		list.getFooterView().performClick();
		// idleFor advances the looper clock, which runs the delayed page request and the result it
		// posts.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** A pull to refresh, as the pull list reports it to the pane (the pane refreshes 2 s later). */
	private static void pull(Fragment pane) {
		((AbOnListViewListener) pane).onRefresh();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** A valid form: name, phone, remark and 2014-07-05 picked in the date dialog. */
	private static void fillSignUp(MamaWeidao_MamabaomingActivity signUp) {
		((EditText) signUp.findViewById(R.id.name)).setText("张小花");
		((EditText) signUp.findViewById(R.id.dianhua)).setText("13912345678");
		((EditText) signUp.findViewById(R.id.beizhu)).setText("周末有空");
		signUp.findViewById(R.id.rl_check_time).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 6 is July and the form shows 2014-07-05.
		picker.updateDate(2014, 6, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static Mamaweidao_Activity openRecipes() {
		FirstActivity home = home();
		home.findViewById(R.id.rl_id).performClick();
		return opened(home, Mamaweidao_Activity.class);
	}

	private static Mamaweidao_CaipuxiangqingActivity openDetail(String id) {
		// Built straight from an intent carrying the recipe id, skipping the screens that lead to
		// it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mamaweidao_CaipuxiangqingActivity.class).putExtra("id", id);
		Mamaweidao_CaipuxiangqingActivity a = Robolectric.buildActivity(Mamaweidao_CaipuxiangqingActivity.class, intent).setup().get();
		idle();
		return a;
	}

	/**
	 * Works like opened but returns the intent without starting the screen, for checking where a
	 * tap leads.
	 */
	private static Intent next(Activity from, Class<?> cls) {
		idle();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	private static AdapterView<?> grid(Activity a, int container) {
		// The pull grid wraps a plain GridView, which holds the cells.
		return ((AbPullGridView) fragmentIn(a, container).getView().findViewById(R.id.gridview)).getGridView();
	}

	private static View footer(Activity a, int container) {
		return ((AbPullGridView) fragmentIn(a, container).getView().findViewById(R.id.gridview)).getFooterView();
	}

	private static View cell(AdapterView<?> v, int i) {
		// A view for position i, built by the adapter without a recycled view.
		return v.getAdapter().getView(i, null, v);
	}

	/** A row of a pull list (its header is row 0). */
	private static View rowIn(AdapterView<?> v, int i) {
		return v.getAdapter().getView(i + 1, null, v);
	}

	/** The texts the rows show under the id (a pull list's header and footer skipped). */
	private static List<String> texts(AdapterView<?> v, int id) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < v.getAdapter().getCount(); i++) {
			// Rows are built from the adapter rather than the laid-out children, so rows off
			// screen count too.
			View row = v.getAdapter().getView(i, null, v);
			if (row.findViewById(id) != null) {
				out.add(text(row, id));
			}
		}
		return out;
	}
}
