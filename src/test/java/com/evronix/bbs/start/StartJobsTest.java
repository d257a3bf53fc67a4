/*
 * Drives the app's launch through SplashActivity and checks where each kind of start ends up. With
 * nothing stored, the start reaches LoginActivity once the server's answers are saved to
 * preferences. With a stored user, startApp reaches MainActivity, whose five tabs host set
 * activities. With start_up's is_show set to 1 and a saved guide image, the guide pages come
 * first. show and collect walk a screen's visible view tree and print the texts on it.
 */
package com.evronix.bbs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.CircleActivity;
import com.evronix.bbs.activity.FindActivity;
import com.evronix.bbs.activity.FondGoodsActivity;
import com.evronix.bbs.activity.HomePageActivity;
import com.evronix.bbs.activity.LoginActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.SplashActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The app's start from the launcher: SplashActivity asks the server (start_up, the circle
 * categories) and goes on as its answer says. Each landing screen is printed with its texts.
 */
public class StartJobsTest extends AppTestBase {

	@Test
	public void firstStartLandsOnLogin() {
		final SplashActivity splash = startSplash();
		LoginActivity login = follow(splash, LoginActivity.class);
		// Polls instead of asserting at once, because the categories come from a server answer
		// that can land after LoginActivity has started.
		waitUntil("the circle categories stored",
				() -> Util.getPreferenceString(login, "cicrle_tag").contains("备孕"));
		assertEquals("400-800-1234", Util.getPreferenceString(login, "service_phone"));
		show(login);
	}

	@Test
	public void storedUserLandsOnHomeTabAndEveryTabComesUp() {
		MainActivity main = startApp();
		// The tab indexes checked below run 0 to 4: home, circle, goods, find and the web page.
		assertEquals(0, main.getTabHost().getCurrentTab());
		Activity home = tab(main, 0);
		assertTrue(home instanceof HomePageActivity);
		show(main);
		show(home);
		assertTrue(tab(main, 1) instanceof CircleActivity);
		assertTrue(tab(main, 2) instanceof FondGoodsActivity);
		assertTrue(tab(main, 3) instanceof FindActivity);
		assertTrue(tab(main, 4) instanceof WebViewActivity);
	}

	@Test
	public void guidePagesShowOnceAndLeadOnWhenJumped() throws IOException {
		// The seeded start_up answer is edited while holding the store's lock, as every test here
		// does when it touches store().
		synchronized (store()) {
			store().seed.getAsJsonObject("start_up").addProperty("is_show", 1);
		}
		// a guide page that the image download saved on an earlier start
		File saved = new File(Environment.getExternalStorageDirectory(), "evronix_splash");
		saved.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(saved, "1.png"))) {
			// Any decodable PNG serves here; neither its 4x4 size nor its pixels are checked.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		final SplashActivity splash = startSplash();
		final View guide = splash.findViewById(R.id.navigation);
		waitUntil("the guide pages", () -> guide.isShown());
		// While the guide pages show, the splash's own layout rl_main stays GONE.
		assertEquals(View.GONE, splash.findViewById(R.id.rl_main).getVisibility());
		View jump = splash.findViewById(R.id.iv_jump);
		assertTrue(jump.isShown());
		jump.performClick();
		follow(splash, LoginActivity.class);

		// is_show 1 shows the guide on the first start only
		SplashActivity again = startSplash();
		follow(again, LoginActivity.class);
		// The second start still reaches LoginActivity, but the guide view stays GONE this time.
		assertEquals(View.GONE, again.findViewById(R.id.navigation).getVisibility());
	}

	/** Prints the landing screen's class and the texts a user sees on it. */
	private static void show(Activity a) {
		List<String> texts = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), texts);
		// Only MainActivity gets a suffix, its current tab's tag as " (tab <tag>)"; any other
		// screen gets "".
		String tab = a instanceof MainActivity ? " (tab " + ((MainActivity) a).getTabHost().getCurrentTabTag() + ")" : "";
		System.out.println("landed on " + a.getClass().getSimpleName() + tab + ": " + texts);
	}

	private static void collect(View v, List<String> texts) {
		// A view that is INVISIBLE or GONE is skipped with its whole subtree, so a VISIBLE child
		// under a hidden parent is never reached.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out; buttons and edit fields count too, since they are TextViews.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
