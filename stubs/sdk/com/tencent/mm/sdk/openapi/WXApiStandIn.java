/*
 * Stand-in for the WeChat SDK's IWXAPI implementation. No WeChat app is asked: a request is
 * answered at once as a user would answer it, by starting the app's
 * {@code <package>.wxapi.WXEntryActivity} with the answer in its extras, as WeChat does.
 * A sign-in is granted, with a code made from the app id and the request's state handed back; a
 * payment is not paid: it answers "user cancelled".
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

class WXApiStandIn implements IWXAPI {

	private static final String EXTRA_TYPE = "wxapi_resp_type";
	private static final String EXTRA_ERR_CODE = "wxapi_resp_errcode";
	private static final String EXTRA_ERR_STR = "wxapi_resp_errstr";
	private static final String EXTRA_CODE = "wxapi_auth_code";
	private static final String EXTRA_STATE = "wxapi_auth_state";
	private static final String EXTRA_PREPAY_ID = "wxapi_pay_prepayid";

	private final Context context;
	private String appId;

	WXApiStandIn(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (appId == null) {
			return false;
		}
		Intent intent = new Intent();
		if (req instanceof SendAuth.Req) {
			SendAuth.Req auth = (SendAuth.Req) req;
			intent.putExtra(EXTRA_TYPE, 1);
			intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			intent.putExtra(EXTRA_CODE, UUID.nameUUIDFromBytes(("wx-auth:" + appId + ":" + auth.scope).getBytes())
					.toString().replace("-", ""));
			intent.putExtra(EXTRA_STATE, auth.state);
		} else if (req instanceof PayReq) {
			intent.putExtra(EXTRA_TYPE, 5);
			intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
			intent.putExtra(EXTRA_ERR_STR, "cancel");
			intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
		} else {
			return false;
		}
		// The app declares only wxapi.WXEntryActivity, so every answer comes back there.
		String pkg = context.getPackageName();
		intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
			return false;
		}
		BaseResp resp;
		if (intent.getIntExtra(EXTRA_TYPE, 0) == 1) {
			SendAuth.Resp auth = new SendAuth.Resp();
			auth.code = intent.getStringExtra(EXTRA_CODE);
			auth.state = intent.getStringExtra(EXTRA_STATE);
			resp = auth;
		} else {
			resp = new PayResp();
		}
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
		handler.onResp(resp);
		return true;
	}
}
