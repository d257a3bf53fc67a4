/*
 * Stand-in for the WeChat SDK's BaseResp: the answer that reaches the app's IWXAPIEventHandler,
 * with its result code, error text and kind (getType: 1 sign-in, 5 payment).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	/** Result codes of a response. */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String errStr;

	public abstract int getType();
}
