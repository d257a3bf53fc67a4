/*
 * Test hook of the WeChat stand-in: a payment answers "user cancelled" unless a test sets the
 * result of the next one here.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXPayStandIn {

	private static Integer nextResult;

	private WXPayStandIn() {
	}

	/** The errCode that the next PayReq answers with (BaseResp.ErrCode.ERR_OK for paid). */
	public static synchronized void setNextResult(int errCode) {
		nextResult = errCode;
	}

	/** The result for the payment being answered now; the test's setting is used once. */
	static synchronized int takeResult() {
		int result = nextResult != null ? nextResult : BaseResp.ErrCode.ERR_USER_CANCEL;
		nextResult = null;
		return result;
	}
}
