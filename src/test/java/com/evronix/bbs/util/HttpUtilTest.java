/*
 * Drives HttpUtil.doPost with the circle-category request's text parameters and checks where the
 * POST lands and what comes back. Every test goes through post(), which blocks on an Outcome latch
 * until HttpUtil's thread calls back, so fields are read only after a callback has run. The
 * bbs.server system property is the shared state: tests set or clear it, and restoreSetting puts
 * the test server's base URL back after each test, so the order the tests run in does not matter.
 */
package com.evronix.bbs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.listener.HttpHandlerCallBack;
import com.evronix.bbs.request.CicleTypeRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** HttpUtil.doPost against the live stand-in server, and the bbs.server setting. */
public class HttpUtilTest extends AppTestBase {

	/** Records what the callback got; it is called on HttpUtil's own thread. */
	private static class Outcome implements HttpHandlerCallBack {
		/**
		 * Either callback counts this down, so post() wakes on success or on failure alike.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		/**
		 * Written on HttpUtil's thread and read on the test thread once the latch opens.
		 */
		volatile String body;
		volatile Throwable error;

		@Override
		public void onSuccess(String result) {
			body = result;
			done.countDown();
		}

		@Override
		public void onError(Throwable e) {
			error = e;
			done.countDown();
		}
	}

	/**
	 * Waits at most 10 seconds, so a callback that never comes fails the test instead of hanging
	 * it.
	 */
	private static Outcome post(String url) throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		Outcome out = new Outcome();
		HttpUtil.doPost(app, new CicleTypeRequest().getTextParams(app), out, url);
		assertTrue("callback within 10 s", out.done.await(10, TimeUnit.SECONDS));
		return out;
	}

	/** The stand-in's get_circle_all_cate answer: the seeded categories. */
	private static void assertCategories(Outcome out) {
		// The error's text is the failure message, so a failed post shows its cause rather than a
		// bare null mismatch.
		assertNull(String.valueOf(out.error), out.error);
		JsonObject reply = JsonParser.parseString(out.body).getAsJsonObject();
		assertEquals(0, reply.get("code").getAsInt());
		// The reply must list exactly as many categories as the seed data holds: three seeded
		// entries give a cate_data array of three.
		assertEquals(store().seedList("circle_categories").size(),
				reply.getAsJsonObject("data").getAsJsonArray("cate_data").size());
	}

	@After
	public void restoreSetting() {
		System.setProperty("bbs.server", server.baseUrl());
	}

	@Test
	public void postWithoutSettingGoesToGivenUrl() throws Exception {
		System.clearProperty("bbs.server");
		// With the property cleared, the given URL is used as it stands.
		assertCategories(post(server.baseUrl() + "/api/"));
	}

	@Test
	public void settingSendsAnotherHostToTheStandIn() throws Exception {
		System.setProperty("bbs.server", server.baseUrl());
		// api.example is not the test server, so getting the seeded categories back shows that the
		// setting replaced the host.
		assertCategories(post("http://api.example/api/"));
	}

	@Test
	public void noServerListeningGivesError() throws Exception {
		// Port 0 lets the system choose a free port. Closing the socket leaves that port with no
		// listener, so the connection is refused.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close(); // nothing listens there now
		System.clearProperty("bbs.server");
		Outcome out = post("http://127.0.0.1:" + port + "/api/");
		assertNull(out.body);
		assertNotNull(out.error);
		assertTrue(String.valueOf(out.error), out.error instanceof ConnectException);
	}
}
