/*
 * Receives callbacks from the WeChat SDK. Each launching or new intent is passed to handleIntent,
 * which calls back onReq or onResp on this activity. A successful response whose cast to an auth
 * response succeeds is broadcast within the app as a login code and state. Every response ends by
 * finishing the activity.
 */
package com.evronix.bbs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evronix.bbs.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private static final String TAG = "WXEntryActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// api is set here first because onNewIntent reuses it.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Keeps getIntent returning the latest intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// The fallback text "errCode--errStr" remains for codes the switch does not map.
		String result = new StringBuilder().append(resp.errCode).append("--").append(resp.errStr).toString();
		Log.i("print", "WXEntryActivity errCode = " + resp.errCode);
		Log.i("print", "resp.getType()=" + resp.getType());
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "分享成功";
			try {
				// A response of another type makes this cast throw, which the catch absorbs.
				SendAuth.Resp response = (SendAuth.Resp) resp;
				if (response != null) {
					String code = response.code;

					Intent intent = new Intent();
					intent.setAction("ACTION_WEIXIN_LOGIN_CODE");
					// Limits delivery to receivers in this app.
					intent.setPackage(getPackageName());
					intent.putExtra("code", code.toString());
					intent.putExtra("state", response.state);
					sendBroadcast(intent);
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "取消分享";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "授权失败";
			break;
		default:
			break;
		}
		// Only type 2 shows the result text; type 1 shows nothing.
		if (1 == resp.getType()) {

		} else if (2 == resp.getType()) {
			ToastUtil.longToast(this, result);
		}
		finish();
	}
}
