/*
 * Stand-in for the WeChat SDK's IWXAPI: registers the app, sends it requests (sign-in, payment)
 * and reads the answers back out of the intent that starts the app's wxapi.WXEntryActivity.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
