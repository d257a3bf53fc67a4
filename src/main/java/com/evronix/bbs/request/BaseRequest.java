/*
 * Base for every API request here: a subclass names the server method, the response class and a
 * JSON parameter string, and getTextParams wraps that JSON with app, device and network fields
 * into one list of form pairs. The list is rebuilt on each call, and building it reads and writes
 * shared state: a static cached signature and a first-launch preference flag.
 */
package com.evronix.bbs.request;

import android.content.Context;
import android.os.Build;

import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.MD5;
import com.evronix.bbs.util.SharedPreferencesUtil;
import com.evronix.bbs.util.StringUtil;
import com.evronix.bbs.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseRequest<T extends BaseResponse> {
	
	public abstract Class<T> getResponseClass();
	
	public abstract String getApiMethodName();
	
	/**
	 * Subclasses return their parameters as a JSON string; null or an empty string means no params
	 * pair is sent.
	 */
	protected abstract String setParams();
	
	public List<NameValuePair> getTextParams(Context context) {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>();
		String method = getApiMethodName();
		// Time is sent in whole seconds, e.g. 12345678 ms becomes 12345.
		long curTime = System.currentTimeMillis() / 1000;
		
		String appKey = "YOUR_APP_KEY";
		apiParams.add(new BasicNameValuePair("app_key", appKey));
		
		// app_sign = md5(device id + app secret), computed once and cached
		if(StringUtil.isStringEmpty(WebViewActivity.signStr)){
			// The cache lives in a static field on WebViewActivity, so every request in the
			// process shares it, and it is not redone if BbsApplication.iemiCode changes later.
			String tempData = new StringBuilder().append(BbsApplication.iemiCode).append("YOUR_APP_SECRET").toString();
			WebViewActivity.signStr = MD5.getMessageDigest(tempData.getBytes());
		}
		apiParams.add(new BasicNameValuePair("app_sign", WebViewActivity.signStr));
		
		apiParams.add(new BasicNameValuePair("app_name", "shop_android"));
		
		apiParams.add(new BasicNameValuePair("app_version", new StringBuilder()
				.append(Util.getAppVersionCode(context)).toString()));
		apiParams.add(new BasicNameValuePair("client", "android"));
		
		apiParams.add(new BasicNameValuePair("imei", Util.getImeiNumber(context)));		
		apiParams.add(new BasicNameValuePair("mac", Util.getMacAddresses(context)));
		apiParams.add(new BasicNameValuePair("ditch_number", Util
				.getMetaDataValue(context, "UMENG_CHANNEL", "1000")));
		apiParams.add(new BasicNameValuePair("user_uuid", Util
				.getPreferenceString(context, "USER_UUID")));
		
		String netinfo = "";
		// On Wi-Fi, net is the literal WIFI; otherwise it is whatever HttpUtil.getNetworkType
		// reports.
		if (HttpUtil.isWifi(context)) {
			netinfo = "WIFI";
		} else {
			netinfo = HttpUtil.getNetworkType(context);
		}
		apiParams.add(new BasicNameValuePair("net", netinfo)); //network
		apiParams.add(new BasicNameValuePair("timestamp", String.valueOf(curTime)));
		apiParams.add(new BasicNameValuePair("device_id", BbsApplication.iemiCode));
		apiParams.add(new BasicNameValuePair("method", method));
		apiParams.add(new BasicNameValuePair("mobile_brand", Build.MANUFACTURER));
		apiParams.add(new BasicNameValuePair("mobile_operator", HttpUtil.getOperatorName(context)));
		apiParams.add(new BasicNameValuePair("screen_size", Util.getPreferenceString(context, "screen")));	
		apiParams.add(new BasicNameValuePair("client", "android"));
		apiParams.add(new BasicNameValuePair("mobile_model", Build.MODEL));
		apiParams.add(new BasicNameValuePair("system_version", Build.VERSION.RELEASE));
		apiParams.add(new BasicNameValuePair("cid", SharedPreferencesUtil.getStringValueByKey("clientid", "clientid")));
	
		String apiParamStr = setParams();
		if(apiParamStr != null && !apiParamStr.equals("")){
		    apiParams.add(new BasicNameValuePair("params", apiParamStr));
		}

		String channelName = Util.getMetaDataValue(context, "UMENG_CHANNEL", "1000");

		// With no UMENG_CHANNEL meta-data the channel falls back to 1000, giving frm =
		// android_1000.
		String from = "android_" + channelName; 
		
		apiParams.add(new BasicNameValuePair("frm", from));
		
		// FIRST_LOAD defaults to true, so the first call sends isNewUser=true and then stores
		// false; every later request, of any subclass, sends false, even if the first list was
		// never posted.
		boolean isNewUser = Util.getPreferenceBoolean(context, "FIRST_LOAD",
				true);
		
		apiParams.add(new BasicNameValuePair("isNewUser", isNewUser ? "true" : "false"));
		if (isNewUser) {
			Util.putPreferenceBoolean(context, "FIRST_LOAD", false);
		}
		
		return apiParams;
	}

}
