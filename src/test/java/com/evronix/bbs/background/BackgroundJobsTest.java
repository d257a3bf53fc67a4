/*
 * Exercises work the app does outside any one screen, against the test server. Each test seeds the
 * server's store or a system property, starts the app logged in, then polls with waitUntil for
 * effects on the application's shadow, the notification manager, shown dialogs, external storage
 * and shared preferences. device() runs before each test, so all of them start on wifi with a
 * card. Where a test checks a started activity, drainStarted first empties the queue, so the next
 * one read is the one the action under test caused.
 */
package com.evronix.bbs.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.HomePageActivity;
import com.evronix.bbs.activity.LoginActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.PostDetailActivity;
import com.evronix.bbs.activity.SplashActivity;
import com.evronix.bbs.broadcast.BroadcastConstant;
import com.evronix.bbs.service.ImageDownLoadService;
import com.evronix.bbs.standin.User;
import com.evronix.bbs.util.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What runs behind the screens: the version check and download (UpdateService), push messages
 * (GeTuiBroadcastReceiver, NotifyclickReceiver), the start-up ad images (ImageDownLoadService),
 * the statistics (DataAnalysisUtil), the location (BaiDuLocation), the service call and the
 * home-screen shortcut. The device has an SD card and is on wifi.
 */
public class BackgroundJobsTest extends AppTestBase {
	private static final String PHONE = "13800000020";
	private Application app;

	@Before
	public void device() {
		app = RuntimeEnvironment.getApplication();
		onWifiWithCard();
	}

	@Test
	public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
		// The bytes are arbitrary; the test only compares them with the downloaded file.
		byte[] apk = "PK release 2".getBytes(StandardCharsets.UTF_8);
		synchronized (store()) {
			JsonObject version = store().seed.getAsJsonObject("app_version");
			// Version 2 is above the versioncode 1 the app reports in its statistics, so an update
			// is due.
			version.addProperty("version_code", 2);
			JsonArray info = new JsonArray();
			info.add("修复若干问题");
			version.add("update_infor", info);
			store().files.put("/files/app/bbs.apk", apk);
		}
		startApp(PHONE);
		waitUntil("the update offered", () -> shown("发现新版本") != null);
		Dialog offer = shown("发现新版本");
		// Each line of update_infor is shown followed by a newline.
		assertNotNull(findText(offer.getWindow().getDecorView(), "修复若干问题\n"));
		File file = new File(Environment.getExternalStorageDirectory(), "bbs.apk");
		// The file on the card is checked right after the offer appeared and must already hold the
		// served bytes.
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

		drainStarted();
		findText(offer.getWindow().getDecorView(), "立即安装").performClick();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at that same file by its absolute path.
		assertEquals(file.getAbsolutePath(), install.getData().getPath());
	}

	@Test
	public void downloadedUpdateIsOfferedAgainWithoutFetchingIt() {
		synchronized (store()) {
			store().seed.getAsJsonObject("app_version").addProperty("version_code", 2);
			store().files.put("/files/app/bbs.apk", new byte[] { 'P', 'K' });
		}
		startApp(PHONE);
		waitUntil("the update offered", () -> shown("发现新版本") != null);
		findText(shown("发现新版本").getWindow().getDecorView(), "以后再说").performClick();
		synchronized (store()) {
			// With the file gone from the server, a second download could not succeed, so the next
			// offer must come from the copy on the card.
			store().files.clear();
		}

		follow(startSplash(), MainActivity.class);
		waitUntil("the update offered again", () -> shown("发现新版本") != null);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "bbs.apk").exists());
	}

	@Test
	public void versionNotNewerIsNotOfferedAndTheCheckEnds() {
		startApp(PHONE);
		// The cancel broadcast marks the end of a check that found the seeded version not newer.
		waitUntil("the check ended", () -> sent(BroadcastConstant.VERSION_UPDATE_CANCEL) > 0);
		// Runs whatever the main looper still holds, so a late dialog would be seen.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shown("发现新版本"));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "bbs.apk").exists());
		// The check's service connection has been unbound once the check ended.
		assertFalse(shadowOf(app).getUnboundServiceConnections().isEmpty());
	}

	@Test
	public void pushBecomesNotificationAndItsTapOpensThePost() throws Exception {
		startApp(PHONE);
		String payload = "{\"type\":2,\"key\":\"4321\",\"title\":\"你的帖子有新回复\",\"content\":\"快去看看吧\","
				+ "\"layout\":1,\"title_color\":\"#ff4a9b\",\"content_color\":\"#333333\"}";
		// The message id varies with the clock, so each delivery carries its own.
		assertTrue(PushManager.getInstance().deliver(app, "task-1", "msg-" + SystemClock.uptimeMillis(),
				payload.getBytes(StandardCharsets.UTF_8)));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitUntil("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("你的帖子有新回复", n.tickerText.toString());
		// Inflating the notification's RemoteViews shows the style1 layout that layout 1 selects.
		View view = n.contentView.apply(app, new FrameLayout(app));
		TextView title = (TextView) view.findViewById(R.id.getui_notification_style1_title);
		assertEquals("你的帖子有新回复", title.getText().toString());
		// This is #ff4a9b with full alpha added.
		assertEquals(0xffff4a9b, title.getCurrentTextColor());
		assertEquals("快去看看吧",
				((TextView) view.findViewById(R.id.getui_notification_style1_content)).getText().toString());
		// a later push does not take over the first one's tap
		assertTrue(PushManager.getInstance().deliver(app, "task-2", "msg-" + SystemClock.uptimeMillis(),
				"{\"type\":2,\"key\":\"999\",\"title\":\"另一条\",\"content\":\"又一条\"}".getBytes(StandardCharsets.UTF_8)));
		waitUntil("the second notification", () -> shadowOf(nm).getAllNotifications().size() == 2);

		drainStarted();
		// Tapping the first notification opens MainActivity, which, once set up, opens the post
		// from that push's key, 4321, not the 999 of the later one.
		n.contentIntent.send();
		Intent opened = nextStartedByApp();
		assertStarted(opened, MainActivity.class);
		Robolectric.buildActivity(MainActivity.class, opened).setup();
		Intent page = nextStartedByApp();
		assertStarted(page, PostDetailActivity.class);
		assertEquals(4321, page.getIntExtra("post_id", 0));
		// The stored push message is emptied once it was used.
		assertEquals("", SharedPreferencesUtil.getStringValueByKey("getuiMessage", ""));
	}

	@Test
	public void pushTappedWhenLoggedOutOpensLoginAndKeepsThePage() throws Exception {
		startApp(PHONE);
		// The server no longer accepts her session, so the tap below finds her logged out.
		endSessions();
		String payload = "{\"type\":2,\"key\":\"4321\",\"title\":\"新回复\",\"content\":\"快去看看吧\",\"layout\":0}";
		PushManager.getInstance().deliver(app, "task-2", "msg-" + SystemClock.uptimeMillis(),
				payload.getBytes(StandardCharsets.UTF_8));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitUntil("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// Layout 0 gives the default notification view.
		assertEquals(R.layout.notification_view_default, n.contentView.getLayoutId());

		drainStarted();
		n.contentIntent.send();
		assertStarted(nextStartedByApp(), LoginActivity.class);
		// The whole payload waits in getuiMessage for after the login.
		assertEquals(payload, SharedPreferencesUtil.getStringValueByKey("getuiMessage", ""));
	}

	@Test
	public void adImagesOfStartUpLandInTheCache() throws Exception {
		String[] urls = { server.baseUrl() + "/img/ad-1.png", server.baseUrl() + "/img/ad-2.png" };
		synchronized (store()) {
			JsonArray tutorials = new JsonArray();
			for (String url : urls) {
				tutorials.add(url);
			}
			store().seed.getAsJsonObject("start_up").add("tutorials", tutorials);
		}
		startApp(PHONE);
		// Services the app started are popped one by one, skipping the others, until the image
		// service is found.
		Intent started = shadowOf(app).getNextStartedService();
		while (started != null && !ImageDownLoadService.class.getName().equals(started.getComponent().getClassName())) {
			started = shadowOf(app).getNextStartedService();
		}
		assertNotNull("the image service started", started);
		// Robolectric does not run started services by itself, so the service is built and given
		// one start command with start id 1.
		final ImageDownLoadService service = Robolectric.buildService(ImageDownLoadService.class, started)
				.create().startCommand(0, 1).get();
		// The service stops itself once its downloads are done.
		waitUntil("the images fetched", () -> shadowOf(service).isStoppedBySelf());
		for (String url : urls) {
			// Each image is cached under IMAGE_PATH with the URL-encoded URL as its file name.
			File image = new File(ImageDownLoadService.IMAGE_PATH + URLEncoder.encode(url, "UTF-8"));
			assertTrue(image.getName(), image.length() > 0);
		}
	}

	@Test
	public void statisticsReachTheServerInBatches() {
		startApp(PHONE);
		// The start-up record goes out at once, while HomePageActivity's view is only kept in the
		// cache, as the class name followed by |0|.
		waitUntil("the start-up record sent", () -> analytics().contains("\"action\":\"startup\""));
		// the screens seen since are kept on the device and go in the next batch, 2 minutes on
		assertTrue(cached().contains(HomePageActivity.class.getName() + "|0|"));
		assertFalse(analytics().contains(HomePageActivity.class.getName()));
		// Two minutes on the clock bring the next batch, after which the sent records leave the
		// cache.
		advance(2 * 60 * 1000);
		waitUntil("the views sent", () -> analytics().contains(HomePageActivity.class.getName() + "|0|"));
		waitUntil("the sent records dropped", () -> cached().isEmpty());
		synchronized (store()) {
			// The first record of the first batch the server received.
			JsonObject first = store().analytics.get(0).getAsJsonArray().get(0).getAsJsonObject();
			assertEquals("android", first.get("platform").getAsString());
			assertEquals(1, first.get("versioncode").getAsInt());
		}
	}

	@Test
	public void locationGoesToTheServer() {
		// Latitude and longitude, then province, city and district; the property is cleared in
		// finally so no other test inherits it.
		System.setProperty("bbs.location", "23.1291,113.2644,广东省,广州市,天河区");
		try {
			startApp(PHONE);
			final User u = user(PHONE);
			waitUntil("the address stored", () -> {
				synchronized (store()) {
					return store().find("addresses", "user_id", u.id) != null;
				}
			});
			synchronized (store()) {
				JsonObject row = store().find("addresses", "user_id", u.id);
				// The server row holds longitude first, then latitude.
				assertEquals("113.2644,23.1291", row.get("location").getAsString());
				assertEquals("广东省,广州市,天河区", row.get("address").getAsString());
			}
		} finally {
			System.clearProperty("bbs.location");
		}
	}

	@Test
	public void callAsksBeforeDialling() {
		MainActivity main = startApp(PHONE);
		drainStarted();
		pageScript(mine(main)).callPhone();
		Dialog ask = shown("联系客服");
		assertNotNull(findText(ask.getWindow().getDecorView(), "点击拨打电话:400-800-1234"));
		// Nothing is dialled while the question is open, nor after cancel.
		assertNull(shadowOf(app).getNextStartedActivity());
		findText(ask.getWindow().getDecorView(), "取消").performClick();
		assertNull(shadowOf(app).getNextStartedActivity());

		pageScript(mine(main)).callPhone();
		// Confirming starts ACTION_CALL with the tel: URI of the number shown.
		findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-800-1234", call.getDataString());
	}

	@Test
	public void shortcutIsAskedForOnTheFirstStartOnly() {
		SplashActivity first = startSplash();
		assertEquals(1, sent("com.android.launcher.action.INSTALL_SHORTCUT"));
		Intent shortcut = null;
		// Keeps the last matching broadcast; there is only one, as checked above.
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
				shortcut = i;
			}
		}
		assertEquals(app.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertStarted(launch, SplashActivity.class);
		// The first splash screen still goes on to the login screen.
		follow(first, LoginActivity.class);

		follow(startSplash(), LoginActivity.class);
		// The second start sent no further shortcut request.
		assertEquals(1, sent("com.android.launcher.action.INSTALL_SHORTCUT"));
	}

	// ---- helpers ----

	/** How many broadcasts with this action the app has sent. */
	private int sent(String action) {
		// Counts over every broadcast recorded since the test began, not just new ones.
		int n = 0;
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(i.getAction())) {
				n++;
			}
		}
		return n;
	}

	/** The next activity that the app starts, waiting for the server's answers. */
	private Intent nextStartedByApp() {
		// A one-slot array holds the result because the lambda can only capture final locals. Each
		// poll pops one started activity, so the first one found is the one returned.
		final Intent[] next = new Intent[1];
		waitUntil("a screen started", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Empties the queue of started activities. */
	private void drainStarted() {
		// Popping returns null once the queue is empty.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// dropped
		}
	}

	/** The showing dialog that holds a text, or null. */
	private static Dialog shown(String text) {
		// Matches the text anywhere in the dialog's window.
		return shownDialog(d -> findText(d.getWindow().getDecorView(), text) != null);
	}

	/** The statistics records kept on the device, not yet sent. */
	private String cached() {
		// Empty when nothing is waiting to be sent.
		return app.getSharedPreferences("data_analysis_cache", Context.MODE_PRIVATE).getString("data_analysis", "");
	}
}
