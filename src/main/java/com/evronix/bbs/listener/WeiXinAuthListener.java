/*
 * Finishes a social login the same way as QQAuthListener. On a server code of 0 it saves the user
 * id, token, stored nickname and login flag into the application, then opens the main screen or
 * the phone-binding screen. Unlike QQAuthListener, it finishes the activity only on success. A
 * null or non-zero response therefore leaves the current screen open.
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

public class WeiXinAuthListener implements IUiLoginListener {
	private BaseActivity activitContext;
	private ToastUtil toast;
	private String userinfo;

	public WeiXinAuthListener(BaseActivity context) {
		activitContext = context;
		toast = new ToastUtil(activitContext);
	}

	@Override
	public void appInfoListener(String openid) {
	}

	@Override
	public void userInfoListener(String nickname) {
		// If this never runs before userInfoToServerEnd, the stored user name is null.
		userinfo = nickname;
	}

	@Override
	public void userInfoToServerEnd(BaseResponse respone) {
		if (respone != null) {
			if (respone.getCode() == 0) {
				LoginResponse response = (LoginResponse) respone;
				// The toast is only shown when it was created.
				if (toast != null) {
					toast.shortToast(R.string.login_success);
				}

				BbsApplication mApplication = ((BbsApplication) activitContext.getApplication());
				mApplication.setUserId(response.getData().getUser_id());
				mApplication.setUserName(userinfo);
				mApplication.setUserToken(response.getData().getUser_token());
				mApplication.setLogin(true);
				// A positive user id together with is_login == 1 opens MainActivity; any other
				// combination, such as id 0, opens BindPhoneActivity.
				if (response.getData().getUser_id() > 0 && response.getData().getIs_login() == 1) {
					Intent intent = new Intent(activitContext, MainActivity.class);
					activitContext.startActivity(intent);
				} else {
					Intent intent = new Intent(activitContext, BindPhoneActivity.class);
					activitContext.startActivity(intent);
				}
				// The activity is finished only inside the success branch.
				activitContext.finish();
			}
		}
	}
}
