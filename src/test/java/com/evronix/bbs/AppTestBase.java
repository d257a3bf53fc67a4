package com.evronix.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.evronix.bbs.activity.CircleListActivity;
import com.evronix.bbs.activity.HomePageActivity;
import com.evronix.bbs.activity.LoginActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.QuestionGoldActivity;
import com.evronix.bbs.activity.QuestionsActivity;
import com.evronix.bbs.activity.RegistActivity;
import com.evronix.bbs.activity.SplashActivity;
import com.evronix.bbs.activity.SystemSettingActivity;
import com.evronix.bbs.activity.UploadImgActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.adapter.CommentAdapter;
import com.evronix.bbs.adapter.HomeMainAdapter;
import com.evronix.bbs.baichuan.BaiChuanBusiness;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.base.MyExceptionHandler;
import com.evronix.bbs.broadcast.GeTuiBroadcastReceiver;
import com.evronix.bbs.dataanalysis.DataAnalysisUtil;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.loginfactory.QqLoginRunImpl;
import com.evronix.bbs.manager.BaiDuLocation;
import com.evronix.bbs.request.BaseRequest;
import com.evronix.bbs.request.LoginRequest;
import com.evronix.bbs.request.RegistGetIdentifyRequest;
import com.evronix.bbs.request.RegistRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.LoginResponse;
import com.evronix.bbs.service.UpdateService;
import com.evronix.bbs.standin.StandInServer;
import com.evronix.bbs.standin.Store;
import com.evronix.bbs.standin.User;
import com.evronix.bbs.util.Constants;
import com.evronix.bbs.util.GeoUtil;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.InJavaScriptLocalObj;
import com.evronix.bbs.util.MMAlert;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.DateWidgetDayCell;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.MsgBox;
import com.evronix.bbs.widget.PullToRefreshWebview;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.controller.UMServiceFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the app runs under Robolectric against the stand-in server
 * (stubs/server), which starts once and answers every URL that HttpUtil sends (System property
 * bbs.server, set before the application is made). Each test starts as a fresh process of the app
 * (freshProcess) with a fresh store (the seed data only).
 */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {
	/** How long waitUntil waits by default. */
	protected static final long TIMEOUT_MS = 10000;
	/** The password of the users that the tests register. */
	protected static final String PW = "secret123";

	protected static StandInServer server;

	/**
	 * Robolectric's runner, which keeps the app's classes loaded from one test to the next: before
	 * each test makes its Application, freshProcess puts back the static state that the tests
	 * before it left (the first test in a sandbox finds it fresh). Every Robolectric test of the
	 * app runs with it.
	 */
	public static class Runner extends RobolectricTestRunner {
		private static final Set<Sandbox> used = Collections.newSetFromMap(new IdentityHashMap<Sandbox, Boolean>());

		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
			if (!used.add(sandbox)) {
				sandbox.bootstrappedClass(AppTestBase.class).getMethod("freshProcess").invoke(null);
			}
			super.beforeTest(sandbox, method, bootstrappedMethod);
		}
	}

	/**
	 * The static state of the app, the SDK stand-ins and the image loader as a new process of the
	 * app has it, before its Application is made: the singletons and the screens' instance fields
	 * dropped, the flags and caches as their classes start them.
	 */
	public static void freshProcess() throws Exception {
		setStatic(BbsApplication.class, "isInitTbSdk", false);
		BbsApplication.iemiCode = null;
		BbsApplication.versions = "-1";
		BbsApplication.QQ_LOGIN = false;
		BbsApplication.WEIXIN_LOGIN = false;
		BbsApplication.SINA_LOGIN = false;
		BbsApplication.imageCache.clear();
		setStatic(MyExceptionHandler.class, "instance", null);
		setStatic(DataAnalysisUtil.class, "instance", null);
		setStatic(BaiDuLocation.class, "instance", null);
		MainActivity.needSplash = false;
		MainActivity.needReLocation = null;
		setStatic(MainActivity.class, "tabHost", null);
		setStatic(MainActivity.class, "category_id", 0);
		SplashActivity.geTuiUp = false;
		LoginActivity.requestType = -1;
		RegistActivity.login_type = RegistActivity.DEFULT_LOGIN_TYPE;
		QuestionsActivity.instance = null;
		QuestionGoldActivity.instance = null;
		CircleListActivity.instance = null;
		WebViewActivity.instance = null;
		WebViewActivity.signStr = "";
		setStatic(WebViewActivity.class, "viewportStr", "");
		setStatic(WebViewActivity.class, "sendPhotoUrl", null);
		setStatic(UploadImgActivity.class, "callback", null);
		setStatic(UploadImgActivity.class, "sendPhotoUrl", "");
		setStatic(BaiChuanBusiness.class, "mWebView", null);
		QqLoginRunImpl.mQQAuth = null;
		setStatic(GeTuiBroadcastReceiver.class, "count", 1);
		setStatic(DialogTools.class, "waittingDialog", null);
		setStatic(MMAlert.class, "dialog", null);
		setStatic(MsgBox.class, "hideToastOnce", false);
		DateWidgetDayCell.special_Reminder = 0;
		Constants.SCREEN_WIDTH = 480;
		Constants.SCREEN_HEIGHT = 800;
		Constants.SCREEN_DENSITY = 1.5f;
		setStatic(SettingUtil.class, "metrics", null);
		setStatic(GeoUtil.class, "allCityGeos", null);

		renew(PushManager.getInstance());
		((Map<?, ?>) getStatic(UMServiceFactory.class, "services")).clear();
		for (Object service : ((Map<?, ?>) getStatic(AlibabaSDK.class, "services")).values()) {
			renew(service);
		}
		setStatic(TradeStandIn.class, "nextPaid", false);
		TCAgent.LOG_ON = false;
		com.umeng.socialize.utils.Log.LOG = false;
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	private static Object getStatic(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	private static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Puts o's fields back as its class's no-argument constructor makes them (a singleton in a final field). */
	private static void renew(Object o) throws Exception {
		Constructor<?> make = o.getClass().getDeclaredConstructor();
		make.setAccessible(true);
		Object fresh = make.newInstance();
		for (Field f : o.getClass().getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !f.getName().startsWith("__robo")) {
				f.setAccessible(true);
				f.set(o, f.get(fresh));
			}
		}
	}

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

	/**
	 * A request still on its way when a test ends would answer into the next test, where the app
	 * that sent it is gone: each test lets the app's requests end, and their answers run, first.
	 */
	@After
	public void finishRequests() throws InterruptedException {
		long deadline = System.currentTimeMillis() + TIMEOUT_MS;
		while (requestsInFlight() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether a thread of HttpUtil's is still sending or reading. */
	private static boolean requestsInFlight() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith(HttpUtil.class.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	// ---- waiting ----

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

	/** Waits until the latest toast says text. */
	protected static void waitForToast(final String text) {
		waitUntil("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Moves the main looper's clock on by ms, running what falls due (postDelayed). */
	protected static void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// ---- the server's side ----

	/** The server's data of this test. */
	protected static Store store() {
		return server.store();
	}

	/** The user registered with phone, null when none. */
	protected static User user(String phone) {
		synchronized (store()) {
			return store().usersByPhone.get(phone);
		}
	}

	/** The server ends every session (the app's stored login is then stale). */
	protected static void endSessions() {
		synchronized (store()) {
			store().sessions.clear();
			store().deviceSessions.clear();
		}
	}

	/** What the app has posted to the statistics address. */
	protected static String analytics() {
		synchronized (store()) {
			return store().analytics.toString();
		}
	}

	/** A post row, as the posts area keeps it (JOBS.md fields), made now; returned for changes. */
	protected static JsonObject addPost(User author, long circleId, String title, String content) {
		Store s = store();
		synchronized (s) {
			JsonObject p = new JsonObject();
			p.addProperty("post_id", s.newId());
			p.addProperty("post_type", 1);
			p.addProperty("circle_id", circleId);
			p.addProperty("user_id", author.id);
			p.addProperty("post_title", title);
			p.addProperty("post_content", content);
			p.add("image_urls", new JsonArray());
			p.add("image_big_urls", new JsonArray());
			p.add("tag_ids", new JsonArray());
			p.addProperty("create_at", Store.now());
			p.addProperty("view_count", 0);
			p.addProperty("reply_count", 0);
			p.addProperty("is_top", 0);
			p.addProperty("is_essence", 0);
			s.table("posts").add(p);
			return p;
		}
	}

	/** A question row (anyone answers), as the questions area keeps it, made now. */
	protected static JsonObject addQuestion(User asker, String content, int reward) {
		Store s = store();
		synchronized (s) {
			JsonObject q = new JsonObject();
			q.addProperty("question_id", s.newId());
			q.addProperty("user_id", asker.id);
			q.addProperty("content", content);
			q.addProperty("reward", reward);
			q.addProperty("question_type", 1);
			q.add("image_urls", new JsonArray());
			q.addProperty("create_at", Store.now());
			q.addProperty("best_answer_id", 0);
			q.addProperty("view_count", 0);
			s.table("questions").add(q);
			return q;
		}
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
		return user(phone);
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

	/** Registers phone (password PW) and logs her in; her status is not filled in yet. */
	protected static User loggedIn(String phone) {
		User u = registerUser(phone, PW);
		loginAs(phone, PW);
		return u;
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

	/** Fails unless intent starts the screen expected. */
	protected static void assertStarted(Intent intent, Class<? extends Activity> expected) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	/** Builds and sets up the screen that from starts next, with its intent; it must be expected. */
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = nextStarted(from);
		assertStarted(intent, expected);
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/**
	 * A start that lands on the main tabs: registers phone (13800000000 when null) with her
	 * status filled in, logs her in, runs the splash and returns MainActivity with its first tab
	 * (home) open.
	 */
	protected static MainActivity startApp(String phone) {
		String p = phone != null ? phone : "13800000000";
		User u = registerUser(p, PW);
		synchronized (store()) {
			u.status = 1;
		}
		loginAs(p, PW);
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

	/** The screen's pager page index, as its pager adapter tags it; null while it has none. */
	protected static Fragment pagerFragment(FragmentActivity screen, int index) {
		return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
	}

	/** The view of the home tab's pager page (0 recommended, 1 followed), null while it has none. */
	protected static View homePage(HomePageActivity home, int page) {
		Fragment f = pagerFragment(home, page);
		return f == null ? null : f.getView();
	}

	/** The post list of the home tab's pager page (0 recommended, 1 followed). */
	protected static ListView homeFeed(HomePageActivity home, int page) {
		return homePage(home, page).findViewById(R.id.hostProcict_list);
	}

	/** The posts that a home feed lists (0 while it lists none, or questions). */
	protected static int homeRows(ListView feed) {
		return data(feed) instanceof HomeMainAdapter ? data(feed).getCount() : 0;
	}

	/** Post row i of a home feed, as the list draws it. */
	protected static View homeRow(ListView feed, int i) {
		return ((HomeMainAdapter) data(feed)).getView(i, null, feed);
	}

	/** Logs out on the settings screen of main's mine page; returns the login screen that the app then opens. */
	protected static LoginActivity logOut(MainActivity main) {
		SystemSettingActivity settings = settings(main);
		tap(settings, R.id.settingsmenu_logout);
		LoginActivity login = follow(settings, LoginActivity.class);
		assertTrue(settings.isFinishing());
		return login;
	}

	/** The settings screen, opened by the mine page's link. */
	protected static SystemSettingActivity settings(MainActivity main) {
		pageScript(mine(main)).openSetting();
		return follow(mine(main), SystemSettingActivity.class);
	}

	/**
	 * The mine tab: the user's page, whose links reach the app through pageScript (Robolectric's
	 * WebView runs no script, so tests call the interface as the page's links do).
	 */
	protected static WebViewActivity mine(MainActivity main) {
		return (WebViewActivity) tab(main, 4);
	}

	/** The page at url on the stand-in server, as the WebView gets it. */
	protected static String page(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Fills the phone form of the register, reset-password and bind-phone screens: the phone, the
	 * SMS code that the code button has sent to it and the password; then taps commit.
	 */
	protected static void fillPhoneForm(Activity form, String phone, String password) {
		type(form, R.id.regist_user_phone, phone);
		tap(form, R.id.bt_get_auth_code);
		type(form, R.id.regist_auth_code, waitForSms(phone));
		type(form, R.id.regist_password, password);
		tap(form, R.id.regist_commit);
	}

	// ---- what a user does and sees ----

	/** A user's tap: the view must be on screen and take taps. */
	protected static void tap(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue(a.getResources().getResourceEntryName(id) + " is not shown", v.isShown());
		assertTrue(a.getResources().getResourceEntryName(id) + " takes no taps", v.isClickable());
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types text into the field id (it replaces what the field held). */
	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	protected static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** The first visible TextView under root that shows text, or null. */
	protected static View findText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View v = findText(g.getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** The first showing dialog that matches, null when none does. */
	protected static Dialog shownDialog(Predicate<Dialog> match) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && match.test(d)) {
				return d;
			}
		}
		return null;
	}

	/** The text of the last PromptDialog (a short tip) that shows, null when none shows. */
	protected static String prompt() {
		String text = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.tip_show) != null) {
				text = text(d, R.id.tip_show);
			}
		}
		return text;
	}

	protected static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps the tag row of a post or question screen, waits for the server's tags and taps the one named name. */
	protected static void pickTag(Activity screen, String name) {
		screen.findViewById(R.id.biaoqian_re).performClick();
		waitUntil("the tags", () -> latestPopup() != null && latestPopup().isShowing());
		View row = findText(latestPopup().getContentView(), name);
		assertNotNull("tag " + name, row);
		((View) row.getParent()).performClick();
	}

	/** The list's own adapter (without the headers and footers that the list adds around it). */
	protected static ListAdapter data(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** The view id in one of the list's header rows, null when none holds it. */
	@SuppressWarnings("unchecked")
	protected static <T extends View> T headerView(ListView list, int id) {
		if (!(list.getAdapter() instanceof HeaderViewListAdapter)) {
			return null;
		}
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		for (int i = 0; i < a.getHeadersCount(); i++) {
			View v = a.getView(i, null, list).findViewById(id);
			if (v != null) {
				return (T) v;
			}
		}
		return null;
	}

	/** The list's last row: its load-more footer. */
	protected static View footer(ListView list) {
		ListAdapter a = list.getAdapter();
		return a.getView(a.getCount() - 1, null, list);
	}

	/** The comments (or answers) of a post, goods or question screen. */
	protected static CommentAdapter comments(Activity detail) {
		return (CommentAdapter) data((ListView) detail.findViewById(R.id.commentlist));
	}

	/** A finger pulls the list down from its top and lets go (the home list takes no touch for its first 3 s). */
	protected static void pull(ListView list) {
		advance(3000);
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 140; y <= 500; y += 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
	}

	// ---- web pages ----

	protected static WebView webView(WebViewActivity web) {
		return ((PullToRefreshWebview) web.findViewById(R.id.pfv_content)).getRefreshableView();
	}

	/** The script interface that the screen's page calls (window.local_obj). */
	protected static InJavaScriptLocalObj pageScript(WebViewActivity web) {
		return (InJavaScriptLocalObj) shadowOf(webView(web)).getJavascriptInterface("local_obj");
	}

	// ---- the camera ----

	/** The device has an SD card and a media store, as a camera intent needs them. */
	protected static void cameraReady() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	/** The device has an SD card and is on wifi. */
	protected static void onWifiWithCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * The camera that screen started for a result takes a photo (a JPEG written where the screen
	 * asked) and answers OK.
	 */
	protected static void takePhoto(Activity screen) throws IOException {
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		out.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", out);
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/**
	 * The device's media store, as far as a camera intent needs it: Android scans the file that an
	 * app of an old target SDK names as the photo's output (its scan_file call, the file's path)
	 * and answers the file's Uri.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
