/*
 * Starts a Weibo OAuth login by driving a LoginButton from code. login() creates the button once,
 * attaches the auth info and listener, then calls onClick(null) to begin authorization. The
 * constructor builds the auth info from APP_ID and SCOPE, so APP_ID has to be assigned before that
 * line. Authorization results come back to AuthListener, which parses an Oauth2AccessToken from
 * the returned Bundle and checks its session.
 */
package com.evronix.bbs.loginfactory;

import android.app.Activity;
import android.os.Bundle;

import com.evronix.bbs.widget.LoginButton;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SinaLoginRunImpl extends LoginRunBase {
    LoginButton sinaLoginBt;
    WeiboAuth.AuthInfo authInfo;
    /**
     * Comma-separated Weibo permissions requested during authorization.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write";
    
    public SinaLoginRunImpl(Activity context, IUiLoginListener dataListener) {
        super(context, dataListener);
        APP_ID = "YOUR_WEIBO_APP_KEY";
        authInfo = new WeiboAuth.AuthInfo(context, APP_ID, "", SCOPE);
    }

    @Override
    public void login() {
        // The button is created on the first call and reused by later logins.
        if (sinaLoginBt == null) {
            sinaLoginBt = new LoginButton(context);
            
        }
        sinaLoginBt.setWeiboAuthInfo(authInfo, mLoginListener);
        sinaLoginBt.onClick(null);
    }

    @Override
    public void unLogin() {

    }
    /**
     * Field initializers run before the constructor body, so the listener exists by the time
     * login() attaches it.
     */
    private AuthListener mLoginListener = new AuthListener();
    private class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // The token's validity is checked right after parsing it from the Bundle.
            if (mAccessToken.isSessionValid()) {
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {

        }

        @Override
        public void onCancel() {

        }

    }
}
