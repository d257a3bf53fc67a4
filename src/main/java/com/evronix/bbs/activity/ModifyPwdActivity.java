/*
 * Lets the user change either the login password or the wallet (pay) password, chosen by the
 * integer "type" extra of the launching Intent. onCreate reads the extras and sets the title and
 * hints, onClick checks the three fields and calls httpCommit, which builds a ModifyPwdRequest and
 * posts it. The reply comes back to the handler field, which closes the progress dialog and
 * reports success or failure. When an "authCode" extra is present the old-password field is hidden
 * and the code is sent instead of the old password. When a "userName" extra is present the user is
 * identified by that name rather than by the stored user id and token.
 */
package com.evronix.bbs.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.manager.TitleManager;
import com.evronix.bbs.request.ModifyPwdRequest;
import com.evronix.bbs.response.ModifyPwdResponse;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.StringUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.widget.EditTextWithDel;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

	/** 登陆模块过来 */
	public static final int TYPE_LOGIN = 0x01;
	/** 钱包模块过来 */
	public static final int TYPE_WALLET = 0x02;

	private TitleManager manager;

	// 旧密码
	private EditTextWithDel mOldEditText;

	// 密码
	private EditTextWithDel pwdEt;

	// 密码确认
	private EditTextWithDel pwdConfirmEt;

	// 确认按钮
	private Button commitBtn;

	// 标题左部按钮控件
	private ImageButton backBtn;

	private String userName;

	private String authCode;

	/**
	 * Stays 0 when no recognised type arrives, and onCreate closes the screen in that case.
	 */
	private int type = 0x00;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mofidy_pwd);
		manager = new TitleManager(this);
		manager.showBackAndSettingTitle();
		manager.hideRightButton();
		initViews();
		// A missing "type" extra defaults to 0, which takes the case 0 branch below and finishes
		// the activity.
		type = getIntent().getIntExtra("type", 0);
		userName = getIntent().getStringExtra("userName");
		authCode = getIntent().getStringExtra("authCode");
		// The old password is asked for only when there is no auth code, because in that case the
		// code is what authorises the change.
		mOldEditText
				.setVisibility(StringUtil.isStringEmpty(authCode) ? View.VISIBLE
						: View.GONE);
		switch (type) {
		case 0:
			finish();
			break;
		case TYPE_LOGIN:
			manager.setTitleName(getString(R.string.modifypwd_login_title));
			pwdEt.setHint(R.string.modifypwd_login_pwd);
			pwdConfirmEt.setHint(R.string.modifypwd_login_pwd_confirm);
			mOldEditText.setHint(R.string.modifypwd_login_pwd_old);
			break;
		case TYPE_WALLET:
			manager.setTitleName(getString(R.string.modifypwd_wallet_title));
			pwdEt.setHint(R.string.modifypwd_wallet_pwd);
			pwdConfirmEt.setHint(R.string.modifypwd_wallet_pwd_confirm);
			mOldEditText.setHint(R.string.modifypwd_wallet_pwd_old);
			break;

		default:
			break;
		}
	}

	private void initViews() {
		mOldEditText = (EditTextWithDel) findViewById(R.id.modifypwd_pwd_old);
		pwdEt = (EditTextWithDel) findViewById(R.id.modifypwd_pwd);
		pwdConfirmEt = (EditTextWithDel) findViewById(R.id.modifypwd_pwd_confirm);
		commitBtn = (Button) findViewById(R.id.modifypwd_commit);

		commitBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.modifypwd_commit:

			// The old password is required only on the path without an auth code, matching the
			// field's visibility set in onCreate.
			if (StringUtil.isStringEmpty(authCode)
					&& mOldEditText.getText().toString().trim().equals("")) {
				Toast.makeText(mContext, R.string.modifypwd_toast_pwd_null,
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Both new-password fields must be filled; the confirmation counts as empty when it
			// holds only spaces.
			if (pwdEt.getText().toString().equals("")
					|| pwdConfirmEt.getText().toString().trim().equals("")) {
				Toast.makeText(mContext, R.string.modifypwd_toast_pwd_null,
						Toast.LENGTH_SHORT).show();
				return;
			}

			// The new password must be 6 to 12 characters long: 5 characters are rejected, while 6
			// and 12 are accepted.
			if (pwdEt.getText().toString().length() < 6
					|| pwdEt.getText().toString().trim().length() > 12) {
				Toast.makeText(mContext, R.string.regist_toast_pwd_format_error,
						Toast.LENGTH_SHORT).show();
				return;
			}

			// The new password must match the trimmed confirmation exactly, case included.
			if (!pwdEt.getText().toString()
					.equals(pwdConfirmEt.getText().toString().trim())) {
				Toast.makeText(mContext, R.string.modifypwd_toast_pwd_not_same,
						Toast.LENGTH_SHORT).show();
				return;
			}

			// A new password equal to the old one is rejected. On the auth-code path the hidden
			// old field is compared too, but the new password is non-empty here, so an empty old
			// field never matches it.
			if (pwdEt.getText().toString()
					.equals(mOldEditText.getText().toString().trim())) {
				Toast.makeText(mContext,
						R.string.modifypwd_toast_pwd_Repeat,
						Toast.LENGTH_SHORT).show();
				return;
			}
			httpCommit();
			break;
		default:
			break;
		}
	}

	private void httpCommit() {
		// The progress dialog is not shown while the activity is already closing.
		if (!isFinishing()) {
			dialog.show();
		}
		ModifyPwdRequest mRequest = new ModifyPwdRequest();
		// The request carries either the user name or the session id and token from the
		// application object, never both.
		if (userName != null) {
			mRequest.setUsername(userName);
		} else {
			mRequest.setUser_id(mApplication.getUserId_2());
			mRequest.setUser_token(mApplication.getUserToken());
		}
		if (!StringUtil.isStringEmpty(authCode)) {
			mRequest.setCode(authCode);
		} else {
			// Any type other than TYPE_LOGIN is treated as the pay password, so TYPE_WALLET takes
			// the else branches here and below.
			if (type == TYPE_LOGIN) {
				mRequest.setOld_login_password(mOldEditText.getText()
						.toString());
			} else {
				mRequest.setOld_pay_password(mOldEditText.getText().toString());
			}
		}

		if (type == TYPE_LOGIN) {
			mRequest.setNew_login_password(pwdEt.getText().toString());
		} else {
			mRequest.setNew_pay_password(pwdEt.getText().toString());
		}
		// The request runs asynchronously; its outcome reaches the handler field as a Message
		// built by HttpHandler.
		HttpUtil.doPost(this, mRequest.getTextParams(mContext), new HttpHandler(
				this, handler, mRequest));
	}

	/**
	 * Receives the post result: what -1 means the request failed, and what 1 carries the parsed
	 * ModifyPwdResponse in obj. The progress dialog is cancelled first in every case.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog.isShowing()) {
				dialog.cancel();
			}
			switch (msg.what) {
			case -1:
				ToastUtil.shortToast(mContext, "修改密码失败！请检查密码输入是否正确!");
				break;
			case 1:
				ModifyPwdResponse mResponse = (ModifyPwdResponse) msg.obj;
				// A reply without a data part is reported as an error, and the screen stays open.
				if (mResponse == null || mResponse.getData() == null) {
					HttpHandler.throwError(mContext,
							new CustomHttpException(
									1, mResponse
											.getMsg()));
					return;
				}
				// interface error
				if (mResponse.getData().getCode() != 0) {
					// 抛出异常 弹出错误Toast
					HttpHandler
							.throwError(mContext, new CustomHttpException(
									4, mResponse.getData().getMsg()));
					// Besides showing the error, this one code also logs the user out through the
					// application object.
					if (mResponse.getData().getCode() == 305) {
						mApplication.loginOut();
					}
					return;
				}

				// Business Logic
				if (mResponse.getData().isResult()) {
					Toast.makeText(mContext, R.string.modifypwd_toast_success,
							Toast.LENGTH_SHORT).show();
					// RESULT_OK lets the caller that started this screen for a result know that
					// the password changed.
					ModifyPwdActivity.this.setResult(Activity.RESULT_OK);
					finish();
				} else {
					Toast.makeText(mContext, R.string.modifypwd_toast_faild,
							Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		}
	};

}
