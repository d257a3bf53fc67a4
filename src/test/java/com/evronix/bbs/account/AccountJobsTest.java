/*
 * Drives the app's account screens end to end under Robolectric, with each test starting from the
 * splash or from a logged-in main screen. Results are read from four places: the server store's
 * users, the app's preferences and in-memory login, toasts, and started activities. Users made
 * directly in the store through existingUser already have status 1, so their login lands on the
 * main tabs and not on the status screen. Every change to a store object here is made inside
 * synchronized (store()). restartProcess clears the in-memory login and reruns onCreate, so a test
 * can check that a login survives in preferences alone.
 */
package com.evronix.bbs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.BindPhoneActivity;
import com.evronix.bbs.activity.FindPwdActivity;
import com.evronix.bbs.activity.LoginActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.ModifyPwdActivity;
import com.evronix.bbs.activity.MomStatusActivity;
import com.evronix.bbs.activity.RegistActivity;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.standin.User;
import com.evronix.bbs.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs, from the app's start against the stand-in server: register, log in, stay
 * logged in, reset and change the password, bind a phone, log out; and the checks the screens
 * make before they send.
 */
public class AccountJobsTest extends AppTestBase {
	/**
	 * Eleven digits. The ten-digit variant used in screensCheckInputBeforeSending is refused as
	 * badly formed.
	 */
	private static final String PHONE = "13912345678";

	@Test
	public void registerThenLogInLandsOnMainTabs() {
		// With no session stored yet, the splash leads to the login screen.
		LoginActivity login = follow(startSplash(), LoginActivity.class);
		tap(login, R.id.login_regist);
		RegistActivity regist = follow(login, RegistActivity.class);
		// Registering through the phone form also saves the new user's id under the user_id
		// preference, which is checked against the store below.
		fillPhoneForm(regist, PHONE, "secret12");
		// a new user is asked for her status first
		assertStarted(nextStarted(regist), MomStatusActivity.class);
		User u = user(PHONE);
		assertEquals(u.id, Util.getPreferenceLong(app(), "user_id", -1));

		// her status is set on its own screen; here the server has it
		synchronized (store()) {
			u.status = 1;
		}
		logIn(login, PHONE, "secret12");
		follow(login, MainActivity.class);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// getUserId_2 reads the in-memory login and user_name reads the stored preference; both
		// must point at the registered user.
		assertEquals(u.id, app().getUserId_2());
		assertEquals(PHONE, Util.getPreferenceString(app(), "user_name"));
	}

	@Test
	public void wrongPasswordIsRefusedWithServersMessage() {
		// The user exists only in the store, so the device holds no session and the splash goes to
		// login.
		existingUser(PHONE, "secret12");
		LoginActivity login = follow(startSplash(), LoginActivity.class);
		// secret13 differs from the stored password in its last character only.
		logIn(login, PHONE, "secret13");
		waitForToast("账号或密码错误");
		// A refused login starts no screen and keeps the login screen open. Getting back the
		// default -1 means no user_id was saved.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		assertEquals(-1, Util.getPreferenceLong(app(), "user_id", -1));
	}

	@Test
	public void nextStartIsStillLoggedIn() throws Exception {
		User u = existingUser(PHONE, "secret12");
		LoginActivity login = follow(startSplash(), LoginActivity.class);
		logIn(login, PHONE, "secret12");
		follow(login, MainActivity.class);

		// After restartProcess only the preferences carry the login. isLogin being true again
		// shows that onCreate rebuilt it from them.
		restartProcess();
		assertTrue(app().isLogin());
		assertEquals(u.id, app().getUserId_2());
		assertEquals(PHONE, app().getUserName());
		// With the login restored, the splash skips the login screen.
		follow(startSplash(), MainActivity.class);
	}

	@Test
	public void resetForgottenPasswordThenLogInWithIt() {
		existingUser(PHONE, "oldpass1");
		LoginActivity login = follow(startSplash(), LoginActivity.class);
		tap(login, R.id.login_find_pwd);
		FindPwdActivity find = follow(login, FindPwdActivity.class);
		// The new password goes through the same phone form as registration, and the screen closes
		// itself on success.
		fillPhoneForm(find, PHONE, "newpass1");
		waitUntil("the reset", find::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// RESULT_OK is the result the closed reset screen hands back to the login screen.
		assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());

		logIn(login, PHONE, "newpass1");
		follow(login, MainActivity.class);
	}

	@Test
	public void resetWithAnotherCodeIsRefused() {
		existingUser(PHONE, "oldpass1");
		LoginActivity login = follow(startSplash(), LoginActivity.class);
		tap(login, R.id.login_find_pwd);
		FindPwdActivity find = follow(login, FindPwdActivity.class);
		type(find, R.id.regist_user_phone, PHONE);
		tap(find, R.id.bt_get_auth_code);
		String sent = waitForSms(PHONE);
		// Whatever code was sent, one of the two fixed codes differs from it: if 123456 was sent
		// the test types 654321, otherwise 123456.
		type(find, R.id.regist_auth_code, sent.equals("123456") ? "654321" : "123456");
		type(find, R.id.regist_password, "newpass1");
		tap(find, R.id.regist_commit);
		waitForToast("验证码错误");
		assertFalse(find.isFinishing());
		// The refused reset leaves the stored password as it was.
		assertEquals("oldpass1", user(PHONE).password);
	}

	@Test
	public void changePasswordThenLogInWithIt() {
		ModifyPwdActivity modify = modifyPassword(startApp(PHONE));
		// PW is the password of the user startApp logs in, so it is the right old password.
		type(modify, R.id.modifypwd_pwd_old, PW);
		type(modify, R.id.modifypwd_pwd, "changed1");
		type(modify, R.id.modifypwd_pwd_confirm, "changed1");
		tap(modify, R.id.modifypwd_commit);
		waitUntil("the change", modify::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

		// A login screen built directly, outside the app's own flow, is enough to try both
		// passwords against the server.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(login, PHONE, PW);
		// The old password must now be refused before the new one is accepted.
		waitForToast("账号或密码错误");
		logIn(login, PHONE, "changed1");
		follow(login, MainActivity.class);
	}

	@Test
	public void bindQqAccountToExistingPhone() {
		User owner = existingUser(PHONE, "secret12");
		LoginActivity login = follow(startSplash(), LoginActivity.class);
		tap(login, R.id.QQ_login_button_default);
		// a QQ account seen for the first time has no phone: the app asks to bind one
		BindPhoneActivity bind = follow(login, BindPhoneActivity.class);
		// The preference holds the QQ account's own new user, not the owner.
		assertNotEquals(owner.id, Util.getPreferenceLong(app(), "user_id", -1));
		TextView hint = (TextView) bind.findViewById(R.id.txt_user_hint);
		assertEquals("已有账号？点此直接绑定", hint.getText().toString());
		// The hint switches the bind screen to an existing account, which is then bound with phone
		// and password only, and no code is typed.
		tap(bind, R.id.txt_user_hint);
		type(bind, R.id.regist_user_phone, PHONE);
		type(bind, R.id.regist_password, "secret12");
		tap(bind, R.id.regist_commit);
		follow(bind, MainActivity.class);
		// Binding to an existing phone logs in as that phone's owner, replacing the QQ user's id.
		assertEquals(owner.id, app().getUserId_2());
		// her password is not kept on the phone
		assertEquals("", Util.getPreferenceString(app(), "password"));
	}

	@Test
	public void logOutFromSettingsThenNextStartIsLoggedOut() {
		MainActivity main = startApp(PHONE);
		logOut(main);
		assertTrue(main.isFinishing());
		// The next start goes to login, so logging out cleared the stored session too.
		follow(startSplash(), LoginActivity.class);
	}

	@Test
	public void screensCheckInputBeforeSending() {
		LoginActivity login = follow(startSplash(), LoginActivity.class);
		tap(login, R.id.login_regist);
		RegistActivity regist = follow(login, RegistActivity.class);
		// The button is fetched first so that, a second after the refused taps, its label and
		// clickability show that no countdown started.
		Button getCode = (Button) regist.findViewById(R.id.bt_get_auth_code);
		tap(regist, R.id.bt_get_auth_code);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// Ten digits, one short of PHONE, so the format check refuses it.
		type(regist, R.id.regist_user_phone, "1391234567");
		tap(regist, R.id.bt_get_auth_code);
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
		// nothing went out: no countdown, no code
		advance(1000);
		assertEquals("获取验证码", getCode.getText().toString());
		assertTrue(getCode.isClickable());
		assertNull(smsCode("1391234567"));
		// the login button stays off until a valid phone and a 6-character password are in
		type(login, R.id.login_username, PHONE);
		type(login, R.id.login_password, "12345");
		assertFalse(login.findViewById(R.id.login_commit).isClickable());

		ModifyPwdActivity modify = modifyPassword(startApp(PHONE));
		type(modify, R.id.modifypwd_pwd_old, PW);
		// short has five characters, under the six to twenty the screen demands.
		type(modify, R.id.modifypwd_pwd, "short");
		type(modify, R.id.modifypwd_pwd_confirm, "short");
		tap(modify, R.id.modifypwd_commit);
		assertEquals("密码长度为6到20位", ShadowToast.getTextOfLatestToast());
		type(modify, R.id.modifypwd_pwd, "changed1");
		// The two new passwords differ only in their last character.
		type(modify, R.id.modifypwd_pwd_confirm, "changed2");
		tap(modify, R.id.modifypwd_commit);
		assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
		// The closed waiting dialog, the open screen after a second, and the unchanged stored PW
		// together show that neither refusal reached the server.
		assertFalse(modify.dialog.isShowing());
		advance(1000);
		assertFalse(modify.isFinishing());
		assertEquals(PW, user(PHONE).password);
	}

	// ---- helpers ----

	private static BbsApplication app() {
		return (BbsApplication) RuntimeEnvironment.getApplication();
	}

	/** A user who registered earlier (on another device: no session here) and filled in her status. */
	private static User existingUser(String phone, String password) {
		// The user is made and given status 1 under one hold of the lock, so no request sees her
		// without a status.
		synchronized (store()) {
			User u = store().addUser(phone, password, phone);
			u.status = 1;
			return u;
		}
	}

	/** The change-password screen, opened by the mine page's link. */
	private static ModifyPwdActivity modifyPassword(MainActivity main) {
		// The mine page's script is asked to run modifyPassword, then the screen it starts is
		// followed from the mine page.
		pageScript(mine(main)).modifyPassword();
		return follow(mine(main), ModifyPwdActivity.class);
	}

	private static void logIn(LoginActivity login, String phone, String password) {
		type(login, R.id.login_username, phone);
		type(login, R.id.login_password, password);
		tap(login, R.id.login_commit);
	}

	/**
	 * What a new process of the app would be: its static state fresh, its screens and in-memory
	 * login gone, the stored preferences kept, and BbsApplication.onCreate run again.
	 */
	private static void restartProcess() throws Exception {
		BbsApplication app = app();
		// The app's screens are closed and the in-memory id, name, token and login flag cleared
		// before freshProcess. That way only what was saved to preferences can bring the login
		// back.
		app.finishActivity(false);
		app.setUserId(0);
		app.setUserName(null);
		app.setUserToken(null);
		app.setLogin(false);
		assertFalse(app.isLogin());
		freshProcess();
		// onCreate runs last, on fresh static state, as a new process would run it.
		app.onCreate();
	}
}
