package com.evronix.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evronix.bbs.request.LoginRequest;
import com.evronix.bbs.request.RegistGetIdentifyRequest;
import com.evronix.bbs.request.RegistRequest;
import com.evronix.bbs.response.LoginResponse;
import com.evronix.bbs.response.RegistGetIdentifyResponse;
import com.evronix.bbs.response.RegistResponse;

import org.junit.Test;

/** The plumbing: the app's request classes through HttpUtil to the stand-in server and back. */
public class StandInSmokeTest extends AppTestBase {

	@Test
	public void registerThenLogin() {
		String phone = "13912345678";
		RegistGetIdentifyRequest send = new RegistGetIdentifyRequest();
		send.setMobile(phone);
		send.setType(1);
		RegistGetIdentifyResponse sent = call(send);
		assertEquals(0, sent.getCode());
		String code = smsCode(phone);
		assertNotNull(code);

		RegistRequest regist = new RegistRequest();
		regist.setUsername(phone);
		regist.setPassword("secret12");
		regist.setSend_code(code);
		RegistResponse registered = call(regist);
		assertEquals(registered.getMsg(), 0, registered.getCode());
		assertTrue(registered.getData().getUser_id() > 0);

		LoginRequest wrong = new LoginRequest();
		wrong.setUsername(phone);
		wrong.setPassword("secret13");
		assertNotEquals(0, call(wrong).getCode());

		LoginRequest login = new LoginRequest();
		login.setUsername(phone);
		login.setPassword("secret12");
		LoginResponse loggedIn = call(login);
		assertEquals(loggedIn.getMsg(), 0, loggedIn.getCode());
		assertEquals(registered.getData().getUser_id(), loggedIn.getData().getUser_id());
		assertNotNull(loggedIn.getData().getUser_token());
	}
}
