/*
 * Each test signs in as PHONE, through loggedIn or startApp, and drives screens by taps, wheel
 * drags, page-script calls and dialog picks. It then checks both the UI (views, toasts, dialogs,
 * activity results) and the rows that store() keeps, reading those rows inside
 * synchronized(store()). Server answers arrive after the triggering action, so the tests wait with
 * waitUntil or waitForToast before asserting on them. The helpers at the end open the gold screen,
 * find the push checkbox, probe push delivery, drag a wheel and pick items from dialog sheets.
 */
package com.evronix.bbs.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.AddressManageActivity;
import com.evronix.bbs.activity.CommunityActivity;
import com.evronix.bbs.activity.GoldSignActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.MomStatusActivity;
import com.evronix.bbs.activity.MyBabyActivity;
import com.evronix.bbs.activity.SystemSettingActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.request.GoldSignRequest;
import com.evronix.bbs.standin.User;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's own data, from the app's start against the stand-in server: her status and baby,
 * her address, the daily sign-in, a user's community, her avatar and the settings.
 */
public class UserDataJobsTest extends AppTestBase {
	/**
	 * The account every test acts as; the community test registers further numbers beside it.
	 */
	private static final String PHONE = "13700000001";

	@Test
	public void momStatusAndBabyAreKeptForTheNextStart() {
		loggedIn(PHONE);
		// After loggedIn, a start from the splash lands on the status screen; the last line of
		// this test shows it no longer does once a status is saved.
		MomStatusActivity mom = follow(startSplash(), MomStatusActivity.class);
		tap(mom, R.id.txt_children);
		MyBabyActivity baby = follow(mom, MyBabyActivity.class);
		assertTrue(baby.findViewById(R.id.rl_sex_view).isShown());

		// the birthday: one year back on the year wheel; the sex: a girl
		tap(baby, R.id.rl_baby_birthday);
		// One row down on the year wheel is one year earlier; the month and day wheels are not
		// touched, so they keep today's values.
		drag(baby.findViewById(R.id.wv_baby_year), 1);
		// Calendar months are 0-based, hence the +1, and nothing is zero-padded: month 3, day 7
		// become "3" and "7", not "03" and "07".
		Calendar today = Calendar.getInstance();
		String birthday = (today.get(Calendar.YEAR) - 1) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
				+ today.get(Calendar.DATE);
		assertEquals(String.valueOf(today.get(Calendar.YEAR) - 1), text(baby, R.id.txt_baby_year));
		tap(baby, R.id.img_sex_girl);
		tap(baby, R.id.txt_save_birthday);
		follow(baby, MainActivity.class);

		User u = user(PHONE);
		// After the children choice the server holds status 3, and the girl button stores sex "2".
		synchronized (store()) {
			assertEquals(3, u.status);
			assertEquals(birthday, u.babyBirthday);
			assertEquals("2", u.babySex);
		}
		// the next start goes past the status screen
		follow(startSplash(), MainActivity.class);
	}

	@Test
	public void addressIsPickedByProvinceCityAndArea() {
		MainActivity main = startApp(PHONE);
		WebViewActivity mine = mine(main);
		// the mine page's script asks for the address editor
		pageScript(mine).editAddress();
		AddressManageActivity address = follow(mine, AddressManageActivity.class);
		// The sheets come one after another, each once the previous pick is made, so the order
		// province, city, area is needed.
		pick("选择省份", "广东省");
		pick("选择城市", "广州市");
		pick("选择区县", "天河区");
		// Saving finishes the activity, so isFinishing marks that the server answer was handled.
		waitUntil("the address saved", () -> address.isFinishing());
		assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
		// its result reloads the page that asked
		shadowOf(mine).receiveResult(address.getIntent(), shadowOf(address).getResultCode(),
				shadowOf(address).getResultIntent());
		// Exactly one reload: the result reaches the asking page once.
		assertEquals(1, shadowOf(webView(mine)).getReloadInvocations());
		synchronized (store()) {
			JsonObject row = store().find("addresses", "user_id", user(PHONE).id);
			// The region code is checked along with the three names.
			assertEquals(440106, row.get("region_code").getAsInt());
			assertEquals("广东省", row.get("province_name").getAsString());
			assertEquals("广州市", row.get("city_name").getAsString());
			assertEquals("天河区", row.get("area_name").getAsString());
		}
	}

	@Test
	public void dailySignInRaisesGoldAndDays() {
		MainActivity main = startApp(PHONE);
		final GoldSignActivity gold = openGold(main);
		// A new account starts at 0 gold.
		assertEquals("0", text(gold, R.id.my_glod));
		tap(gold, R.id.sign_text);
		// The button turns disabled only once the sign-in answer is handled, so this wait keeps
		// the toast check from running early.
		waitUntil("the sign-in", () -> !gold.findViewById(R.id.sign_text).isEnabled());
		// Each sign-in adds 5, which matches the "5" gold on reopening and the credit of 5 in the
		// next test.
		assertEquals("签到成功\n金币+5！", ShadowToast.getTextOfLatestToast());
		assertEquals("领取金币成功", text(gold, R.id.sign_text));

		// opened again: the gold has risen and today is done
		final GoldSignActivity again = openGold(main);
		assertEquals("5", text(again, R.id.my_glod));
		assertFalse(again.findViewById(R.id.sign_text).isEnabled());
		// The mine page, as last loaded, also shows the new gold of 5.
		assertTrue(page(shadowOf(webView(mine(main))).getLastLoadedUrl()).contains("金币：5"));
		synchronized (store()) {
			assertEquals(1, user(PHONE).signDays);
		}
	}

	@Test
	public void secondSignInOnTheSameDayIsRefused() {
		MainActivity main = startApp(PHONE);
		GoldSignActivity gold = openGold(main);
		// signed in meanwhile from another screen
		GoldSignRequest elsewhere = new GoldSignRequest();
		elsewhere.setMethodname("signin_get_credit");
		assertEquals(0, call(elsewhere).getCode());
		tap(gold, R.id.sign_text);
		waitForToast("今天已经签到过了，明天再来吧");
		synchronized (store()) {
			// The totals still reflect a single sign-in (5 credit, 1 day), so the refused tap
			// added nothing.
			assertEquals(5, user(PHONE).credit);
			assertEquals(1, user(PHONE).signDays);
		}
	}

	@Test
	public void communityListsHelpfulMothersAndFollowsOne() {
		// helper gets status 3, a birthday and one answer, so she shows in the list with the
		// birthday asserted below.
		User helper = registerUser("13700000002", PW);
		synchronized (store()) {
			helper.status = 3;
			helper.babyBirthday = "2023-5-1";
			JsonObject answer = new JsonObject();
			answer.addProperty("answer_id", store().newId());
			answer.addProperty("question_id", store().newId());
			answer.addProperty("user_id", helper.id);
			answer.addProperty("content", "多喝温水");
			answer.addProperty("create_at", "2024-01-01 10:00:00");
			store().table("answers").add(answer);
			// twenty more answered once each: more than one page of 20
			for (int i = 0; i < 20; i++) {
				JsonObject more = answer.deepCopy();
				more.addProperty("answer_id", store().newId());
				// The numbers run from "13710000010" to "13710000029", twenty distinct
				// eleven-digit phones, each with one answer, which makes 21 listed users.
				more.addProperty("user_id", store().addUser("137100000" + (10 + i), PW, "妈妈" + i).id);
				store().table("answers").add(more);
			}
		}
		MainActivity main = startApp(PHONE);
		CommunityActivity.launch(main, "get_all_offer_user", 0);
		CommunityActivity community = follow(main, CommunityActivity.class);
		assertEquals("智囊团", text(community, R.id.topbar_title));
		final ListView list = (ListView) community.findViewById(R.id.hostProcict_list);
		// The list holds header and footer views, so data rows exist only once the count exceeds
		// those two counts.
		waitUntil("the community", () -> list.getAdapter() != null
				&& list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// Position getHeaderViewsCount() is the first data row, which is expected to be helper's.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals(helper.nickname, text(row, R.id.txt_nickname));
		assertEquals("2023-5-1", text(row, R.id.txt_baby_birthday));
		View interest = row.findViewById(R.id.imgbtn_interest);
		// The tag names the action the button sends: "set_follow_in" before the follow,
		// "set_follow_out" after it.
		assertEquals("set_follow_in", interest.getTag());
		interest.performClick();
		waitUntil("the follow", () -> {
			synchronized (store()) {
				// A follows row keeps the followed user in follow_id and the follower in user_id.
				JsonObject f = store().find("follows", "follow_id", helper.id);
				return f != null && f.get("user_id").getAsLong() == user(PHONE).id;
			}
		});
		// The row view is rebuilt from the adapter on each poll, so the new tag is read after the
		// list refreshes.
		waitUntil("the button turned", () -> "set_follow_out".equals(
				list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
				.findViewById(R.id.imgbtn_interest).getTag()));

		// Tapping the footer loads the next page; 21 rows means the 20 of page one plus the 1 left
		// over.
		footer(list).performClick();
		waitUntil("the next page below the first", () -> list.getAdapter().getCount()
				== list.getHeaderViewsCount() + 21 + list.getFooterViewsCount());
		// helper still comes first, so the next page was added below the first instead of
		// replacing it.
		assertEquals(helper.nickname, text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list),
				R.id.txt_nickname));
	}

	@Test
	public void avatarTakenWithTheCameraGoesUp() throws Exception {
		// The camera is set up before the app starts.
		cameraReady();
		MainActivity main = startApp(PHONE);
		WebViewActivity mine = mine(main);
		pageScript(mine).showAddPhotoPopWindow(false);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
		takePhoto(mine);
		waitForToast("保存成功");
		synchronized (store()) {
			String avatar = user(PHONE).avatar;
			assertNotNull(avatar);
			// The avatar is a URL that begins with store().baseUrl; cutting that prefix off, e.g.
			// baseUrl + "/files/a.png" giving "/files/a.png", yields the key under which the
			// uploaded bytes are kept.
			assertTrue(avatar, store().files.containsKey(avatar.substring(store().baseUrl.length())));
		}
	}

	@Test
	public void pushIsTurnedOffAndOnInTheSettings() {
		MainActivity main = startApp(PHONE);
		// push() is true only while delivery reaches the app, so it tells whether push is running.
		assertTrue("push runs after the start", push());
		CheckBox receive = pushBox(settings(main));
		assertTrue(receive.isChecked());
		// Unchecking stops push at once, before any restart.
		receive.performClick();
		assertFalse("push stopped", push());
		// the choice holds on the next start
		main = follow(startSplash(), MainActivity.class);
		assertFalse(push());
		receive = pushBox(settings(main));
		assertFalse(receive.isChecked());
		receive.performClick();
		assertTrue("push started again", push());
	}

	@Test
	public void cacheIsClearedInTheSettings() throws Exception {
		MainActivity main = startApp(PHONE);
		String url = server.baseUrl() + "/img/seen.png";
		DiskCache cache = ImageLoader.getInstance().getDiskCache();
		// An entry is saved under a server image URL, so the clear must delete a real cached file.
		cache.save(url, new ByteArrayInputStream(new byte[] { 1, 2, 3 }), null);
		assertTrue(cache.get(url).exists());
		SystemSettingActivity settings = settings(main);
		tap(settings, R.id.settingsmenu_clean_cache);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定要清除缓存吗？", text(ask, R.id.dialog_message));
		ask.findViewById(R.id.dialog_btn_ok).performClick();
		// OK both clears the cache and closes the dialog.
		assertFalse(ask.isShowing());
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		assertFalse(cache.get(url).exists());
	}

	@Test
	public void settingsOfferANewerVersion() {
		MainActivity main = startApp(PHONE);
		// a newer release on the server, the phone on wifi with its card in
		synchronized (store()) {
			store().seed.getAsJsonObject("app_version").addProperty("version_code", 2);
			store().seed.getAsJsonObject("app_version").getAsJsonArray("update_infor").add("修复问题");
			store().files.put("/files/app/bbs.apk", new byte[] { 'P', 'K', 3, 4 });
		}
		onWifiWithCard();
		SystemSettingActivity settings = settings(main);
		View update = settings.findViewById(R.id.settingsmenu_update);
		final TextView info = (TextView) update.findViewById(R.id.widget_menuitem_info);
		// The version check is answered after the settings screen opens, so the info text is
		// polled.
		waitUntil("the newer version", () -> info.getText().toString().startsWith("有新版本"));
		assertTrue(update.findViewById(R.id.widget_menuitem_arrow).isShown());
		tap(settings, R.id.settingsmenu_update);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertNotNull(findText(offer.getWindow().getDecorView(), "发现新版本"));
	}

	@Test
	public void preparingForPregnancyIsSavedAtOnceAndEarnsTheProfileGold() {
		loggedIn(PHONE);
		MomStatusActivity mom = follow(startSplash(), MomStatusActivity.class);
		// This choice leads straight to MainActivity, without the baby screen the children choice
		// opens.
		tap(mom, R.id.txt_for_pregnant);
		MainActivity main = follow(mom, MainActivity.class);
		synchronized (store()) {
			assertEquals(1, user(PHONE).status);
		}
		GoldSignActivity gold = openGold(main);
		// The profile's gold task counts as done, with 20 gold already on the account.
		assertEquals("20", text(gold, R.id.my_glod));
		assertEquals("已完成", text(gold, R.id.info_status));
	}

	// ---- helpers ----

	private static GoldSignActivity openGold(MainActivity main) {
		// The page script asks for the gold screen, and follow then picks it up from the same mine
		// activity.
		pageScript(mine(main)).goldSign();
		final GoldSignActivity gold = follow(mine(main), GoldSignActivity.class);
		// The sign button shows gold text only once the gold info is loaded, so callers can read
		// my_glod right away.
		waitUntil("the gold", () -> text(gold, R.id.sign_text).contains("金币"));
		return gold;
	}

	private static CheckBox pushBox(SystemSettingActivity settings) {
		// The checkbox sits inside the settings row's own menu-item widget, so it is found through
		// settingsmenu_msg.
		return (CheckBox) settings.findViewById(R.id.settingsmenu_msg)
				.findViewById(R.id.widget_menuitem_checkbox);
	}

	/** Whether a push message reaches the app now (the push stand-in delivers only while it runs). */
	private static boolean push() {
		// The uptime in the message id keeps successive probes distinct.
		return PushManager.getInstance().deliver(RuntimeEnvironment.getApplication(), "task",
				"msg-" + SystemClock.uptimeMillis(), "{}".getBytes());
	}

	/** Drags a wheel down by rows (earlier items), lets it go and waits until it rests. */
	private static void drag(View wheel, int rows) {
		// A row is 36dp in pixels: at density 2 that is 72px.
		float row = 36 * wheel.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		float y = 100;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// The move covers the full rows plus a fifth of a row: one row at density 2 gives 72 +
		// 14.4, ending at y 186.4.
		y += row * rows + row / 5;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y, 0));
		// Lets one simulated second pass so the wheel comes to rest before its value is read.
		advance(1000);
	}

	/** Waits for the sheet titled title and taps its item named item. */
	private static void pick(final String title, String item) {
		waitUntil("the sheet " + title, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// The latest dialog counts only once it shows and contains the title, since an earlier
			// sheet may still be the latest.
			return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), title) != null;
		});
		View v = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
		// A missing item fails with the sheet's title in the message, not with a null tap.
		assertNotNull(item + " is not in the sheet " + title, v);
		v.performClick();
	}
}
