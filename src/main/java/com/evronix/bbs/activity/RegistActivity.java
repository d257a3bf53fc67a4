/*
 * Runs the phone-number registration screen and the third-party sign-in entry points beside it.
 * Three field watchers enable the submit button only when the phone, SMS code and password pass
 * the checks. Requesting a code starts a 60-second countdown on its button, and server replies
 * arrive on Handler instances through HttpHandler, with what 1 carrying the parsed response. A
 * successful registration stores user_id and user_token in preferences and in BbsApplication, then
 * opens MomStatusActivity or MainActivity depending on user_profile. The static login_type decides
 * whether a reply on handler is treated as a registration or as a third-party login.
 */
package com.evronix.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.AutoTextViewAdapter;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.listener.QQAuthListener;
import com.evronix.bbs.listener.SinaIUserInfoListener;
import com.evronix.bbs.listener.WeiXinAuthListener;
import com.evronix.bbs.loginfactory.AbstractLoginFactory;
import com.evronix.bbs.loginfactory.DefaultLoginFactory;
import com.evronix.bbs.loginfactory.QqLoginRunImpl;
import com.evronix.bbs.loginfactory.WXLoginRunImpl;
import com.evronix.bbs.request.QqLoginRequest;
import com.evronix.bbs.request.RegistGetIdentifyRequest;
import com.evronix.bbs.request.RegistRequest;
import com.evronix.bbs.response.RegistGetIdentifyResponse;
import com.evronix.bbs.response.RegistResponse;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.StringUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.UsersAPI;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.EditTextWithDel;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class RegistActivity extends BaseActivity implements View.OnClickListener,
		SinaIUserInfoListener.SinRequestListener, TextWatcher {

	private EditTextWithDel passwordET, regist_user_phoneET, regist_auth_codeET;
	private Button commitBtn, bt_get_auth_code;
	private TextView login_txt;
	private QqLoginRunImpl qqloginRun;
	private QQAuthListener qqDataListener;
	private AbstractLoginFactory moreLogin;
	private WXLoginRunImpl wxLoginRun;
	private RegistResponse response;
	/**
	 * login_type is static, so its value is shared by every instance of this activity; handler
	 * reads it to choose between the registration branch and otherLogin.
	 */
	public static final int DEFULT_LOGIN_TYPE = 1;
	public static final int OTHER_LOGIN_TYPE = 2;
	public static int login_type = DEFULT_LOGIN_TYPE;
	private ImageButton back_ib;
	private EditTextWithDel regist_invite;

	/** 获取验证码一次有效期****/
	public static final int SEND_MSG_TIME = 60;
	
	private AutoTextViewAdapter adapter;
	private WeiboAuth.AuthInfo authInfo;
	private SinaIUserInfoListener userListener;

	/**
	 * Weibo user id parsed from the access token in AuthListener.onComplete and later sent as the
	 * openid in sinOnComplete.
	 */
	private long uid;

	private TextView txt_protocol_webview;
	
	/**
	 * Receives Weibo authorization results; a valid token leads to a user lookup whose result
	 * reaches sinOnComplete through userListener.
	 */
	private AuthListener mLoginListener = new AuthListener();
	
	public static final String TEST_PHONE="13000000000";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		// initObject runs before initViews so the login runners and listeners exist before any
		// click can reach onClick, and before onDestroy calls unLogin on them.
		initObject();
		initViews();
	}

	private void initObject() {
		adapter = new AutoTextViewAdapter(this);
		userListener = new SinaIUserInfoListener(this);
		authInfo = new WeiboAuth.AuthInfo(this, "YOUR_WEIBO_APP_KEY",
				"http://www.bbs.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		

		// 初始化第三方登录实现
		moreLogin = new DefaultLoginFactory();
		qqDataListener = new QQAuthListener(this);
		qqloginRun = moreLogin
				.createQLogin(this, qqDataListener);
		// 两个都要初始化
		WeiXinAuthListener wXDataListener = new WeiXinAuthListener(this);
		wxLoginRun = moreLogin.createWXLogin(this,
				wXDataListener);
	}

	
	/**
	 * When the getui_back preference flag is set, back reopens MainActivity with the saved
	 * newMain_json string and then clears the flag, so only the first back press after that takes
	 * this route.
	 */
	@Override
	public void onBackPressed() {
	    //判断是不是由个推消息打开
	    boolean flag=Util.getPreferenceBoolean(this, "getui_back", false);
	    if(flag){
	        Intent intent=new Intent(this, MainActivity.class);
	        intent.putExtra("data", Util.getPreferenceString(this, "newMain_json"));
	        startActivity(intent);
	        finish();
	        Util.putPreferenceBoolean(this, "getui_back", false);
	    }else{
	        finish();
	    }
	}

	private void initViews() {

		login_txt = (TextView) findViewById(R.id.Login_txt);
		login_txt.setOnClickListener(this);
		back_ib = (ImageButton) findViewById(R.id.topbar_back);
		back_ib.setOnClickListener(this);
		commitBtn = (Button) findViewById(R.id.regist_commit);
		commitBtn.setOnClickListener(this);
		// Submit starts disabled; only the text watchers below switch it on.
		commitBtn.setClickable(false);
		txt_protocol_webview = (TextView) findViewById(R.id.txt_protocol_webview);
		txt_protocol_webview.setOnClickListener(this);

		passwordET = (EditTextWithDel) findViewById(R.id.regist_password);

		regist_user_phoneET = (EditTextWithDel) findViewById(R.id.regist_user_phone);
		regist_auth_codeET = (EditTextWithDel) findViewById(R.id.regist_auth_code);
		bt_get_auth_code=(Button) findViewById(R.id.bt_get_auth_code);
		bt_get_auth_code.setOnClickListener(this);

		// Stored in LoginActivity's static field; it is -1 when the intent carries no extra, and
		// otherLogin only sets RESULT_OK in that case.
		LoginActivity.requestType = getIntent().getIntExtra("requestType", -1);
		
		regist_invite=(EditTextWithDel) findViewById(R.id.regist_invite);
		
		// The three watchers share one rule: trimmed password longer than 5 characters, a
		// non-empty phone that passes isMobileNum, and a trimmed code longer than 5 characters.
		// For example, a 5-character password keeps the button grey and unclickable whatever the
		// other fields hold. A change to the rule must be made in all three copies.
		regist_user_phoneET.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Checks all three fields, not just the one that changed, so editing any field
				// re-evaluates the whole form.
				if(passwordET.getText().toString().trim().length()>5 && regist_user_phoneET.getText().toString().trim().length()>0
						&& StringUtil.isMobileNum(regist_user_phoneET.getText().toString().trim()) && regist_auth_codeET.getText().toString().trim().length()>5){
					commitBtn.setClickable(true);
					commitBtn.setBackgroundColor(getResources().getColor(R.color.lmh_text_color));
				}else{
					commitBtn.setBackgroundColor(getResources().getColor(R.color.product_item_two_color));
					commitBtn.setClickable(false);
				}
			}
		});
		
		passwordET.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(passwordET.getText().toString().trim().length()>5 && regist_user_phoneET.getText().toString().trim().length()>0
						&& StringUtil.isMobileNum(regist_user_phoneET.getText().toString().trim()) && regist_auth_codeET.getText().toString().trim().length()>5){
					commitBtn.setClickable(true);
					commitBtn.setBackgroundColor(getResources().getColor(R.color.lmh_text_color));
				}else{
					commitBtn.setBackgroundColor(getResources().getColor(R.color.product_item_two_color));
					commitBtn.setClickable(false);
				}
			}
		});
		
		regist_auth_codeET.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(passwordET.getText().toString().trim().length()>5 && regist_user_phoneET.getText().toString().trim().length()>0
						&& StringUtil.isMobileNum(regist_user_phoneET.getText().toString().trim()) && regist_auth_codeET.getText().toString().trim().length()>5){
					commitBtn.setClickable(true);
					commitBtn.setBackgroundColor(getResources().getColor(R.color.lmh_text_color));
				}else{
					commitBtn.setBackgroundColor(getResources().getColor(R.color.product_item_two_color));
					commitBtn.setClickable(false);
				}
			}
		});
		
		
		/*
		 * 注册验证流程：输入手机号->点击获取验证码->填写验证码->提交表单
		 * 所有提交的表单项还有密码，邀请码等提交给服务器验证
		 * 通过后服务器返回验证结果和个人信息(User_id,User_token,User_profile等)
		 * 根据返回的user_profile是否为0判断是否跳转到妈妈信息表单页面
		 */
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_get_auth_code: 
            // Emptiness and format are checked on the raw text, but the request is sent with the
            // trimmed number.
            if(regist_user_phoneET.getText().toString().length()==0){
            	ToastUtil.shortToast(mContext, R.string.regist_toast_input_phone);
            }else{
	            if (!StringUtil.isMobileNum(regist_user_phoneET.getText()
						.toString())) {
					ToastUtil.shortToast(mContext,
							R.string.regist_toast_phone_format_error);
				}else{
	                httpGetAuthCodeByPhone(regist_user_phoneET.getText().toString().trim());
	            }
            }
			break;
		case R.id.regist_commit:
			// Resets the mode so the reply to httpRegist goes through the registration branch of
			// handler.
			login_type = DEFULT_LOGIN_TYPE;
			if(!judgeEmptyAndFormat()){
				httpRegist();
			}
			break;
		case R.id.txt_protocol_webview:
			// 显示客户服务协议
		    Intent intent_web=new Intent(mContext,WebViewActivity.class);
	        intent_web.putExtra("url", HttpUtil.getHtml5Url("help-11.html"));
	        startActivity(intent_web);
			break;
		case R.id.topbar_back:
			finish();
			break;
		case R.id.QQ_login_button_default:
			login_type = OTHER_LOGIN_TYPE;
			qqloginRun.login();
			//恢复默认登录方式
			login_type = DEFULT_LOGIN_TYPE;
			break;
		case R.id.WX_login_button_default:
			login_type = OTHER_LOGIN_TYPE;
			wxLoginRun.login();
			//恢复默认登录方式
			login_type = DEFULT_LOGIN_TYPE;
			break;
		case R.id.Login_txt:
			Intent intent= new Intent(mContext, LoginActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Returns true when a problem is found, so callers proceed only on false. Only the first
	 * failing check shows a toast, in this order: phone empty, code empty, password empty, phone
	 * format, code format, then password length. A password of 5 or 21 characters fails the last
	 * check, while 6 to 20 passes.
	 */
	private boolean judgeEmptyAndFormat(){
		boolean flag=false;
		if (TextUtils.isEmpty(regist_user_phoneET.getText().toString().trim())) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_input_phone);
			flag = true;
		} else if(TextUtils.isEmpty(regist_auth_codeET.getText().toString().trim())){
			ToastUtil.shortToast(mContext, R.string.regist_toast_input_auth_code);
			flag = true;
		} else if (TextUtils.isEmpty(passwordET.getText().toString().trim())) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_input_pwd);
			flag = true;
		}else if (!StringUtil.isMobileNum(regist_user_phoneET.getText()
				.toString())) {
			ToastUtil.shortToast(mContext,
					R.string.regist_toast_phone_format_error);
			flag = true;
		}else if(!StringUtil.isAuthCode(regist_auth_codeET.getText().toString())){
			ToastUtil.shortToast(mContext, R.string.regist_toast_input_auth_code_error);
			flag = true;
		}
		else if (passwordET.getText().toString().length() < 6
				|| passwordET.getText().toString().length() > 20) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_pwd_format_error);
			flag = true;
		}
		return flag;		
	}


	//通过手机号获取验证码
	private void httpGetAuthCodeByPhone(String phoneNum) {
		// The button is disabled at once so a second tap cannot send another request while this
		// one and its countdown are running.
		bt_get_auth_code.setClickable(false);
		RegistGetIdentifyRequest identifyRequest=new RegistGetIdentifyRequest();
		identifyRequest.setMobile(phoneNum);
		identifyRequest.setType(1);
		// Type 1 is sent with the phone number; the reply goes to handlerGetIdentify.
		HttpUtil.doPost(mContext, identifyRequest.getTextParams(mContext), new HttpHandler(mContext, handlerGetIdentify, identifyRequest));
		// The first countdown tick runs one second after the request is posted.
		handlerAuthCode.postDelayed(runnable, 1000);
	}
	
	 /**
	  * Handles the code-request reply. The progress dialog is cancelled first on every outcome. A
	  * missing body or data, a non-zero code, or what -1 all call stopDownCount, so the user can
	  * ask again at once. On success the server's message is shown and the countdown keeps
	  * running.
	  */
	 private Handler handlerGetIdentify = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				}
				switch (msg.what) {
				case 1:
					RegistGetIdentifyResponse getIdentifyResponse = (RegistGetIdentifyResponse) msg.obj;
					if (getIdentifyResponse == null
							|| getIdentifyResponse.getData() == null) {	
						HttpHandler.throwError(mContext,
								new CustomHttpException(
										1, getIdentifyResponse.getMsg()));
						stopDownCount();
						//获取验证码失败  bt_get_auth_code可再次点击
						return;
					}
					if (getIdentifyResponse.getCode() != 0) {
						HttpHandler.throwError(mContext,
								new CustomHttpException(
										4, getIdentifyResponse.getMsg()));
						stopDownCount();
						return;
					}
					ToastUtil.shortToast(mContext, getIdentifyResponse.getMsg());
					
					break;
				case -1:
					stopDownCount();
					break;
				default:
					break;
				}
			}
		};
		
		/**
		 * Seconds left before another code may be requested; it is reset to SEND_MSG_TIME when the
		 * countdown ends or is stopped.
		 */
		int recLen = SEND_MSG_TIME;
		Handler handlerAuthCode = new Handler();
		/**
		 * Each tick decrements recLen and reposts itself one second later until recLen reaches 0.
		 * Starting from 60, the first tick shows "59秒", and the 60th tick finds 0, restores the
		 * label and re-enables the button without posting again, which ends the loop.
		 */
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				recLen--;
				if(recLen==0){
					recLen = SEND_MSG_TIME;
					bt_get_auth_code.setClickable(true);
					bt_get_auth_code.setText(R.string.regist_get_auth_code);
					bt_get_auth_code.setBackgroundColor(getResources().getColor(R.color.white));
				}else{
                    bt_get_auth_code.setText(recLen+"秒");
                    bt_get_auth_code.setBackgroundColor(getResources().getColor(R.color.product_item_two_color));
                    handlerAuthCode.postDelayed(this, 1000);
				}
			}
		};

		
	/**
	 * The dialog is shown only while the activity is not finishing. Username and password are sent
	 * untrimmed, while the code and invitation are trimmed. get_credit is fixed at 0, and the
	 * channel comes from the UMENG_CHANNEL meta-data, falling back to "1000" when it is absent.
	 */
	private void httpRegist() {
		if (!isFinishing()) {
			dialog.show();
		}
		RegistRequest request = new RegistRequest();
		request.setUsername(regist_user_phoneET.getText().toString());
		request.setPassword(passwordET.getText().toString());
		request.setSend_code(regist_auth_codeET.getText().toString().trim());
		request.setInvitation_code(regist_invite.getText().toString().trim());
		//是否领取新人优惠 1 为领取 0 为否
		request.setGet_credit(0);
		//添加友盟渠道号
		String channel = Util.getMetaDataValue(mContext, "UMENG_CHANNEL", "1000");
		request.setUmeng_channel(channel);
		HttpUtil.doPost(this, request.getTextParams(mContext),
				new HttpHandler(mContext, handler, request));
	}


	/**
	 * Used when a started activity returns result code 300. With no stored response, userId stays
	 * -1 and the token stays empty. A null token is turned into "" before being saved.
	 */
	private void returnLastActivity() {

		BbsApplication mApplication = (BbsApplication) getApplication();
		long userId = -1;
		String userToken = "";
		if (response != null && response.getData() != null) {
			userId = response.getData().getUser_id();
			userToken = response.getData().getUser_token();
			if (userToken == null) {
				userToken = "";
			}
		}
		Util.putPreferenceLong(mContext, "user_id", userId);
		Util.putPreferenceString(mContext, "user_token", userToken);
		//注册成功后也保存手机号信息
		Util.putPreferenceString(mContext, "user_name", screenName == "" ? regist_user_phoneET.getText().toString():screenName);
		
		mApplication.setUserId(userId);
		mApplication.setUserName(regist_user_phoneET.getText().toString());
		mApplication.setUserToken(userToken);
		mApplication.setLogin(true);
		setResult(RESULT_OK);
		finish();
		
	}

	/**
	 * Receives registration and third-party login replies. The dialog is dismissed before any
	 * branch, so it closes on every message.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case 1:
				// 添加其它方式登录的流程
				if (login_type == OTHER_LOGIN_TYPE) {
					otherLogin(msg);
					return;
				}
				
				response = (RegistResponse) msg.obj;
				// Both failure checks return before anything is saved, so a failed registration
				// leaves the stored login state unchanged. A missing body or data is reported with
				// error type 1, and a non-zero server code with type 4.
				if (response == null || response.getData() == null) {	
					HttpHandler.throwError(mContext,
							new CustomHttpException(
									1, response.getMsg()));
					return;
				}
				if (response.getCode() != 0) {
					HttpHandler.throwError(mContext,
							new CustomHttpException(
									4, response.getMsg()));
					return;
				}
				
				//注册成功后，保存"user_id", "user_token"信息
				Util.putPreferenceLong(mContext, "user_id", response.getData().getUser_id());
				Util.putPreferenceString(mContext, "user_token", response.getData().getUser_token());
				
				BbsApplication mApplication = (BbsApplication) getApplication();
				mApplication.setUserId(response.getData().getUser_id());
				mApplication.setUserToken(response.getData().getUser_token());
				mApplication.setLogin(true);

				//判断user_profile,如果是0，则跳转宝妈信息页面，否则跳转首页
				Intent intent;
				// A user_profile of 0 sends the new user to MomStatusActivity; any other value
				// goes to MainActivity. finish() removes this screen so back does not return to
				// the form.
				if (response.getData().getUser_profile() == 0) {
					intent = new Intent(RegistActivity.this, MomStatusActivity.class);
				} else {
					intent = new Intent(RegistActivity.this, MainActivity.class);
				}
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		}

		// 添加其它方式登录的流程
		private void otherLogin(Message msg) {
			// Applies the same two failure checks as the registration branch. Unlike that branch
			// it also stores user_name and shows a login toast. It neither starts an activity nor
			// finishes this one.
			RegistResponse response = (RegistResponse) msg.obj;
			if (response == null || response.getData() == null) {
				HttpHandler.throwError(
						mContext,
						new CustomHttpException(1,
								response.getMsg()));
				return;
			}
			if (response.getCode() != 0) {
				HttpHandler.throwError(
						mContext,
						new CustomHttpException(4,
								response.getMsg()));
				return;
			}

			// 保存返回的userId,userToken
			Util.putPreferenceLong(mContext, "user_id",
					response.getData().getUser_id());
			Util.putPreferenceString(mContext, "user_token",
					response.getData().getUser_token());
			
			Util.putPreferenceString(mContext, "user_name", screenName == "" ? regist_user_phoneET.getText().toString():screenName);
			
			ToastUtil.shortToast(mContext, R.string.login_success);
			BbsApplication mApplication = (BbsApplication) getApplication();
			mApplication.setUserId(response.getData().getUser_id());
			mApplication.setUserName(screenName == "" ? regist_user_phoneET.getText().toString():screenName);
			mApplication.setUserToken(response.getData().getUser_token());
			mApplication.setLogin(true);

			// RESULT_OK is set only when this screen was opened without a requestType extra.
			if (LoginActivity.requestType == -1) {
				setResult(RESULT_OK);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 300 triggers saving the login and closing; other results are ignored.
		if (resultCode == 300) {
			returnLastActivity();
		}
	}


	@Override
	protected void onDestroy() {
		// The QQ and WeChat runners are released, and a dialog still showing is dismissed before
		// the window goes away.
		qqloginRun.unLogin();
		wxLoginRun.unLogin();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}



	/**
	 * Starts as the empty literal, and returnLastActivity and otherLogin treat that value as
	 * meaning no Weibo name was received.
	 */
	public String screenName = "";

	@Override
	public void sinOnComplete(String screenName) {
		// 记录用户名
		this.screenName = screenName;
		// Sends the Weibo screen name and uid through a QqLoginRequest with type "sina", so the
		// server handles it as a third-party login.
		QqLoginRequest request = new QqLoginRequest();
		request.setNickname(screenName);
		request.setOpenid(uid + "");
		request.setType("sina");
		HttpUtil.doPost(this, request.getTextParams(this), new HttpHandler(this,
				handlerAuthCode, request));
	}

	private class AuthListener implements WeiboAuthListener {
		private UsersAPI mUsersAPI;

		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			Oauth2AccessToken accessToken = Oauth2AccessToken
					.parseAccessToken(values);
			// The uid is only used from a token whose session is valid, and the user lookup runs
			// only for a positive uid.
			if (accessToken != null && accessToken.isSessionValid()) {
				uid = Long.parseLong(accessToken.getUid());
				if (uid > 0) {
					mUsersAPI = new UsersAPI(accessToken);
					mUsersAPI.show(uid, userListener);
				}
			}
		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onWeiboException(WeiboException e) {

		}
	}

	/**
	 * The activity's own TextWatcher methods do nothing; form validation lives in the anonymous
	 * watchers attached in initViews.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Builds email suggestions in adapter.mList from Util.AUTO_EMAILS, and does nothing for empty
	 * input. Without "@", every entry is appended to the input. With "@", only entries containing
	 * the text after the first "@" are kept, each joined to the part before it. For example,
	 * "ann@ma" adds "ann" plus each entry that contains "ma".
	 */
	private void autoAddEmails(String input) {
		if (input.length() > 0) {
			for (int i = 0; i < Util.AUTO_EMAILS.length; i++) {
				String autoEmail;
				if (input.contains("@")) {
					String filter = "";
					filter = input.substring(input.indexOf("@") + 1,
							input.length());
					if (Util.AUTO_EMAILS[i].contains(filter)) {
						autoEmail = input.substring(0, input.indexOf("@"))
								+ Util.AUTO_EMAILS[i];
						adapter.mList.add(autoEmail);
					}
				} else {
					autoEmail = input + Util.AUTO_EMAILS[i];
					adapter.mList.add(autoEmail);
				}
			}
		} else {
			return;
		}
	}
	
	/**
	 * removeCallbacksAndMessages(null) drops every pending tick on handlerAuthCode, so the
	 * countdown stops before recLen is reset and the button is re-enabled with its original label.
	 */
	private void stopDownCount() {		
		handlerAuthCode.removeCallbacksAndMessages(null);
		recLen=SEND_MSG_TIME;
		bt_get_auth_code.setClickable(true);
		bt_get_auth_code.setText(R.string.regist_get_auth_code);
	}
}
