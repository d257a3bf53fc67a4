/*
 * Finishes a social login. On a server code of 0 it stores the user's id, token, nickname and
 * login flag in the application, then opens the main screen or the phone-binding screen.
 * userInfoListener must run before userInfoToServerEnd for the stored user name to be the
 * nickname; otherwise it is null. The activity is finished after userInfoToServerEnd whatever the
 * response was.
 */
package com.evronix.bbs.listener;

import android.content.Intent;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;
import com.evronix.bbs.activity.BindPhoneActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.loginfactory.IUiLoginListener;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.LoginResponse;
import com.evronix.bbs.util.ToastUtil;

public class QQAuthListener implements IUiLoginListener {
	private String userinfo;
	private BaseActivity activitContext;
	private ToastUtil toast;

	public QQAuthListener(BaseActivity context) {
		activitContext = context;
		toast = new ToastUtil(context);
	}

	@Override
	public void appInfoListener(String openid) {
		
	}

	@Override
	public void userInfoListener(String nickname) {
		// The nickname kept here becomes the application's user name on success.
		userinfo = nickname;
	}

	@Override
	public void userInfoToServerEnd(BaseResponse respone) {
		if (respone != null) {
			if (respone.getCode()==0) {
				// The cast assumes the caller passes a LoginResponse, as QqLoginRunImpl's handler
				// does.
				LoginResponse response = (LoginResponse) respone;
				toast.shortToast(R.string.login_success);
				BbsApplication mApplication = ((BbsApplication) activitContext.getApplication());
				mApplication.setUserId(response.getData().getUser_id());
				mApplication.setUserName(userinfo);
				mApplication.setUserToken(response.getData().getUser_token());
				mApplication.setLogin(true);
				// Only a positive user id together with is_login == 1 goes to MainActivity; for
				// example, id 12 with is_login 0 goes to BindPhoneActivity.
				if (response.getData().getUser_id() > 0&& response.getData().getIs_login() == 1) {
					Intent intent = new Intent(activitContext, MainActivity.class);
					activitContext.startActivity(intent);
				} else {
					Intent intent = new Intent(activitContext, BindPhoneActivity.class);
					activitContext.startActivity(intent);
				}
				
			}
		}
		
		// This runs for null and non-zero responses too, so the screen closes even when login
		// failed.
		activitContext.finish();
	}
}
