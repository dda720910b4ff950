/*
 * Drives the account screens as a user would, against the FoodServer whose state each test reads
 * back: home, login, registration, password recovery, the personal centre, the upgrade and the
 * back key. The helpers wrap each view or dialog tap with a main-looper idle, so posted results
 * are shown before the assertions run. Server records are read as plain maps. Each test starts
 * logged out on a reset server, so stored passwords are checked through canLogIn, which logs in on
 * a new login screen and then logs out again.
 */
package com.pridenix.searchingforfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pridenix.searchingforfood.activity.About_us_Activity;
import com.pridenix.searchingforfood.activity.FirstActivity;
import com.pridenix.searchingforfood.activity.FlyApplication;
import com.pridenix.searchingforfood.activity.FondPasswrodActivity;
import com.pridenix.searchingforfood.activity.LoginActivity;
import com.pridenix.searchingforfood.activity.MyCenterActivity;
import com.pridenix.searchingforfood.activity.MyPingLunActivity;
import com.pridenix.searchingforfood.activity.UpdateUserDateActivity;
import com.pridenix.searchingforfood.activity.VersionService;
import com.pridenix.searchingforfood.activity.VersionUpgradeActivity;
import com.pridenix.searchingforfood.activity.WebViewActivity;
import com.pridenix.searchingforfood.activity.ZhuCeXieYi_Activity;
import com.pridenix.searchingforfood.activity.ZhuCe_Activity;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import foodserver.FoodServer;

/** Account and my centre: log in, register, recover the password, profile, log out, upgrade, leave. */
public class AccountTest extends AppTest {

	/**
	 * Only sets the text; nothing runs until the next click idles the looper.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * AppTest makes AsyncTasks run inline, so after this idle a server reply is already on screen
	 * when the method returns.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** Clicks a view of the dialog on top. */
	private static void clickDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * A successful login shows as the login screen finishing. Resetting IS_LOGIN afterwards lets
	 * the next call start logged out; username and nickname are left as that login set them.
	 */
	private static boolean canLogIn(String phone, String pwd) {
		boolean in = logIn(phone, pwd).isFinishing();
		FlyApplication.IS_LOGIN = false;
		return in;
	}

	/** The code the server's SMS or mail stand-in last sent to the phone or address. */
	private static String sentCode(String to) {
		// Walks every sent code in order and keeps the last match, so after a resend the newest
		// code wins; returns null if nothing was sent to that address.
		String code = null;
		for (Object c : (List<?>) FoodServer.state().sentCodes) {
			if (to.equals(((Map<?, ?>) c).get("to"))) {
				code = (String) ((Map<?, ?>) c).get("code");
			}
		}
		return code;
	}

	/**
	 * When logged out, iv0 on the home screen leads to login; once logged in, the same view opens
	 * MyCenterActivity instead, which myCentreRowsThenLogOut relies on.
	 */
	private static LoginActivity loginFrom(FirstActivity home) {
		click(home, R.id.iv0);
		return opened(home, LoginActivity.class);
	}

	private static void fillLogin(LoginActivity login, String phone, String pwd) {
		type(login, R.id.username, phone);
		type(login, R.id.password, pwd);
		// Focus is set the same way as in AppTest.logIn before the tap.
		shadowOf(login).setCurrentFocus(login.findViewById(R.id.username));
		click(login, R.id.login_btn);
	}

	@Test
	public void logInFromHomeThenAutoLoginAfterRestart() {
		LoginActivity login = loginFrom(home());
		// checkBox1 is ticked before the login, and the restart below depends on what that login
		// keeps beyond the static fields.
		click(login, R.id.checkBox1);
		fillLogin(login, "13800000001", "123456");
		assertTrue(login.isFinishing());
		assertEquals(2, shadowOf(login).getResultCode());
		assertEquals("吃货小王", FlyApplication.nickname);
		// a restart: the statics are gone, what the login stored stays
		freshState();
		// freshState has cleared the server and the login statics but not the app's saved data, so
		// the home screen alone must restore the user; the iv tap opening MyPingLunActivity and
		// the restored names show that it did.
		FirstActivity home = home();
		click(home, R.id.iv);
		assertEquals(MyPingLunActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals("13800000001", FlyApplication.username);
		assertEquals("吃货小王", FlyApplication.nickname);
	}

	@Test
	public void loginChecksFieldsThenTheServerMatch() {
		LoginActivity login = loginFrom(home());
		// Each case is ordered to pass the checks before it: an empty phone, ten digits, an empty
		// password, five characters, a wrong password and an unknown phone. The last two give the
		// same message, so the reply does not reveal whether a phone is registered.
		String[][] cases = { { "", "123456", "手机号码不能为空" }, { "1380000000", "123456", "手机号码格式不正确" },
				{ "13800000001", "", "密码不能为空" }, { "13800000001", "12345", "密码长度为6-16位" },
				{ "13800000001", "1234567", "您输入的帐号和密码不匹配！" }, { "13811112222", "123456", "您输入的帐号和密码不匹配！" } };
		for (String[] c : cases) {
			// One screen takes every case, and none of them may close it.
			fillLogin(login, c[0], c[1]);
			assertEquals(c[0] + "/" + c[1], c[2], toast());
		}
		assertFalse(login.isFinishing());
		assertFalse(FlyApplication.IS_LOGIN);
	}

	@Test
	public void registerOnceThenLogIn() {
		LoginActivity login = loginFrom(home());
		click(login, R.id.zhuce);
		ZhuCe_Activity zhuce = opened(login, ZhuCe_Activity.class);
		// tv10 opens the agreement screen, and opened asserts that before the form is filled.
		click(zhuce, R.id.tv10);
		opened(zhuce, ZhuCeXieYi_Activity.class);
		type(zhuce, R.id.edit, "13900000009");
		type(zhuce, R.id.password, "qwe123");
		click(zhuce, R.id.zhuce_btn);
		assertEquals("注册成功", toast());
		assertTrue(zhuce.isFinishing());
		// A new registration screen, built directly, tries the same phone with another password.
		ZhuCe_Activity again = Robolectric.buildActivity(ZhuCe_Activity.class).setup().get();
		type(again, R.id.edit, "13900000009");
		type(again, R.id.password, "other1");
		click(again, R.id.zhuce_btn);
		assertEquals("该手机号已注册", toast());
		assertFalse(again.isFinishing());
		// The first password still works and the refused one does not, so the duplicate attempt
		// changed nothing on the server.
		assertTrue(canLogIn("13900000009", "qwe123"));
		assertFalse(canLogIn("13900000009", "other1"));
	}

	@Test
	public void recoverPasswordByPhone() {
		LoginActivity login = loginFrom(home());
		click(login, R.id.forgetpassword);
		// The forgot-password dialog is answered with phonerela here and with youxiangrela in the
		// mail test below.
		clickDialog(R.id.phonerela);
		FondPasswrodActivity fond = opened(login, FondPasswrodActivity.class);
		type(fond, R.id.shuruphoneNum, "13800000001");
		click(fond, R.id.send_phone);
		// Sending the code reveals relative_03, the code step; a correct code then reveals
		// relative_01, the new-password step.
		assertEquals(View.VISIBLE, fond.findViewById(R.id.relative_03).getVisibility());
		type(fond, R.id.yanzhengma, sentCode("13800000001"));
		click(fond, R.id.send_tijiao);
		assertEquals(View.VISIBLE, fond.findViewById(R.id.relative_01).getVisibility());
		type(fond, R.id.newpassword, "newpw1");
		type(fond, R.id.surenewpassword, "newpw1");
		click(fond, R.id.login_btn);
		assertEquals("密码更新成功，请重新登录！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
		clickDialog(R.id.surerela);
		// Confirming the success dialog closes the recovery screen, and after that the old
		// password is refused.
		assertTrue(fond.isFinishing());
		assertTrue(canLogIn("13800000001", "newpw1"));
		assertFalse(canLogIn("13800000001", "123456"));
	}

	@Test
	public void recoverByEmailWithTheScreensChecks() {
		// Built directly rather than from home, since the recovery flow only needs a login screen
		// to start from.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.forgetpassword);
		clickDialog(R.id.youxiangrela);
		FondPasswrodActivity fond = opened(login, FondPasswrodActivity.class);
		assertEquals("请输入注册时的邮箱号", text(fond, R.id.shuruhaoma));
		String[][] addresses = { { "", "邮箱不能为空" }, { "xiaowang", "邮箱格式不正确" }, { "nobody@mail.example", "该邮箱未注册" } };
		for (String[] c : addresses) {
			type(fond, R.id.shuruphoneNum, c[0]);
			click(fond, R.id.send_phone);
			assertEquals(c[1], toast());
		}
		type(fond, R.id.shuruphoneNum, "xiaowang@mail.example");
		click(fond, R.id.send_phone);
		// send_chongxin sends a second code, which is why sentCode takes the last match for the
		// address.
		click(fond, R.id.send_chongxin);
		// A blank code, a code with a space and a wrong code; relative_01 must stay hidden after
		// all three.
		String[][] codes = { { "", "验证码不能为空" }, { "12 34", "只能输入数字字母！" }, { "abcdef", "验证码错误" } };
		for (String[] c : codes) {
			type(fond, R.id.yanzhengma, c[0]);
			click(fond, R.id.send_tijiao);
			assertEquals(c[1], toast());
		}
		assertEquals(View.GONE, fond.findViewById(R.id.relative_01).getVisibility());
		type(fond, R.id.yanzhengma, sentCode("xiaowang@mail.example"));
		click(fond, R.id.send_tijiao);
		String[][] pwds = { { "", "", "密码不能为空" }, { "newpw1", "newpw2", "确认密码于新密码不一致" } };
		for (String[] c : pwds) {
			type(fond, R.id.newpassword, c[0]);
			type(fond, R.id.surenewpassword, c[1]);
			click(fond, R.id.login_btn);
			assertEquals(c[2], toast());
		}
		// newpassword still holds newpw1 from the mismatch case, so only the confirmation is
		// retyped.
		type(fond, R.id.surenewpassword, "newpw1");
		click(fond, R.id.login_btn);
		clickDialog(R.id.surerela);
		// The address belongs to the seed phone, whose password the mail recovery changed.
		assertTrue(canLogIn("13800000001", "newpw1"));
	}

	@Test
	public void myCentreRowsThenLogOut() throws Exception {
		FirstActivity home = home();
		fillLogin(loginFrom(home), "13800000001", "123456");
		// Now that the user is logged in, iv0 opens the centre.
		click(home, R.id.iv0);
		MyCenterActivity centre = opened(home, MyCenterActivity.class);
		assertEquals("13800000001", text(centre, R.id.phone));
		assertEquals("吃货小王", text(centre, R.id.name));
		click(centre, R.id.l3);
		About_us_Activity about = opened(centre, About_us_Activity.class);
		click(about, R.id.weimenhu);
		WebViewActivity web = opened(about, WebViewActivity.class);
		// The first child of view_mainBody on the web screen is the WebView, and it must load the
		// address shown on the about screen.
		assertEquals(text(about, R.id.weimenhutext), shadowOf((WebView) ((ViewGroup) web.findViewById(R.id.view_mainBody)).getChildAt(0)).getLastLoadedUrl());
		click(centre, R.id.l7);
		Intent dial = shadowOf(centre).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getDataString());
		// clearing the cache deletes the saved server replies on a thread, then waits 3 s
		assertTrue(centre.getCacheDir().list().length > 0);
		click(centre, R.id.l6);
		// Polls for at most 60 × 100 ms = 6 s of real time, idling the main looper each round so
		// the toast posted when the background thread ends can appear.
		for (int i = 0; i < 60 && !"清除完成".equals(toast()); i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals("清除完成", toast());
		assertEquals(0, centre.getCacheDir().list().length);
		// Logging out, confirmed in the dialog, clears the login statics and returns to the home
		// screen, where iv0 leads to login again.
		click(centre, R.id.btn);
		clickDialog(R.id.surerela);
		assertFalse(FlyApplication.IS_LOGIN);
		assertEquals("", FlyApplication.username);
		loginFrom(opened(centre, FirstActivity.class));
	}

	@Test
	public void turningTheCentreDuringACacheClearClosesItsDialog() throws Exception {
		logIn("13800000001", "123456");
		// The controller is kept so the centre can be recreated, as on a rotation.
		ActivityController<MyCenterActivity> centre = Robolectric.buildActivity(MyCenterActivity.class).setup();
		click(centre.get(), R.id.l6);
		Dialog clearing = ShadowDialog.getLatestDialog();
		// recreate destroys the centre while the clear is running; the clear's dialog must no
		// longer be showing, and the clear still ends with its toast.
		centre.recreate();
		assertFalse(clearing.isShowing());
		for (int i = 0; i < 60 && !"清除完成".equals(toast()); i++) {
			Thread.sleep(100);
			idle();
		}
		assertEquals("清除完成", toast());
	}

	@Test
	public void changeNicknameAccountAndPassword() {
		logIn("13800000001", "123456");
		MyCenterActivity centre = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
		click(centre, R.id.l1);
		UpdateUserDateActivity up = opened(centre, UpdateUserDateActivity.class);
		// Each profile field is tapped once before typing and once after, and the second tap sends
		// the change.
		click(up, R.id.xiugainicheng);
		type(up, R.id.neicheng, "新名字");
		click(up, R.id.xiugainicheng);
		assertEquals("昵称更新成功！", toast());
		click(up, R.id.xiugaizhanghao);
		type(up, R.id.zhanghao, "13900000001");
		// The account change asks for the password in a dialog before it is sent.
		click(up, R.id.xiugaizhanghao);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("123456");
		clickDialog(R.id.surerela);
		assertEquals("修改成功！", toast());
		assertEquals("13900000001", FlyApplication.username);
		type(up, R.id.oldpassword, "123456");
		type(up, R.id.newpassword, "654321");
		type(up, R.id.surepassword, "654321");
		// Changing the password ends the login and opens the login screen.
		click(up, R.id.login_btn);
		clickDialog(R.id.surerela);
		assertFalse(FlyApplication.IS_LOGIN);
		opened(up, LoginActivity.class);
		// Neither the old account nor the old password logs in any more, and only the new pair
		// does. That login brings back the new nickname, so the nickname change reached the
		// server.
		assertFalse(canLogIn("13900000001", "123456"));
		assertFalse(canLogIn("13800000001", "654321"));
		assertTrue(canLogIn("13900000001", "654321"));
		assertEquals("新名字", FlyApplication.nickname);
	}

	@Test
	public void profileChecksAndRefusals() {
		logIn("13800000001", "123456");
		UpdateUserDateActivity up = Robolectric.buildActivity(UpdateUserDateActivity.class).setup().get();
		// A one-character nickname and a nickname starting with a digit; each refusal puts the
		// current nickname back in the field.
		String[][] nicknames = { { "吃", "昵称长度不符合，昵称长度为2-12位！" }, { "9号吃货", "昵称首字符不能为数据！" } };
		for (String[] c : nicknames) {
			click(up, R.id.xiugainicheng);
			type(up, R.id.neicheng, c[0]);
			click(up, R.id.xiugainicheng);
			assertEquals(c[1], toast());
			assertEquals("吃货小王", text(up, R.id.neicheng));
		}
		click(up, R.id.xiugaizhanghao);
		// Ten digits starting with 2 fail the phone format check.
		type(up, R.id.zhanghao, "2380000000");
		click(up, R.id.xiugaizhanghao);
		assertEquals("手机号码格式不正确", toast());
		click(up, R.id.xiugaizhanghao);
		type(up, R.id.zhanghao, "13800000002");
		click(up, R.id.xiugaizhanghao);
		// A wrong password keeps the dialog open for another try. The right password then runs
		// into an account that is already registered, and the username stays unchanged.
		Dialog ask = ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.pwd)).setText("000000");
		clickDialog(R.id.surerela);
		assertEquals("您输入的密码和帐号不匹配！请重新输入！", toast());
		assertTrue(ask.isShowing());
		((EditText) ask.findViewById(R.id.pwd)).setText("123456");
		clickDialog(R.id.surerela);
		assertEquals("该帐号已存在", toast());
		assertEquals("13800000001", FlyApplication.username);
		// An empty old password, a mismatched confirmation and a wrong old password; none of them
		// may log the user out or change the stored password.
		String[][] pwds = { { "", "654321", "654321", "密码不能为空" }, { "123456", "654321", "654322", "确认新密码和新密码不一致！" },
				{ "111111", "654321", "654321", "原密码错误" } };
		for (String[] c : pwds) {
			type(up, R.id.oldpassword, c[0]);
			type(up, R.id.newpassword, c[1]);
			type(up, R.id.surepassword, c[2]);
			click(up, R.id.login_btn);
			assertEquals(c[3], toast());
		}
		assertTrue(FlyApplication.IS_LOGIN);
		assertTrue(canLogIn("13800000001", "123456"));
	}

	@Test
	public void upgradeFromHomeDownloadsAndOffersTheInstall() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with a memory card
		FirstActivity home = home();
		// Starting the home screen asks to upgrade, and its negative button is the one that opens
		// the upgrade screen.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("升级到最新版本", shadowOf(ask).getTitle());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		VersionUpgradeActivity up = opened(home, VersionUpgradeActivity.class);
		click(up, R.id.button1);
		// Robolectric records started services but does not run them, so the service is built from
		// the recorded intent. create runs the download inline, as AsyncTasks run here, and the
		// idle delivers its progress to the screen.
		Intent service = shadowOf(up).getNextStartedService();
		assertEquals(VersionService.class.getName(), service.getComponent().getClassName());
		VersionService vs = Robolectric.buildService(VersionService.class, service).create().get();
		idle();
		assertEquals("100%", text(up, R.id.textView2));
		assertTrue(up.isFinishing());
		Intent install = shadowOf(vs).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file has the same length as upgrade.apk in the server's data folder, so the whole
		// file arrived.
		assertEquals(new File("stubs/server/data/upgrade.apk").length(), new File(install.getData().getPath()).length());
		// the package waits in the app's own folder, where no other app can swap it
		assertEquals(vs.getFilesDir(), new File(install.getData().getPath()).getParentFile());
		NotificationManager nm = (NotificationManager) vs.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(R.layout.update_success_view_1, shadowOf(nm).getNotification(4545).contentView.getLayoutId());
	}

	@Test
	public void myCentreSaysUpToDateWhenTheVersionsMatch() {
		((List<?>) FoodServer.state().versions).removeIf(v -> !"1.0".equals(((Map<?, ?>) v).get("banben")));
		// With only the 1.0 entry left in the server's versions, the check from the centre (l5)
		// finds nothing newer.
		logIn("13800000001", "123456");
		MyCenterActivity centre = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
		click(centre, R.id.l5);
		assertEquals("已经是最新版本!", toast());
	}

	@Test
	public void backTwiceInTimeLeaves() throws Exception {
		FirstActivity home = home();
		// One full back press: key down, key up, then an idle so the toast shows.
		Runnable back = () -> {
			home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			idle();
		};
		back.run();
		assertEquals("再按一次退出程序", toast());
		// the window is 2 s of the wall clock
		Thread.sleep(2100);
		// Clearing the toast record makes the next assertion see a new toast rather than the first
		// one.
		ShadowToast.reset();
		back.run();
		assertEquals("再按一次退出程序", toast());
		// Past the 2 s window, the second press only warns again; the third press, right after it,
		// closes the screen.
		assertFalse(home.isFinishing());
		back.run();
		assertTrue(home.isFinishing());
	}
}
