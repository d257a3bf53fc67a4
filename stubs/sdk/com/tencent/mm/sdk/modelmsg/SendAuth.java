/*
 * Stand-in for the WeChat SDK's SendAuth: the sign-in request (scope, state) and its response,
 * which carries the authorization code that the app trades for a token and the request's state.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	public static class Resp extends BaseResp {
		public String code;
		public String state;

		@Override
		public int getType() {
			return 1;
		}
	}
}
