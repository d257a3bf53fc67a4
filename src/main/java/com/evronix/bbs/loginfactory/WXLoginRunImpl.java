/*
 * Runs a WeChat OAuth login in three network steps: login sends an authorization request, a
 * broadcast brings back the code, the code is exchanged for an access token and openid, and those
 * fetch the user profile. Both WeChat GET replies arrive on the one Handler hand and are told
 * apart by the what values 5 and 10. The profile's openid and nickname are then posted to the
 * app's own server, whose reply lands in handlerPaymode and is saved to preferences and passed to
 * the listener. The receiver registered in the constructor stays registered until unLogin is
 * called.
 */
package com.evronix.bbs.loginfactory;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.WXLoginBean;
import com.evronix.bbs.request.QqLoginRequest;
import com.evronix.bbs.response.LoginResponse;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class WXLoginRunImpl extends LoginRunBase {
    private static final String TAG = "WXLoginRunImpl";
    public static  final  String ACTION_WEIXIN_LOGIN_CODE = "ACTION_WEIXIN_LOGIN_CODE";
	private IWXAPI api;
	/**
	 * Holds the state sent with the latest login request; broadcasts whose state extra differs
	 * from it are ignored.
	 */
	private String state;
	public WXLoginRunImpl(Activity context, IUiLoginListener dataListener) {
		super(context,dataListener);
		// 注册广播,用来监听微信授权是否成功,
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_WEIXIN_LOGIN_CODE);
		// Registered before login can run, so the code broadcast cannot arrive unheard; unLogin is
		// the only place it is unregistered.
		context.registerReceiver(receiver,filter);
		
		APP_ID = "YOUR_WX_APP_ID";
	    APP_SCOPE = "snsapi_userinfo";
		// The third argument asks the SDK to check the app signature before talking to WeChat.
		api = WXAPIFactory.createWXAPI(context, APP_ID, true);
		boolean result = api.registerApp(APP_ID);// 将该app注册到微信
		
		Log.e("WXLoginRunImpl", "注册成功:" + result);
	}

	@Override
	public void login() {
		// 微信登录流程
        SendAuth.Req req = new SendAuth.Req();
        req.scope = APP_SCOPE;
        // A fresh random value on each call, so a broadcast answering an earlier request no longer
        // matches.
        state = UUID.randomUUID().toString();
        req.state = state;// 用于防止csrf攻击
        api.sendReq(req);
	}

	@Override
	public void unLogin() {
		context.unregisterReceiver(receiver);
	}

	/**
     * 监听登录的广播(用授权码获取access_token)
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "成功接收到广播");
            String action = intent.getAction();
            // Before the first login state is null, so every broadcast is dropped until a request
            // has actually been sent.
            if (ACTION_WEIXIN_LOGIN_CODE.equals(action) && state != null
                    && state.equals(intent.getStringExtra("state"))) {
                // 第二步: 将数据传到token网址获取token
                String code = intent.getStringExtra("code");
                String tokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                		"appid=" + APP_ID+"&secret=YOUR_WX_APP_SECRET&" +
                				"code=" + code + "&grant_type=authorization_code";
                getTokenByCode(tokenUrl);
            }
        }
    };
    // 用授权码获取token，openid等授权信息
    private void getTokenByCode(String tokenUrl) {
    	// The what value 5 routes the token reply to the first case of hand.
    	HttpUtil.startGet(context, tokenUrl, hand, 5);
	}
    
    private Handler hand = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String response = (String) msg.obj;
			if (response != null) {
				Log.i("print", "msg.what=" + msg.what);
				switch (msg.what) {
				case 5:
					try {
						// getString and getInt throw JSONException when a key is absent, as in a
						// WeChat error reply, so the catch ends the chain and no profile request
						// is made.
						JSONObject json = new JSONObject(response.toString());

						String access_token = json.getString("access_token");
						// 以下字段只校验是否存在
						json.getString("refresh_token");
						String openid = json.getString("openid");
						json.getString("scope");
						json.getInt("expires_in");

						// 第三步: 根据openid 向用户信息请求用户信息
						String openidUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="
								+ access_token + "&openid=" + openid;
						getUserInfoByOpenId(openidUrl);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// Reached from getUserInfoByOpenId, after a token reply has already passed case 5.
				case 10:
					  bean = new Gson().fromJson(response, WXLoginBean.class);   
					  // The openid is stored before the server login, so it is kept even if that
					  // login fails.
					  Util.putPreferenceString(context, "open_id", bean.getOpenid());
					  //请求账号登录
					  submitUserData(bean.getOpenid(), bean.getNickname());
					 //显示个人昵称
					 dataListener.userInfoListener(bean.getNickname());
					       
					break;
				default:
					break;
				}
			}
		}
	};
	/**
	 * Set in case 10 and read again in handlerPaymode, which runs only after submitUserData has
	 * been called from that same case.
	 */
	private WXLoginBean bean;
	//具体获取头像 昵称
		private void getUserInfoByOpenId(String openidUrl) {
			HttpUtil.startGet(context, openidUrl, hand, 10);
		}
		
		/**
		 * 提交腾讯用户登录
		 */
		 public void submitUserData(String openid,String name ) {
		    	 QqLoginRequest request =  new QqLoginRequest();
		    	 request.setNickname(name);
		    	 request.setOpenid(openid);
		    	 request.setType("wx");
		    	 // HttpHandler parses the server reply into a LoginResponse and delivers it as
		    	 // msg.obj to handlerPaymode.
		    	 HttpUtil.doPost(context, request.getTextParams(context), new HttpHandler(context,handlerPaymode,request));
		}
		
		  private Handler handlerPaymode = new Handler() {
		        public void handleMessage(Message msg) {
		            if (msg.obj != null) {
		                LoginResponse response = (LoginResponse) msg.obj;
		                if (response != null && response.getData() != null) { 
		                    // Any nonzero code is shown as an error, and code 305 also logs the
		                    // user out.
		                    if (response.getData().getCode() != 0) {
		                        HttpHandler.throwError(context, new CustomHttpException(4,
		                                response.getData().getMsg()));
		                        //登录过期
		                        if(response.getData().getCode() == 305){
		                        	mApplication.loginOut();
		                        }
		                    } else {
		                        if (response.getData() != null) {
		                            // The user id and token are saved first, so they are already
		                            // stored when userInfoToServerEnd is called.
		                            Util.putPreferenceLong(context, "user_id",
		                                    response.getData().getUser_id());
		                            Util.putPreferenceString(context,
		                                    "user_token", response.getData().getUser_token());
		                            
		                            // The nickname comes from the WeChat profile, not from the
		                            // server reply.
		                            if(bean != null){
		                            	 //保存个人昵称
		                                Util.putPreferenceString(context, "user_name", bean.getNickname());
		                            }
		                          
		                            if (dataListener != null){
		                                dataListener.userInfoToServerEnd(response);
		                            }
		                        }
		                    }
		                } else {
		                    HttpHandler.throwError(context, new CustomHttpException(
		                            1, response.getMsg()));
		                }
		            }
		        };
		    };

}
