/*
 * Tells the server's login_taobao_request method which user id to bind and whether the user was
 * already logged in. The static bindTaobaoUser builds the request, collects its parameters and
 * posts them with HttpUtil.doPost, passing an HttpHandler that wraps a local Handler.
 */
package com.evronix.bbs.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class BindTaobaoRequest extends BaseRequest<BaseResponse>{

	private String tbUserId;
	
	private boolean isLogined;
	
	public BindTaobaoRequest(String tbUserId,boolean isLogined) {
		this.tbUserId = tbUserId;
		this.isLogined = isLogined;
	}
	
	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("taobao_user_id", tbUserId);
		// login_type is the string 1 when isLogined is true and 2 when it is false.
		params.put("login_type", isLogined?"1":"2");
		return new Gson().toJson(params);
	}

	@Override
	public Class<BaseResponse> getResponseClass() {
		return BaseResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "login_taobao_request";
	}
	
	//通知服务器绑定淘宝用户
	public static void bindTaobaoUser(Context context,String tbUserId,boolean isLogined){
		BindTaobaoRequest request = new BindTaobaoRequest(tbUserId,isLogined);
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the main thread.
		HttpUtil.doPost(context, request.getTextParams(context), new HttpHandler(context, new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				 // Only what == 1 is handled; other values are ignored.
				 switch(msg.what){
				 case 1:
					BaseResponse response = (BaseResponse) msg.obj;
					if(response!=null){
						try {						
							response.getCode();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				 }
			}
		}, request));
	}
	
}
