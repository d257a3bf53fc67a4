/*
 * Runs the login screen, which accepts either a phone-number or email login or a third-party
 * login, and records the user as logged in when the server accepts it. The typed username and
 * password are checked on every edit to enable the submit button, validated again on submit, and
 * then posted by httpLogin, with the reply arriving in handler. The Weibo path runs through
 * AuthListener, then userListener, then sinOnComplete, which posts an open-id login whose reply
 * arrives in sina_handler. Both handlers save the same preference keys and application fields and
 * then pick the next screen. They differ only in which fields of that reply decide the next
 * screen.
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
import android.widget.RelativeLayout;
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
import com.evronix.bbs.request.LoginRequest;
import com.evronix.bbs.request.QqLoginRequest;
import com.evronix.bbs.response.LoginResponse;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.StringUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.UsersAPI;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.EditTextWithDel;
import com.evronix.bbs.widget.LoginButton;
import com.evronix.bbs.widget.QLoginButton;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/***
 * 登录页面
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		SinaIUserInfoListener.SinRequestListener, TextWatcher {

	protected static final String TAG = "LoginActivity";
	
	private ImageButton backBtn;
	private Button loginBtn;
	private Button registBtn;
	
	private EditTextWithDel userNameET;
	private AutoTextViewAdapter adapter;
	private EditTextWithDel passwordET;
	private TextView findPwdLbl;
	/**
	 * Weibo user id taken from the access token in AuthListener, and later sent by sinOnComplete
	 * as the open id; it stays 0 until a valid token arrives.
	 */
	private long uid;
	
	private SinaIUserInfoListener userListener;
	
	/********
	 * sina 
	 ********/
	private WeiboAuth.AuthInfo authInfo;
	/**
	 * Receives the Weibo OAuth result; it is handed to the Weibo login button in initViews.
	 */
	private AuthListener mLoginListener = new AuthListener();
	private LoginButton sina_login_button_default;
	
	private QQAuthListener qqDataListener;
	private WeiXinAuthListener wXDataListener;
	
	private QLoginButton QQ_login_button_default;
	private QLoginButton WX_login_button_default;
	private RelativeLayout rl_third_login_tip;
	private WXLoginRunImpl wxLoginRun;
	private QqLoginRunImpl qqloginRun;
	/**
	 * Factory that builds qqloginRun and wxLoginRun; onDestroy calls unLogin on both, so both must
	 * exist before the activity can be destroyed.
	 */
	private AbstractLoginFactory moreLogin;
	
	
	public static final int REQUEST_CODE_LOGIN = 101;
	
	public final static int TYPE_REQUEST_ADDRESS = 1;
	public final static int TYPE_REQUEST_WALLET = 2;
	public final static int TYPE_REQUEST_TICKET = 3;
	public final static int TYPE_REQUEST_MSG = 4;
	public final static int TYPE_REQUEST_ORDER_WAITPAY = 5;
	public final static int TYPE_REQUEST_ORDER_ALREADYPAY = 6;
	public final static int TYPE_REQUEST_ORDER_ALL = 7;
	public final static int TYPE_REQUEST_COLLECT = 8;
	public final static int TYPE_REQUEST_COUPON = 9;
	public final static int TYPE_REQUEST_CHAR = 10;
	public final static int TYPE_REQUEST_LIMITTIME = 11;
	public final static int TYPE_REQUEST_REGISTRATION = 12;
	public final static int TYPE_REQUEST_MYCOMMENT = 13;
	public final static int TYPE_REQUEST_MES = 14;
	public final static int TYPE_REQUEST_SHNACKE = 15; // 摇一摇
	/**
	 * Static, so the last value read from an Intent is shared by all instances; -1 means no source
	 * screen was given, and only then do the handlers set RESULT_OK.
	 */
	public static int requestType = -1;
 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// initObject must run before initViews, because initViews hands authInfo and
		// mLoginListener to the Weibo button.
		initObject();
		initViews();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	
	}
	
	/**
	 * Set only by sinOnComplete; while it still holds the initial empty literal, both handlers
	 * store the typed username as user_name instead.
	 */
	public String screenName = "";
	private void initObject() {
		userListener = new SinaIUserInfoListener(this);
		// The scope string lists the Weibo permissions requested during authorization.
		authInfo = new WeiboAuth.AuthInfo(this, "YOUR_SINA_APP_KEY",
				"http://www.bbs-app.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		moreLogin = new DefaultLoginFactory();
		qqDataListener = new QQAuthListener(this);
		qqloginRun = moreLogin.createQLogin(this, qqDataListener);
		wXDataListener = new WeiXinAuthListener(this);
		// Each login runner is paired with its own auth listener, which is given this activity.
		wxLoginRun = moreLogin.createWXLogin(this, wXDataListener);
		/******
		 * 在LoginActivity中得到Intent，提取requestType的值
		 ******/
		requestType = getIntent().getIntExtra("requestType", -1);
	}

	/**
	 * 初始化Views
	 */
	private void initViews() {
		backBtn = (ImageButton) findViewById(R.id.topbar_back);
		backBtn.setOnClickListener(this);
		
		loginBtn = (Button) findViewById(R.id.login_commit);
		loginBtn.setOnClickListener(this);
		// The button starts disabled; only the two text watchers below make it clickable.
		loginBtn.setClickable(false);
		
		registBtn = (Button) findViewById(R.id.login_regist);
		registBtn.setOnClickListener(this);
		userNameET = (EditTextWithDel) findViewById(R.id.login_username);
		rl_third_login_tip = (RelativeLayout) findViewById(R.id.rl_third_login_tip);
		adapter = new AutoTextViewAdapter(this);
		passwordET = (EditTextWithDel) findViewById(R.id.login_password);
		findPwdLbl = (TextView) findViewById(R.id.login_find_pwd);
		findPwdLbl.setOnClickListener(this);
		
		

		sina_login_button_default = (LoginButton) findViewById(R.id.sina_login_button_default);
		/******
		 * 设置微博登陆的信息：AuthInfo信息以及LoginAuthListener记录登录结果并进行后续处理
		 ******/
		sina_login_button_default.setWeiboAuthInfo(authInfo, mLoginListener);
		
		QQ_login_button_default = (QLoginButton) findViewById(R.id.QQ_login_button_default);
	    QQ_login_button_default.setOnClickListener(this);
	    
	    WX_login_button_default = (QLoginButton) findViewById(R.id.WX_login_button_default);
	    WX_login_button_default.setOnClickListener(this);
		String phone = Util.getPreferenceString(mContext, "user_name");
		// A saved user_name is filled in again only if it is a valid email or mobile number, so a
		// name saved from a Weibo login is not shown in the field.
		if (!phone.equals("") && (StringUtil.isEmail(phone) || StringUtil.isMobileNum(phone))) 
		{
			userNameET.setText(phone);
		}
		String password = Util.getPreferenceString(mContext, "password");
		if(!password.equals(""))
		{
		}
		
		// The tip row is shown if at least one third-party login is enabled, and each enabled flag
		// also shows its own button.
		if(BbsApplication.WEIXIN_LOGIN)
		{
			WX_login_button_default.setVisibility(View.VISIBLE);
			rl_third_login_tip.setVisibility(View.VISIBLE);
		}
		if(BbsApplication.SINA_LOGIN)
		{
			sina_login_button_default.setVisibility(View.VISIBLE);
			rl_third_login_tip.setVisibility(View.VISIBLE);
		}
		if(BbsApplication.QQ_LOGIN)
		{
			QQ_login_button_default.setVisibility(View.VISIBLE);
			rl_third_login_tip.setVisibility(View.VISIBLE);
		}
		
		
			// The username and password watchers apply the same rule, so editing either field
			// updates the button state.
			userNameET.addTextChangedListener(new TextWatcher()
			{
				public void onTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3)
				{
				}

				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3)
				{
				}

				public void afterTextChanged(Editable arg0)
				{
					// Enables the button when the trimmed password has at least 6 characters and
					// the trimmed username is a mobile number or email; a 5-character password
					// such as "abc12" keeps it disabled and greyed.
					if (passwordET.getText().toString().trim().length() > 5
							&& userNameET.getText().toString().trim().length() > 0
							&& (StringUtil.isMobileNum(userNameET.getText()
									.toString().trim())
									|| StringUtil.isEmail(userNameET.getText()
									.toString().trim())))
					{

						loginBtn.setClickable(true);
						loginBtn.setBackgroundColor(getResources()
								.getColor(R.color.lmh_text_color));
					} else
					{
						loginBtn.setBackgroundColor(getResources()
								.getColor(R.color.product_item_two_color));
						loginBtn.setClickable(false);
					}
					
					
				}

			});
			passwordET.addTextChangedListener(new TextWatcher()
			{
				public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3)
				{
				}

				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
						int arg3)
				{
				}

				public void afterTextChanged(Editable arg0)
				{
					if (passwordET.getText().toString().trim().length() > 5
							&& userNameET.getText().toString().trim().length() > 0
							&& (StringUtil.isMobileNum(userNameET.getText()
									.toString().trim())
									|| StringUtil.isEmail(userNameET.getText()
									.toString().trim())))
					{

						loginBtn.setClickable(true);
						loginBtn.setBackgroundColor(getResources()
								.getColor(R.color.lmh_text_color));
					} else
					{
						loginBtn.setBackgroundColor(getResources()
								.getColor(R.color.product_item_two_color));
						loginBtn.setClickable(false);
					}
					
				}

			});

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		/*
		 * 回退
		 */
		case R.id.topbar_back:
			finish();
			break;
		/*
		 * 注册
		 */
		case R.id.login_regist:
			Intent registIntent = new Intent(LoginActivity.this, RegistActivity.class);
			startActivity(registIntent);
			break;
			
		case R.id.login_find_pwd:
			// 找回密码
			Intent changePwdIntent = new Intent(mContext, FindPwdActivity.class);
			startActivityForResult(changePwdIntent,300);
			break;
		
		/*
		 * 手机号、邮箱登陆
		 */
		case R.id.login_commit:
			// The helper returns true when a check fails, so the request is sent only when it
			// returns false.
			if (!judgeEmptyAndFormatError()) {
				httpLogin();
			}
			break;
		/**
		 *QQ登录 
		 **/
		case R.id.QQ_login_button_default:
			// QQ and WX logins are delegated to the runners built by the factory; their results go
			// to qqDataListener and wXDataListener, not to handler.
			qqloginRun.login();
			break;
		/**
		 * 微信登录
		 **/
		case R.id.WX_login_button_default:
			wxLoginRun.login();
			break;

		}
	}
	
	/**
	 * 判断用户登录信息是否为空、格式是否正确，如果失败则提示相应信息
	 */
	private boolean judgeEmptyAndFormatError() {
		// Despite the name, true means some check failed; only the first failing check shows a
		// toast, so the user sees one message at a time.
		boolean result = false;
		String userName = userNameET.getText().toString().trim();
		boolean isEmail = false;
		// Any '@' in the username switches validation to email rules; otherwise it must pass the
		// mobile-number check.
		if (userName.contains("@")) isEmail = true;
		if (TextUtils.isEmpty(userNameET.getText().toString())) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_input_email);
			result = true;
		} else if (TextUtils.isEmpty(passwordET.getText().toString())) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_input_pwd);
			result = true;
		} else if (isEmail && !StringUtil.isEmail(userNameET.getText().toString().trim())) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_email_format_error);
			result = true;
		} else if (!isEmail && !StringUtil.isMobileNum(userNameET.getText().toString().trim())) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_phone_format_error);
			result = true;
		} else if (passwordET.getText().toString().length() < 6 || passwordET.getText().toString().length() > 20) {
			ToastUtil.shortToast(mContext, R.string.regist_toast_pwd_format_error);
			result = true;
		}
		
		return result;
	}
	
	private void httpLogin(){
		// Avoids showing the progress dialog on an activity that is already finishing; the handler
		// closes it when the reply comes.
		if(!isFinishing()){
			dialog.show();
		}
		LoginRequest re = new LoginRequest();
		re.setUsername(userNameET.getText().toString());
		re.setPassword(passwordET.getText().toString());
		String cardid = Util.getPreferenceString(mContext, "card_id");
		// A locally saved card_id is sent along with the login request when one exists.
		if(!TextUtils.isEmpty(cardid))	//带上本地保存的card_id
		{
			re.setCookie_cart_id(cardid);
		}
		
		// HttpHandler delivers the parsed reply to handler, where what == 1 carries a
		// LoginResponse.
		HttpUtil.doPost(this, re.getTextParams(mContext), new HttpHandler(this, handler, re));
	}
	
	
	//handler
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is closed before the reply is examined, so it goes away on failure as
			// well as on success.
			if(dialog != null && dialog.isShowing()){
				dialog.cancel();
			}
			
			switch (msg.what) {
			case 1:
				LoginResponse re = (LoginResponse) msg.obj;
				if(re == null || re.getData() == null){
					HttpHandler.throwError(mContext, new CustomHttpException(
							1, re.getMsg()));
					return;
				}
				
				// Server code 0 means success; any other code is shown through throwError as a
				// type-4 error carrying the server message.
				if(re.getCode() == 0)	//登录成功，保存用户的名字与user token
				{
					Util.putPreferenceLong(mContext, "user_id", re.getData().getUser_id());
					Util.putPreferenceString(mContext, "user_token", re.getData().getUser_token());
					// The same user id, token and name go both to preferences, so they persist
					// after restart, and to the application object for the running session.
					Util.putPreferenceString(mContext, "user_name", (screenName==""?userNameET.getText().toString():screenName));
					
					ToastUtil.shortToast(mContext, R.string.login_success);
					
					BbsApplication application = (BbsApplication) getApplication();
					application.setUserId(re.getData().getUser_id());
					application.setUserName((screenName==""?userNameET.getText().toString():screenName));
					application.setUserToken(re.getData().getUser_token());
					application.setLogin(true);
					if (requestType == -1)
					{
						// 未指定来源页面时返回成功结果
						setResult(RESULT_OK);
					}
					
					// A user_profile of 0 sends the user to MomStatusActivity first; any other
					// value goes straight to MainActivity, and either way this screen finishes.
					if(re.getData().getUser_profile() == 0){
						Intent i = new Intent(LoginActivity.this, MomStatusActivity.class);
						startActivity(i);
						finish();
					}else{
						Intent i = new Intent(LoginActivity.this, MainActivity.class);
						startActivity(i);
						finish();
					}
				}
				else
				{
					HttpHandler.throwError(mContext, new CustomHttpException(
						4, re.getMsg()));
				}
				break;
			default:
				break;
			}
		};
	};
	

	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  
	    // Every activity result, including request 300 from the find-password screen, is passed to
	    // the Weibo button so it can complete its SSO flow.
	    if (sina_login_button_default != null
				&& sina_login_button_default instanceof LoginButton)
		{
			sina_login_button_default.onActivityResult(requestCode, resultCode,
					data);

		}
	    
		
	}
	
 
    @Override
	protected void onDestroy() {
		// Releases the QQ and WX login runners created in initObject; dialog must be non-null here
		// because isShowing is called on it directly.
		qqloginRun.unLogin();
		wxLoginRun.unLogin();
		if(dialog.isShowing())
		{
			dialog.dismiss();
		}
		super.onDestroy();
	}
    
    
    /**
     * Turns a completed Weibo authorization into a user-info request; cancel and errors are
     * ignored, so the screen simply stays as it is.
     */
    private class AuthListener implements WeiboAuthListener {
        private UsersAPI mUsersAPI;
        @Override
        public void onComplete(Bundle values) {
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
            if (accessToken != null && accessToken.isSessionValid()) {
              // Long.parseLong throws NumberFormatException if the token uid is not numeric, and a
              // uid of 0 or less stops the flow here.
              uid = Long.parseLong(accessToken.getUid());
              if(uid>0)
              {
            	  mUsersAPI = new UsersAPI( accessToken);
            	  // The user info result goes to userListener, which was built in initObject with
            	  // this activity as its SinRequestListener.
            	  mUsersAPI.show(uid,userListener);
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
    
	
	@Override
	public void sinOnComplete(String name) {
		// Storing the Weibo screen name makes sina_handler save it as the user name instead of the
		// empty username field.
		screenName = name;
		Util.putPreferenceString(mContext, "open_id", uid + "");
		QqLoginRequest re = new QqLoginRequest();
		re.setNickname(name);
		re.setOpenid(uid+"");
		// Reuses QqLoginRequest for Weibo by sending the Weibo uid as openid with type "sina".
		re.setType("sina");
		HttpUtil.doPost(this, re.getTextParams(this), new HttpHandler(
				LoginActivity.this, sina_handler, re));
	}
	
	Handler sina_handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(dialog != null && dialog.isShowing()){
				dialog.cancel();
			}
			
			switch (msg.what) {
			case 1:
				LoginResponse re = (LoginResponse) msg.obj;
				if(re == null || re.getData() == null){
					HttpHandler.throwError(mContext, new CustomHttpException(
							1, re.getMsg()));
					return;
				}
				
				if(re.getCode() == 0)	//登录成功，保存用户的名字与user token
				{
					Util.putPreferenceLong(mContext, "user_id", re.getData().getUser_id());
					Util.putPreferenceString(mContext, "user_token", re.getData().getUser_token());
					Util.putPreferenceString(mContext, "user_name", (screenName==""?userNameET.getText().toString():screenName));
					
					ToastUtil.shortToast(mContext, R.string.login_success);
					
					BbsApplication application = (BbsApplication) getApplication();
					application.setUserId(re.getData().getUser_id());
					application.setUserName((screenName==""?userNameET.getText().toString():screenName));
					application.setUserToken(re.getData().getUser_token());
					application.setLogin(true);
					if (requestType == -1)
					{
						// 未指定来源页面时返回成功结果
						setResult(RESULT_OK);
					}
					
					// Only a positive user_id with is_login equal to 1 goes to MainActivity; any
					// other success reply goes to BindPhoneActivity so a phone number can be
					// linked.
					if(re.getData().getUser_id() > 0 && re.getData().getIs_login() ==1){
						Intent i = new Intent(LoginActivity.this, MainActivity.class);
						startActivity(i);
						finish();
					}else{
						
						Intent i = new Intent(LoginActivity.this, BindPhoneActivity.class);
						startActivity(i);
						finish();
					}
					
					
				}
				else
				{
					HttpHandler.throwError(mContext, new CustomHttpException(
						4, re.getMsg()));
				}
				break;
			default:
				break;
			}
		};
	};
	
/**
 * 实现TextWatcher接口，即实现对应的三个函数：得到当前输入的字符等
 **/
	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		// Rebuilds the suggestion list from scratch on each edit, then notifies the adapter so the
		// list is redrawn.
		adapter.mList.clear();
		autoAddEmails(str);
		adapter.notifyDataSetChanged();
		isFinishing();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	
	/**
	 * Builds email completions from Util.AUTO_EMAILS; nothing is added for empty input.
	 */
	private void autoAddEmails(String input) {
		if(input.length() > 0) {
			final int AUTO_EMAILS_COUNT = Util.AUTO_EMAILS.length;
			for(int i=0; i<AUTO_EMAILS_COUNT; i++) {
				String labelResult,host,iMailLabel;
				if(input.contains("@")) {
					// The host is everything after the first '@'; an empty host, as in "bob@", is
					// contained in every entry, so every completion is offered.
					host = input.substring(input.indexOf("@") + 1,
							input.length());
					iMailLabel = Util.AUTO_EMAILS[i];
					if (iMailLabel.contains(host)) {
						labelResult = input.substring(0, input.indexOf("@"));
						labelResult += iMailLabel;
						adapter.mList.add(labelResult);
					}
				} else {
					// Without an '@', each entry is appended to the whole input, giving one
					// suggestion per entry.
					labelResult = input;
					labelResult += Util.AUTO_EMAILS[i];
					adapter.mList.add(labelResult);
				}
			}
		}
	}
}
