/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, then
 * submits the code and a new password. Three text watchers keep the commit button enabled only
 * while all three fields look valid. The code button starts a one-second countdown through
 * handlerAuthCode and runnable as soon as it is tapped, and handlerGetIdentify cancels that
 * countdown if the code request fails. A successful reset stores the returned user id and token,
 * marks the app as logged in and finishes with RESULT_OK.
 */
package com.evronix.bbs.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evronix.bbs.R;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.FindPwdRequest;
import com.evronix.bbs.request.RegistGetIdentifyRequest;
import com.evronix.bbs.response.FindPwdResponse;
import com.evronix.bbs.response.RegistGetIdentifyResponse;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.StringUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.EditTextWithDel;

/**
 * 功能：忘记密码
 */
public class FindPwdActivity extends BaseActivity implements View.OnClickListener
{

    private EditTextWithDel passwordET;

    private EditTextWithDel regist_user_phoneET;

    private Button bt_get_auth_code;

    private EditTextWithDel regist_auth_codeET;

    private EditText regist_inviteET;

    /**
     * Enabled and disabled only by the three text watchers, plus the initial disable in initViews.
     */
    private Button commitBtn;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        initViews();

    }

    private void initViews()
    {
        findViewById(R.id.topbar_leftbtn).setOnClickListener(this);
        commitBtn = (Button) findViewById(R.id.regist_commit);
        commitBtn.setOnClickListener(this);
        // Starts disabled, so an empty form cannot be submitted before any field has been edited.
        commitBtn.setClickable(false);

        passwordET = (EditTextWithDel) findViewById(R.id.regist_password);
        regist_user_phoneET = (EditTextWithDel) findViewById(R.id.regist_user_phone);
        regist_auth_codeET = (EditTextWithDel) findViewById(R.id.regist_auth_code);

        bt_get_auth_code = (Button) findViewById(R.id.bt_get_auth_code);
        bt_get_auth_code.setOnClickListener(this);

        // Each of the three watchers re-runs the same whole-form check, so editing any one field
        // can enable or disable the commit button.
        regist_user_phoneET.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Trimmed password must be at least 6 characters, phone non-empty and passing
                // isMobileNum, and code at least 6 characters. For example, a 5-character password
                // like "abc12" keeps the button disabled and grey even when the phone and code are
                // valid.
                if (passwordET.getText().toString().trim().length() > 5
                        && regist_user_phoneET.getText().toString().trim().length() > 0
                        && StringUtil.isMobileNum(regist_user_phoneET.getText().toString().trim())
                        && regist_auth_codeET.getText().toString().trim().length() > 5)
                {
                    commitBtn.setClickable(true);
                    commitBtn.setBackgroundColor(getResources().getColor(R.color.lmh_text_color));
                }
                else
                {
                    commitBtn.setBackgroundColor(getResources().getColor(R.color.product_item_two_color));
                    commitBtn.setClickable(false);

                }

            }
        });
        // Same condition as the phone watcher; all three copies must be changed together or the
        // button state will depend on which field was edited last.
        passwordET.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (passwordET.getText().toString().trim().length() > 5
                        && regist_user_phoneET.getText().toString().trim().length() > 0
                        && StringUtil.isMobileNum(regist_user_phoneET.getText().toString().trim())
                        && regist_auth_codeET.getText().toString().trim().length() > 5)
                {
                    commitBtn.setClickable(true);
                    commitBtn.setBackgroundColor(getResources().getColor(R.color.lmh_text_color));
                }
                else
                {
                    commitBtn.setBackgroundColor(getResources().getColor(R.color.product_item_two_color));
                    commitBtn.setClickable(false);

                }

            }
        });
        // Third copy of the whole-form check, triggered by edits to the code field.
        regist_auth_codeET.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (passwordET.getText().toString().trim().length() > 5
                        && regist_user_phoneET.getText().toString().trim().length() > 0
                        && StringUtil.isMobileNum(regist_user_phoneET.getText().toString().trim())
                        && regist_auth_codeET.getText().toString().trim().length() > 5)
                {
                    commitBtn.setClickable(true);
                    commitBtn.setBackgroundColor(getResources().getColor(R.color.lmh_text_color));
                }
                else
                {
                    commitBtn.setBackgroundColor(getResources().getColor(R.color.product_item_two_color));
                    commitBtn.setClickable(false);

                }

            }
        });

    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.topbar_leftbtn:
                finish();
                break;
            case R.id.bt_get_auth_code:
                // The empty and format checks here use the untrimmed text, while the number
                // actually sent is trimmed.
                if (regist_user_phoneET.getText().toString().length() == 0)
                {
                    ToastUtil.shortToast(mContext, R.string.regist_toast_input_phone);

                }
                else if (!StringUtil.isMobileNum(regist_user_phoneET.getText().toString()))
                {
                    ToastUtil.shortToast(mContext, R.string.regist_toast_phone_format_error);
                }
                else
                {
                    httpGetAuthCodeByPhone(regist_user_phoneET.getText().toString().trim());
                }
                break;
            case R.id.regist_commit:
                // judgeEmptyAndFormat returns true when it found a problem and already showed a
                // toast, so the request is sent only on false.
                if (!judgeEmptyAndFormat())
                {
                    httpRegist();
                }
                break;
        }
    }

    /**
     * Sends the reset using the stored user id and token together with the trimmed code, phone and
     * new password; the result arrives in handler.
     */
    private void httpRegist()
    {
        // Showing a dialog on a finishing activity can fail, so the progress dialog is skipped in
        // that case.
        if (!isFinishing())
        {
            dialog.show();
        }
        FindPwdRequest request = new FindPwdRequest();
        request.setUser_id(mApplication.getUserId_2());
        request.setUser_token(mApplication.getUserToken());
        request.setCode(regist_auth_codeET.getText().toString().trim());
        request.setMobile(regist_user_phoneET.getText().toString().trim());
        request.setNew_pwd(passwordET.getText().toString().trim());

        HttpUtil.doPost(this, request.getTextParams(mContext), new HttpHandler(mContext, handler, request));
    }

    /**
     * Handles the reset result on the main thread; the progress dialog is cancelled first for
     * every message, including ones this switch ignores.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);
            if (dialog != null && dialog.isShowing())
            {
                dialog.cancel();
            }
            switch (msg.what)
            {
                // A message with what == 1 carries the parsed response; a null response or any
                // nonzero code is reported as error type 4 with the server message, if any.
                case 1:
                    FindPwdResponse response = (FindPwdResponse) msg.obj;
                    if (response == null || response.getCode() != 0)
                    {
                        HttpHandler.throwError(mContext, new CustomHttpException(4, response == null ? null
                                : response.getMsg()));
                        break;
                    }
                    ToastUtil.shortToast(mContext, response.getMsg());
                    if (response.getCode() == 0)
                    {
                        returnLastActivity(response);

                    }
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Treats a successful reset as a login. The phone number becomes the user name (untrimmed in
     * the application object, trimmed in preferences), and the new id and token from the response
     * data are persisted. This assumes getData() is non-null whenever the code is 0.
     */
    private void returnLastActivity(FindPwdResponse response)
    {
        BbsApplication mApplication = (BbsApplication) getApplication();
        mApplication.setUserName(regist_user_phoneET.getText().toString());
        Util.putPreferenceString(mContext, "user_name", regist_user_phoneET.getText().toString().trim());
        mApplication.setLogin(true);
        Util.putPreferenceLong(mContext, "user_id", response.getData().getUser_id());
        Util.putPreferenceString(mContext, "user_token", response.getData().getUser_token());
        // RESULT_OK tells the calling activity that the reset, and therefore the login, succeeded.
        setResult(RESULT_OK);
        finish();

    }

    /**
     * Checks run in a fixed order: empty phone, empty code, empty password, then phone format,
     * code format and password length. Only the first failure is toasted. For example, a valid
     * phone and code with the password "abc" reaches the last branch, because 3 is below 6.
     */
    private boolean judgeEmptyAndFormat()
    {
        boolean flag = false;
        if (TextUtils.isEmpty(regist_user_phoneET.getText().toString().trim()))
        {
            ToastUtil.shortToast(mContext, R.string.regist_toast_input_phone);
            flag = true;
        }
        else if (TextUtils.isEmpty(regist_auth_codeET.getText().toString().trim()))
        {
            ToastUtil.shortToast(mContext, R.string.regist_toast_input_auth_code);
            flag = true;
        }
        else if (TextUtils.isEmpty(passwordET.getText().toString().trim()))
        {
            ToastUtil.shortToast(mContext, R.string.regist_toast_input_pwd);
            flag = true;
        }
        else if (!StringUtil.isMobileNum(regist_user_phoneET.getText().toString()))
        {
            ToastUtil.shortToast(mContext, R.string.regist_toast_phone_format_error);
            flag = true;
        }
        else if (!StringUtil.isAuthCode(regist_auth_codeET.getText().toString()))
        {
            ToastUtil.shortToast(mContext, R.string.regist_toast_input_auth_code_error);
            flag = true;
        }
        else if (passwordET.getText().toString().length() < 6 || passwordET.getText().toString().length() > 20)
        {
            ToastUtil.shortToast(mContext, R.string.regist_toast_pwd_format_error);
            flag = true;
        }
        return flag;
    }

    /**
     * Reacts to the SMS-code request. For what == -1, or for a null response or null data (error
     * type 1), or for a nonzero code (error type 4), the countdown is stopped so the user can
     * retry. On success only the server message is shown, and the countdown keeps running.
     */
    private Handler handlerGetIdentify = new Handler()
    {
        public void handleMessage(android.os.Message msg)
        {
            super.handleMessage(msg);
            if (dialog != null && dialog.isShowing())
            {
                dialog.cancel();
            }
            switch (msg.what)
            {
                case -1:
                    stopDownCount();
                    break;
                case 1:
                    RegistGetIdentifyResponse getIdentifyResponse = (RegistGetIdentifyResponse) msg.obj;
                    if (getIdentifyResponse == null || getIdentifyResponse.getData() == null)
                    {
                        HttpHandler.throwError(mContext, new CustomHttpException(1, getIdentifyResponse == null ? null
                                : getIdentifyResponse.getMsg()));
                        stopDownCount();
                        break;
                    }
                    if (getIdentifyResponse.getCode() != 0)
                    {
                        HttpHandler.throwError(mContext, new CustomHttpException(4, getIdentifyResponse
                                .getMsg()));
                        stopDownCount();
                    }
                    else
                    {

                        ToastUtil.shortToast(mContext, getIdentifyResponse.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Disables the button and starts the countdown right away, without waiting for the server, so
     * repeated taps cannot send a second request; failures undo this through stopDownCount.
     */
    private void httpGetAuthCodeByPhone(String phoneNum)
    {
        bt_get_auth_code.setClickable(false);
        RegistGetIdentifyRequest identifyRequest = new RegistGetIdentifyRequest();
        identifyRequest.setMobile(phoneNum);
        HttpUtil.doPost(mContext, identifyRequest.getTextParams(mContext), new HttpHandler(mContext, handlerGetIdentify,
                identifyRequest));// 获取验证码
        // post runs the first tick at once, so the label changes to "59秒" immediately after the
        // tap.
        handlerAuthCode.post(runnable);

    }

    /**
     * removeCallbacksAndMessages(null) drops the pending runnable, which ends the countdown.
     * recLen is reset so that the next request starts again from 60.
     */
    private void stopDownCount()
    {
        handlerAuthCode.removeCallbacksAndMessages(null);
        recLen = SEND_MSG_TIME;
        bt_get_auth_code.setClickable(true);
        bt_get_auth_code.setText(R.string.regist_get_auth_code);

    }

    // 倒计时
    public final static int SEND_MSG_TIME = 60;

    /**
     * Seconds left on the countdown. It is decremented before being displayed and is put back to
     * SEND_MSG_TIME both when it reaches zero and when the countdown is stopped.
     */
    int recLen = SEND_MSG_TIME; // 计时器

    Handler handlerAuthCode = new Handler();

    /**
     * One countdown tick: each run decrements recLen and either reposts itself after 1000 ms or,
     * at zero, restores the button. Trace: the tap shows 59, the run about 58 seconds later shows
     * 1, and the run about 59 seconds after the tap reaches 0 and re-enables the button.
     */
    Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            recLen--;
            if (recLen == 0)
            {
                // Resetting to SEND_MSG_TIME here lets the next tap count down from 60 again.
                recLen = SEND_MSG_TIME;
                bt_get_auth_code.setClickable(true);
                bt_get_auth_code.setText(R.string.regist_get_auth_code);
                // White marks the button as usable again; while counting down it is shown in the
                // same grey as the disabled commit button.
                bt_get_auth_code.setBackgroundColor(getResources().getColor(R.color.white));

            }
            else
            {
                bt_get_auth_code.setText(new StringBuilder().append(recLen).append("秒").toString());
                bt_get_auth_code.setBackgroundColor(getResources().getColor(R.color.product_item_two_color));
                handlerAuthCode.postDelayed(this, 1000);
            }
        }
    };

}
