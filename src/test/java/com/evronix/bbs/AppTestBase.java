package com.evronix.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TabHost;

import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.SplashActivity;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.BaseRequest;
import com.evronix.bbs.request.LoginRequest;
import com.evronix.bbs.request.RegistGetIdentifyRequest;
import com.evronix.bbs.request.RegistRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.LoginResponse;
import com.evronix.bbs.service.UpdateService;
import com.evronix.bbs.standin.User;
import com.evronix.bbs.standin.StandInServer;
import com.evronix.bbs.standin.Store;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: the app runs under Robolectric against the stand-in server
 * (stubs/server), which starts once and answers every URL that HttpUtil sends (System property
 * bbs.server, set before the application is made). Each test starts from a fresh store (the seed
 * data only).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** How long waitUntil waits by default. */
	protected static final long TIMEOUT_MS = 10000;

	protected static StandInServer server;

	/** Robolectric runs this inside its sandbox, before it makes the application. */
	@BeforeClass
	public static void startStandIn() {
		if (server == null) {
			server = StandInServer.start();
		}
		System.setProperty("bbs.server", server.baseUrl());
	}

	@Before
	public void resetStandIn() {
		server.reset();
		tabs.clear();
	}

	/**
	 * Robolectric makes no service on bindService: the app's bound service (UpdateService, bound
	 * by VersionManager on the main screen) is made here and handed to its binders as the system
	 * would.
	 */
	@Before
	public void bindableServices() {
		Application app = RuntimeEnvironment.getApplication();
		UpdateService update = Robolectric.buildService(UpdateService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, UpdateService.class), update.onBind(null));
	}

	/** The server's data of this test. */
	protected static Store store() {
		return server.store();
	}

	/**
	 * Runs the main looper's due tasks until cond holds (checked on the test's thread after each
	 * round); fails after timeoutMs of real time.
	 */
	protected static void waitUntil(String what, long timeoutMs, BooleanSupplier cond) {
		long deadline = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void waitUntil(String what, BooleanSupplier cond) {
		waitUntil(what, TIMEOUT_MS, cond);
	}

	/** Moves the main looper's clock on by ms, running what falls due (postDelayed). */
	protected static void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The SMS code last sent to phone and not yet used, null when none. */
	protected static String smsCode(String phone) {
		Store s = store();
		synchronized (s) {
			return s.outbox.get(phone);
		}
	}

	/** Waits for an SMS code to reach phone and returns it. */
	protected static String waitForSms(final String phone) {
		waitUntil("an SMS code to " + phone, () -> smsCode(phone) != null);
		return smsCode(phone);
	}

	/**
	 * Sends request as the app does (getTextParams, HttpUtil.doPost, HttpHandler posting to a
	 * main-thread Handler) and returns the parsed reply; fails when the call itself fails.
	 */
	@SuppressWarnings("unchecked")
	protected static <T extends BaseResponse> T call(BaseRequest<T> request) {
		Context context = RuntimeEnvironment.getApplication();
		final Object[] answer = new Object[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer[0] = msg.what == 1 ? msg.obj : "failed";
			}
		};
		HttpUtil.doPost(context, request.getTextParams(context),
				new HttpHandler<T>(context, handler, request));
		waitUntil("the answer to " + request.getApiMethodName(), () -> answer[0] != null);
		if (!(answer[0] instanceof BaseResponse)) {
			throw new AssertionError(request.getApiMethodName() + " failed");
		}
		return (T) answer[0];
	}

	// ---- the app's start ----

	/** Launches the app as the launcher does: SplashActivity, created, started and resumed. */
	protected static SplashActivity startSplash() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	/**
	 * The next activity intent started (by from, or by any screen or the application: Robolectric
	 * keeps one queue), waiting for the server's answers and moving the looper clock on for the
	 * screens' timers.
	 */
	protected static Intent nextStarted(final Activity from) {
		final Intent[] next = new Intent[1];
		waitUntil("a screen started by " + from.getClass().getSimpleName(), () -> {
			next[0] = shadowOf(from).getNextStartedActivity();
			if (next[0] == null) {
				advance(500);
			}
			return next[0] != null;
		});
		return next[0];
	}

	/** Builds and sets up the screen that from starts next, with its intent; it must be expected. */
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = nextStarted(from);
		if (!expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError(from.getClass().getSimpleName() + " started "
					+ intent.getComponent().getClassName() + ", not " + expected.getName());
		}
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** A user registered through the server's SMS code and regist_request (status 0: no profile yet). */
	protected static User registerUser(String phone, String password) {
		RegistGetIdentifyRequest code = new RegistGetIdentifyRequest();
		code.setMobile(phone);
		code.setType(1);
		call(code);
		RegistRequest regist = new RegistRequest();
		regist.setUsername(phone);
		regist.setPassword(password);
		regist.setSend_code(waitForSms(phone));
		if (call(regist).getCode() != 0) {
			throw new AssertionError("registration of " + phone + " refused");
		}
		synchronized (store()) {
			return store().usersByPhone.get(phone);
		}
	}

	/** Logs in through login_request and stores the login as LoginActivity does after its own. */
	protected static LoginResponse loginAs(String phone, String password) {
		LoginRequest request = new LoginRequest();
		request.setUsername(phone);
		request.setPassword(password);
		LoginResponse re = call(request);
		if (re.getCode() != 0) {
			throw new AssertionError("login of " + phone + " refused: " + re.getMsg());
		}
		Context context = RuntimeEnvironment.getApplication();
		Util.putPreferenceLong(context, "user_id", re.getData().getUser_id());
		Util.putPreferenceString(context, "user_token", re.getData().getUser_token());
		Util.putPreferenceString(context, "user_name", phone);
		BbsApplication application = BbsApplication.getInstance();
		application.setUserId(re.getData().getUser_id());
		application.setUserName(phone);
		application.setUserToken(re.getData().getUser_token());
		application.setLogin(true);
		return re;
	}

	/**
	 * A start that lands on the main tabs: registers phone (13800000000 when null) with her
	 * status filled in, logs her in, runs the splash and returns MainActivity with its first tab
	 * (home) open.
	 */
	protected static MainActivity startApp(String phone) {
		String p = phone != null ? phone : "13800000000";
		User u = registerUser(p, "secret123");
		synchronized (store()) {
			u.status = 1;
		}
		loginAs(p, "secret123");
		MainActivity main = follow(startSplash(), MainActivity.class);
		tab(main, 0);
		return main;
	}

	protected static MainActivity startApp() {
		return startApp(null);
	}

	/** The tab activities opened by tab(), by main screen and tab tag (Robolectric's TabHost opens none). */
	private static final Map<String, Activity> tabs = new HashMap<String, Activity>();

	/**
	 * Switches m to tab index (0 home, 1 circles, 2 goods, 3 find, 4 mine) and returns its
	 * activity. Robolectric's TabHost only records the tabs, so the tab's intent is built here on
	 * first use, with m as its parent, as TabHost's LocalActivityManager does on a device.
	 */
	@SuppressWarnings("unchecked")
	protected static Activity tab(MainActivity m, int index) {
		TabHost host = m.getTabHost();
		host.setCurrentTab(index);
		String tag = System.identityHashCode(m) + ":" + host.getCurrentTabTag();
		if (!tabs.containsKey(tag)) {
			Intent intent = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
			try {
				ActivityController<? extends Activity> c = Robolectric.buildActivity(
						(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
				shadowOf(c.get()).setParent(m);
				tabs.put(tag, c.setup().get());
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return tabs.get(tag);
	}
}
