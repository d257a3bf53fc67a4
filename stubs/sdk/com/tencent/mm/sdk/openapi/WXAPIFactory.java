/*
 * Stand-in for the WeChat SDK's WXAPIFactory: makes the IWXAPI the app talks to.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApiStandIn(context, appId);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApiStandIn(context, appId);
	}
}
