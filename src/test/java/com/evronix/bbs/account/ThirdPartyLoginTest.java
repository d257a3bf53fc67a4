package com.evronix.bbs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.BindPhoneActivity;
import com.evronix.bbs.activity.LoginActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.MomStatusActivity;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.loginfactory.WXLoginRunImpl;
import com.evronix.bbs.standin.User;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * QQ, WeChat and Weibo sign-in from the login screen after a start: the first sign-in makes the
 * user on the server and, as she has no phone yet, asks her to bind one; after that, the same
 * button logs her in again as the same user, straight to the main tabs.
 */
public class ThirdPartyLoginTest extends AppTestBase {

	@Test
	public void qq() {
		signInTwice(R.id.QQ_login_button_default, "QQ");
	}

	@Test
	public void weChat() {
		signInTwice(R.id.WX_login_button_default, "微信用户");
		// a login screen that closes stops listening for WeChat's answer
		ActivityController<LoginActivity> closing = Robolectric.buildActivity(LoginActivity.class).setup();
		int listening = weChatReceivers();
		closing.destroy();
		assertEquals(listening - 1, weChatReceivers());
	}

	private static int weChatReceivers() {
		int n = 0;
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.getIntentFilter().hasAction(WXLoginRunImpl.ACTION_WEIXIN_LOGIN_CODE)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void weibo() {
		signInTwice(R.id.sina_login_button_default, "微博用户");
	}

	private void signInTwice(int button, String nicknameFrom) {
		LoginActivity login = follow(startSplash(), LoginActivity.class);
		BindPhoneActivity bind = signIn(login, button, BindPhoneActivity.class);
		BbsApplication app = (BbsApplication) RuntimeEnvironment.getApplication();
		long id = Util.getPreferenceLong(app, "user_id", -1);
		User u;
		synchronized (store()) {
			u = store().users.get(id);
		}
		// logged in as the provider's user, whom the server made on first sight
		assertNull(u.phone);
		assertTrue(u.nickname, u.nickname.startsWith(nicknameFrom));
		assertEquals(id, app.getUserId_2());
		assertEquals(u.nickname, app.getUserName());

		// she binds a new phone to it
		String phone = "13700001111";
		fillPhoneForm(bind, phone, "secret12");
		MomStatusActivity mom = follow(bind, MomStatusActivity.class);
		synchronized (store()) {
			assertEquals(phone, u.phone);
		}

		// the next sign-in through the same button is the same user, on the main tabs
		tap(mom, R.id.txt_for_pregnant);
		LoginActivity again = logOut(follow(mom, MainActivity.class));
		signIn(again, button, MainActivity.class);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(id, Util.getPreferenceLong(app, "user_id", -1));
		assertEquals(id, app.getUserId_2());
	}

	/** Taps a sign-in button and follows the app to expected (through WeChat's answer screen). */
	private static <T extends Activity> T signIn(LoginActivity login, int button, Class<T> expected) {
		tap(login, button);
		Intent next = nextStarted(login);
		if (WXEntryActivity.class.getName().equals(next.getComponent().getClassName())) {
			// WeChat answers through the app's wxapi.WXEntryActivity
			Robolectric.buildActivity(WXEntryActivity.class, next).setup();
			next = nextStarted(login);
		}
		assertStarted(next, expected);
		return Robolectric.buildActivity(expected, next).setup().get();
	}
}
