/*
 * Runs a QQ login in stages. login() starts QQAuth authorization when no valid session exists, and
 * BaseUiListener reads the openid, reports it and requests the user profile. The profile callback
 * reads the nickname, saves open_id, posts openid and nickname to the server through HttpUtil and
 * HttpHandler, and reports the nickname. The server's LoginResponse arrives in handlerPaymode,
 * which saves the user id, token and name to preferences and passes the response to the listener,
 * or shows an error. The openid and nickname fields carry values between these stages.
 */
package com.evronix.bbs.loginfactory;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.QqLoginRequest;
import com.evronix.bbs.response.LoginResponse;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqLoginRunImpl extends LoginRunBase {

	String openid = "", nickname = "";
	private IUiListener listener;
	/**
	 * Static, so each new instance replaces the QQAuth that every instance's login and logout use.
	 */
	public static QQAuth mQQAuth;

	public QqLoginRunImpl(Activity context, IUiLoginListener dataListener) {
		super(context, dataListener);
		APP_ID = "YOUR_QQ_APP_ID";
		mQQAuth = QQAuth.createInstance(APP_ID, context);
		listener = new BaseUiListener();
	}

	@Override
	public void login() {
		// When a session is already valid, login() does nothing and no callbacks fire.
		if (mQQAuth != null && !mQQAuth.isSessionValid()) {
			mQQAuth.login(context, "all", listener);
		}
	}

	@Override
	public void unLogin() {
		if (mQQAuth != null && mQQAuth.isSessionValid()) {
			mQQAuth.logout(context);
		}
	}

	private class BaseUiListener implements IUiListener {
		private UserInfo mInfo;

		@Override
		public void onComplete(Object response) {
			if (null == response) {
				return;
			}
			// An empty response stops the flow before the openid is read.
			if (null == response.toString() || response.toString().length() <= 0 || response.toString().equalsIgnoreCase("")) {
				return;
			}
			// If the JSON has no openid, getString throws and the previous value, initially empty,
			// is kept and used for the rest of the flow.
			try {
				JSONObject json = new JSONObject(response.toString());
				openid = json.getString("openid");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (dataListener != null) {
				dataListener.appInfoListener(openid);
			}
			updateUserInfo();

		}

		@Override
		public void onError(UiError e) {
			Toast.makeText(context, "请选择别的方式登录", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(context, "请选择别的方式登录", Toast.LENGTH_SHORT).show();
		}

		private void updateUserInfo() {
			// The profile is requested only while the session is valid.
			if (mQQAuth != null && mQQAuth.isSessionValid()) {
				IUiListener listener = new IUiListener() {
					@Override
					public void onError(UiError e) {
					}

					@Override
					public void onComplete(final Object response) {
						if (null == response) {
							return;
						}
						if (null == response.toString() || response.toString().length() <= 0 || response.toString().equalsIgnoreCase("")) {
							return;
						}
						// If the nickname is missing, getString throws before open_id is saved and
						// before the server call. The listener still receives the previous
						// nickname.
						try {
							JSONObject json = new JSONObject(response.toString());
							nickname = json.getString("nickname");
							Util.putPreferenceString(context, "open_id", openid);
							submitUserData(openid, nickname);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (dataListener != null) {
							dataListener.userInfoListener(nickname);
						}
					}

					@Override
					public void onCancel() {
					}
				};
				mInfo = new UserInfo(context, mQQAuth.getQQToken());
				mInfo.getUserInfo(listener);
			}

		}
	}

	public void submitUserData(String openid,String nickname) {
		QqLoginRequest mQqloginRequest = new QqLoginRequest();
		mQqloginRequest.setNickname(nickname);
		mQqloginRequest.setOpenid(openid);
		mQqloginRequest.setType("qq");
		// The result reaches handlerPaymode because it is the Handler given to HttpHandler. An
		// error arrives as an empty what -1 message with a null obj, which handleMessage ignores.
		HttpUtil.doPost(context, mQqloginRequest.getTextParams(context),new HttpHandler<LoginResponse>(context, handlerPaymode, mQqloginRequest));
	}
	
	
	/**
	 * Built during construction, so it binds to the Looper of the thread that created this runner.
	 */
	private Handler handlerPaymode = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				LoginResponse response = (LoginResponse) msg.obj;
				if (response != null && response.getData() != null) {
					// A non-zero code inside data is reported through throwError with code 4. Code
					// 305 also logs the user out of the application.
					if (response.getData().getCode() != 0) {
						HttpHandler.throwError(context, new CustomHttpException(4, response.getData().getMsg()));
						if(response.getData().getCode()==305){
							mApplication.loginOut();
						}
					} else {
						if (response.getData() != null) {
							// Saves the server's user id and token with the nickname, then passes
							// the response on to userInfoToServerEnd.
							Util.putPreferenceLong(context, "user_id", response.getData().getUser_id());
							Util.putPreferenceString(context, "user_token",response.getData().getUser_token());
							Util.putPreferenceString(context, "user_name",  nickname);
							dataListener.userInfoToServerEnd(response);
						}
					}
				} else {
					// Reached when data is null; the top-level message is shown through throwError
					// with code 1.
					HttpHandler.throwError(context, new CustomHttpException(1, response.getMsg()));
				}
			}
		};
	};
	

}
