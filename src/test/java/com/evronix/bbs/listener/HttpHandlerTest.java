/*
 * Tests HttpHandler on its own: each handler is built with the application context, a Handler on
 * the main looper and a CicleTypeRequest, then fed a reply body through onSuccess. deliver runs
 * the main looper until it is idle and requires exactly one message, whose what and obj the tests
 * read.
 */
package com.evronix.bbs.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evronix.bbs.AppTestBase;
import com.evronix.bbs.request.CicleTypeRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.CicleTypeResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** HttpHandler: a reply body becomes the request's response class, posted to the screen's Handler. */
@RunWith(AppTestBase.Runner.class)
public class HttpHandlerTest {

	/**
	 * A reply with code 0 and one category, "孕期" with id 3.
	 */
	private static final String REPLY = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"cate_data\":"
			+ "[{\"category_id\":3,\"category_name\":\"孕期\"}]}}";

	private final List<Message> received = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain(msg) copies the message, because the looper recycles the original
			// once handleMessage returns, which would clear its what and obj.
			received.add(Message.obtain(msg));
		}
	};

	private Message deliver(HttpHandler<CicleTypeResponse> h, String body) {
		received.clear();
		h.onSuccess(body);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, received.size());
		return received.get(0);
	}

	@Test
	public void parsedReplyReachesHandlerWithItsObj() {
		Context app = RuntimeEnvironment.getApplication();

		// A parsed reply arrives with what 1 and a CicleTypeResponse as obj; with no tag passed,
		// getObj is null.
		Message m = deliver(new HttpHandler<CicleTypeResponse>(app, handler, new CicleTypeRequest()), REPLY);
		assertEquals(1, m.what);
		CicleTypeResponse r = (CicleTypeResponse) m.obj;
		assertEquals(0, r.getCode());
		assertEquals("孕期", r.getData().getCate_data().get(0).getCategory_name());
		assertNull(r.getObj());

		Object tag = new Object();
		// The tag given to the four-argument constructor comes back from the response's getObj as
		// the same instance.
		m = deliver(new HttpHandler<CicleTypeResponse>(app, handler, new CicleTypeRequest(), tag), REPLY);
		assertEquals(1, m.what);
		assertSame(tag, ((BaseResponse) m.obj).getObj());
	}

	@Test
	public void bodyThatIsNotJsonOrIsEmptyGivesFailure() {
		Context app = RuntimeEnvironment.getApplication();
		// An HTML error page and an empty body both give what -1 and a null obj.
		for (String body : new String[] { "<html>502 Bad Gateway</html>", "" }) {
			Message m = deliver(new HttpHandler<CicleTypeResponse>(app, handler, new CicleTypeRequest()), body);
			assertEquals(body, -1, m.what);
			assertNull(body, m.obj);
		}
	}
}
