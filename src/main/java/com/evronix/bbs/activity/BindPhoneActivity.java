/*
 * Links a phone number to the account whose "open_id" is kept in preferences. It does this in one
 * of two modes: registering a new account with an SMS verification code, or logging in with an
 * existing phone and password. Three text watchers enable the commit button once the inputs look
 * valid. Each request goes through HttpUtil.doPost, with an HttpHandler built around one of three
 * Handlers whose handleMessage processes the result. A successful login or registration stores the
 * user id and token in preferences and in BbsApplication, then opens MomStatusActivity when
 * user_profile is 0 and MainActivity otherwise. Requesting a code starts a countdown on the code
 * button, and a failed request cancels it through stopDownCount.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.LoginRequest;
import com.evronix.bbs.request.RegistGetIdentifyRequest;
import com.evronix.bbs.request.RegistRequest;
import com.evronix.bbs.response.LoginResponse;
import com.evronix.bbs.response.RegistGetIdentifyResponse;
import com.evronix.bbs.response.RegistResponse;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.StringUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.EditTextWithDel;

/**
 * 绑定手机的activity
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Number of countdown ticks before the code button can be pressed again; the runnable ticks
	 * once per 1000 ms.
	 */
	public static final int SEND_MSG_TIME = 60;

	private EditTextWithDel regist_user_phoneET;
	private EditTextWithDel regist_auth_codeET;
	private EditTextWithDel passwordET;
	private Button bt_get_auth_code;
	private Button commitBtn;
	private RegistResponse response;
	private RelativeLayout rl_verification;
	/**
	 * false means register mode, which needs the verification code; true means logging in with an
	 * existing phone account. Clicks on txt_user_hint flip it.
	 */
	private boolean is_userphone=false;
	private TextView txt_user_hint,txt_protocol_webview;
	private EditText regist_inviteET;

	/**
	 * Receives the login result. Only what == 1 is processed; any other value just dismisses the
	 * dialog. A null response or null data raises error 1, carrying the server message when a
	 * response exists. A non-zero code raises error 4 with the message.
	 */
	Handler loginhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every result first closes the progress dialog, including failures, so the UI never
			// stays blocked.
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}

			switch (msg.what) {
			// 登录成功
			case 1:
				LoginResponse loginResponse = (LoginResponse) msg.obj;
				if (loginResponse == null || loginResponse.getData() == null) {
					HttpHandler.throwError(mContext, new CustomHttpException(
							1, loginResponse == null ? null : loginResponse.getMsg()));
					return;
				} else if (loginResponse.getCode() != 0) {
					HttpHandler.throwError(mContext, new CustomHttpException(
							4, loginResponse.getMsg()));
					return;
				} else {
					//存储用户登录信息
					Util.putPreferenceLong(mContext, "user_id",loginResponse.getData().getUser_id());
					Util.putPreferenceString(mContext, "user_token",loginResponse.getData().getUser_token());
					// Unlike registration, login also saves the phone number as user_name.
					Util.putPreferenceString(mContext, "user_name",regist_user_phoneET.getText().toString().trim());
					
					ToastUtil.shortToast(mContext, R.string.login_success);

					BbsApplication mApplication = (BbsApplication) getApplication();
					mApplication.setUserId(loginResponse.getData().getUser_id());
					mApplication.setUserName(regist_user_phoneET.getText().toString());
					mApplication.setUserToken(loginResponse.getData().getUser_token());
					mApplication.setLogin(true);
					
					Intent intent = null;
					// A user_profile of 0 routes to MomStatusActivity; any other value goes to
					// MainActivity.
					if(loginResponse.getData().getUser_profile()==0){
						intent = new Intent(BindPhoneActivity.this, MomStatusActivity.class);
					}else{
						intent = new Intent(BindPhoneActivity.this,MainActivity.class);
					}
					startActivity(intent);
					// finish() removes this screen so Back from the next activity does not return
					// here.
					finish();
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Receives the registration result with the same error rules as loginhandler. On success it
	 * stores only the id and token, not user_name.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			// 注册成功
			case 1:
				//将响应结果强转

				response = (RegistResponse) msg.obj;
				if (response == null || response.getData() == null) {
					HttpHandler.throwError(mContext, new CustomHttpException(
							1, response == null ? null : response.getMsg()));
					return;
				} else if (response.getCode() != 0) {
					HttpHandler.throwError(mContext, new CustomHttpException(
							4, response.getMsg()));
					return;
				} else {
					//存储用户登录信息

					Util.putPreferenceLong(mContext, "user_id",
							response.getData().getUser_id());
					Util.putPreferenceString(mContext, "user_token",
							response.getData().getUser_token());

					 BbsApplication mApplication = (BbsApplication) getApplication();
					 mApplication.setUserId(response.getData().getUser_id());
					 mApplication.setUserToken(response.getData().getUser_token());
					 mApplication.setLogin(true);

					Intent intent = null;
					if(response.getData().getUser_profile()==0){
						//重定向
						intent = new Intent(BindPhoneActivity.this, MomStatusActivity.class);
					}else{
						intent = new Intent(BindPhoneActivity.this,MainActivity.class);
					}
					startActivity(intent);
					finish();
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Receives the verification-code result. On success the server message is shown as a toast and
	 * the countdown keeps running. A null result, a non-zero code, or what == -1 stops the
	 * countdown so the user can ask again. The dialog is not shown when a code is requested, but
	 * the cancel is guarded by isShowing.
	 */
	private Handler handlerGetIdentify = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}

			switch (msg.what) {
			// 请求成功
			case 1:

				RegistGetIdentifyResponse getIdentifyResponse = (RegistGetIdentifyResponse) msg.obj;
				if (getIdentifyResponse == null
						|| getIdentifyResponse.getData() == null) {
					HttpHandler.throwError(mContext, new CustomHttpException(
							1, getIdentifyResponse == null ? null : getIdentifyResponse.getMsg()));

					stopDownCount();
				} else if (getIdentifyResponse.getCode() != 0) {
					HttpHandler.throwError(mContext, new CustomHttpException(
							4, getIdentifyResponse.getMsg()));
					stopDownCount();
				} else {
					ToastUtil.shortToast(mContext,getIdentifyResponse.getMsg());
				}
				break;

			case -1:

				stopDownCount();
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		initViews();
	}

	private void initViews() {

		findViewById(R.id.topbar_leftbtn).setOnClickListener(this);

		commitBtn = (Button) findViewById(R.id.regist_commit);
		commitBtn.setOnClickListener(this);
		// The button starts unclickable; only the watchers below make it clickable.
		commitBtn.setClickable(false);
		
		txt_protocol_webview = (TextView) findViewById(R.id.txt_protocol_webview);  
		txt_protocol_webview.setOnClickListener(this);  

		passwordET = (EditTextWithDel) findViewById(R.id.regist_password);
		regist_user_phoneET = (EditTextWithDel) findViewById(R.id.regist_user_phone);
		regist_auth_codeET = (EditTextWithDel) findViewById(R.id.regist_auth_code);
		bt_get_auth_code = (Button) findViewById(R.id.bt_get_auth_code);
		bt_get_auth_code.setOnClickListener(this);
		rl_verification=(RelativeLayout) findViewById(R.id.rl_verification);
		txt_user_hint=(TextView) findViewById(R.id.txt_user_hint);
		txt_user_hint.setOnClickListener(this);
		
		
		// 判断各个输入内容 是否可以提交
		passwordET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// All three watchers require a trimmed password longer than 5 characters and a
				// trimmed phone that passes StringUtil.isMobileNum. Register mode also needs a
				// code longer than 5 characters. Example: password "abc123", valid phone, code
				// "12345" in register mode: here the button is left as it was. Only the code
				// watcher disables it in that case.
				if (passwordET.getText().toString().trim().length() > 5
						&& regist_user_phoneET.getText().toString().trim()
								.length() > 0
						&& StringUtil.isMobileNum(regist_user_phoneET.getText()
								.toString().trim())) {
					// Login mode skips the code check because the verification row is hidden.
					if(!is_userphone){
						if (regist_auth_codeET.getText().toString().trim()
								.length() > 5) {
							// 设置可以点击
							commitBtn.setClickable(true);
							commitBtn
									.setBackgroundColor(getResources().getColor(
											R.color.lmh_text_color));
						}
					}else{
						// 设置可以点击
						commitBtn.setClickable(true);
						commitBtn
								.setBackgroundColor(getResources().getColor(
										R.color.lmh_text_color));
					}
				} else {
					commitBtn.setBackgroundColor(getResources().getColor(
							R.color.product_item_two_color));
					commitBtn.setClickable(false);
				}
			}
		});

		// 判断各个输入内容 是否可以提交
		regist_user_phoneET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (passwordET.getText().toString().trim().length() > 5
						&& regist_user_phoneET.getText().toString().trim()
								.length() > 0
						&& StringUtil.isMobileNum(regist_user_phoneET.getText()
								.toString().trim())) {
					// Same rule as the password watcher, re-run when the phone changes.
					if(!is_userphone){
						if (regist_auth_codeET.getText().toString().trim()
								.length() > 5) {
							// 设置可以点击
							commitBtn.setClickable(true);
							commitBtn
									.setBackgroundColor(getResources().getColor(
											R.color.lmh_text_color));
						}
					}else{
						// 设置可以点击
						commitBtn.setClickable(true);
						commitBtn
								.setBackgroundColor(getResources().getColor(
										R.color.lmh_text_color));
					}
				} else {
					commitBtn.setClickable(false);
					commitBtn.setBackgroundColor(getResources().getColor(
							R.color.product_item_two_color));
				}
			}
		});

		// 判断各个输入内容 是否可以提交
		regist_auth_codeET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (passwordET.getText().toString().trim().length() > 5
						&& regist_user_phoneET.getText().toString().trim()
								.length() > 0
						&& StringUtil.isMobileNum(regist_user_phoneET.getText()
								.toString().trim())) {
					// Unlike the other two watchers, a short code here actively disables the
					// button and greys it.
					if(!is_userphone){
						if (regist_auth_codeET.getText().toString().trim()
								.length() > 5) {
							// 设置可以点击
							commitBtn.setClickable(true);
							commitBtn
									.setBackgroundColor(getResources().getColor(
											R.color.lmh_text_color));
						} else {
							commitBtn.setClickable(false);
							commitBtn.setBackgroundColor(getResources().getColor(
									R.color.product_item_two_color));
						}
					}else{
						// 设置可以点击
						commitBtn.setClickable(true);
						commitBtn
								.setBackgroundColor(getResources().getColor(
										R.color.lmh_text_color));
					}
				} else {
					commitBtn.setClickable(false);
					commitBtn.setBackgroundColor(getResources().getColor(
							R.color.product_item_two_color));
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_leftbtn:
			finish();
			break;
		case R.id.txt_user_hint:
		
			// Toggles the mode. Login hides the verification row and the protocol link and shows
			// the user_phone hint; register restores both and shows no_user_phone. The button
			// state is not re-evaluated until the next text change.
			if(is_userphone){
				is_userphone=false;
				txt_protocol_webview.setVisibility(View.VISIBLE);
				txt_user_hint.setText(getResources().getString(R.string.no_user_phone));
				rl_verification.setVisibility(View.VISIBLE);
			}else{
				is_userphone=true;
				txt_protocol_webview.setVisibility(View.GONE);
				txt_user_hint.setText(getResources().getString(R.string.user_phone));
				rl_verification.setVisibility(View.GONE);
			}
			break;
		case R.id.bt_get_auth_code:
			// Emptiness and format are checked on the untrimmed text, but the trimmed number is
			// what gets sent.
			if (regist_user_phoneET.getText().toString().length() == 0) {

				ToastUtil.shortToast(mContext, R.string.regist_toast_input_phone);
			} else {
				if (!StringUtil.isMobileNum(regist_user_phoneET.getText()
						.toString())) {
					ToastUtil.shortToast(mContext, R.string.regist_toast_phone_format_error);
				} else {
					// 发送获取验证码请求
					httpGetAuthCodeByPhone(regist_user_phoneET.getText()
							.toString().trim());
				}
			}
			break;

		case R.id.regist_commit:
			// 注册或登录
			if (!is_userphone) {
				httpRegist();
			} else {
				httpLogin();
			}
			break;
		case R.id.txt_protocol_webview:
			// 点击跳转到协议
			Intent intent_web = new Intent(mContext,WebViewActivity.class);
			// Opens the help page URL that HttpUtil.getHtml5Url builds from "help-11.html" in
			// WebViewActivity.
			intent_web.putExtra("url", HttpUtil.getHtml5Url("help-11.html"));
			startActivity(intent_web);
			break;
		}

	}

	/**
	 * Shows the dialog unless the activity is finishing. It then posts open_id, the untrimmed
	 * phone and the password; loginhandler receives the result.
	 */
	private void httpLogin() {

		if (!isFinishing()) {
			dialog.show();
		}

		LoginRequest request = new LoginRequest();
		request.setOpenid(Util.getPreferenceString(this, "open_id"));
		request.setUsername(regist_user_phoneET.getText().toString());
		request.setPassword(passwordET.getText().toString());

		HttpUtil.doPost(this, request.getTextParams(mContext),
				new HttpHandler(this, loginhandler, request));

	}
	/**
	 * Builds the registration request from the phone, password, open_id and trimmed code, with
	 * get_credit set to 0. The result goes to handler.
	 */
	private void httpRegist() {

		if (!isFinishing()) {
			dialog.show();
		}

		// 封装注册请求对象
		RegistRequest request = new RegistRequest();
		request.setUsername(regist_user_phoneET.getText().toString());
		request.setPassword(passwordET.getText().toString());
		request.setOpenid(Util.getPreferenceString(this, "open_id"));
		request.setSend_code(regist_auth_codeET.getText().toString().trim());

		request.setGet_credit(0);
		// Reads the UMENG_CHANNEL manifest meta-data and falls back to "1000" when it is absent.
		String channel = Util.getMetaDataValue(mContext, "UMENG_CHANNEL", "1000");
		request.setUmeng_channel(channel);
		// 发起注册请求
		HttpUtil.doPost(this, request.getTextParams(mContext),
				new HttpHandler(mContext, handler, request));
	}

	/***
	 * 判断各个输入框是否为空，和格式是否正确
	 * 
	 * @return false:正确 true:错误
	 */
	private boolean judgeEmptyAndFormat() {

		// Checks run in order and stop at the first failure, which shows its own toast. Emptiness
		// uses trimmed text, while the format checks use raw text. The password must be 6 to 20
		// characters inclusive: 5 or 21 characters both fail.
		if (TextUtils.isEmpty(regist_user_phoneET.getText().toString().trim())) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_input_phone);
			return true;
		} else if (TextUtils.isEmpty(regist_auth_codeET.getText().toString()
				.trim())) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_input_auth_code);
			return true;
		} else if (TextUtils.isEmpty(passwordET.getText().toString().trim())) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_input_pwd);
			return true;
		} else if (!StringUtil.isMobileNum(regist_user_phoneET.getText()
				.toString())) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_phone_format_error);
			return true;
		} else if (!StringUtil.isAuthCode(regist_auth_codeET.getText()
				.toString())) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_input_auth_code_error);
			return true;
		} else if (passwordET.getText().toString().length() < 6
				|| passwordET.getText().toString().length() > 20) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_pwd_format_error);
			return true;
		}

		return false;
	}

	// 通过手机号 根据服务器端提供的api向其发送验证码
	private void httpGetAuthCodeByPhone(String phoneNum) {
		// Disables the button at once so a second tap cannot send another request while this one
		// is pending.
		bt_get_auth_code.setClickable(false);
		RegistGetIdentifyRequest identifyRequest = new RegistGetIdentifyRequest();
		identifyRequest.setMobile(phoneNum);
		HttpUtil.doPost(mContext, identifyRequest.getTextParams(mContext),
				new HttpHandler(mContext, handlerGetIdentify, identifyRequest));

		// The runnable is posted without delay, so the button shows "59秒" immediately, not after
		// one second.
		handlerAuthCode.post(runnable);
	}

	// 获取验证码之后倒计时
	int recLen = SEND_MSG_TIME;

	Handler handlerAuthCode = new Handler();

	/**
	 * Each run decrements recLen. Trace: runs at roughly 0 s, 1 s, …, 58 s show 59 down to 1. The
	 * run at about 59 s reaches 0, resets recLen to 60, and restores the button's text, white
	 * background and clickability. Otherwise it shows the remaining seconds and schedules itself
	 * again.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			recLen--;

			if (recLen == 0) {
				recLen = SEND_MSG_TIME;
				bt_get_auth_code.setClickable(true);
				bt_get_auth_code.setText(R.string.regist_get_auth_code);
				bt_get_auth_code.setBackgroundColor(getResources().getColor(
						R.color.white));

			} else {
				bt_get_auth_code.setText(recLen + "秒");
				bt_get_auth_code.setBackgroundColor(getResources().getColor(
						R.color.product_item_two_color));
				handlerAuthCode.postDelayed(this, 1000);
			}
		}
	};

	private void stopDownCount() {
		// Passing null removes every pending callback on handlerAuthCode, so the scheduled
		// runnable never fires again. recLen is reset so the next request counts down from 60.
		handlerAuthCode.removeCallbacksAndMessages(null);// 定时器销毁
		recLen = SEND_MSG_TIME;
		bt_get_auth_code.setClickable(true);
		bt_get_auth_code.setText(R.string.regist_get_auth_code);

	}
}
