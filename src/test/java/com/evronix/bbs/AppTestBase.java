package com.evronix.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.BaseRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.standin.StandInServer;
import com.evronix.bbs.standin.Store;
import com.evronix.bbs.util.HttpUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
