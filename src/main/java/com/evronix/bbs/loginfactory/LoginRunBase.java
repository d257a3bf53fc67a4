/*
 * Holds the state shared by each provider's login runner: the activity, the application, a private
 * "config" SharedPreferences and the listener that receives results. Subclasses set APP_ID in
 * their constructors and implement login and unLogin.
 */
package com.evronix.bbs.loginfactory;

import android.app.Activity;
import android.content.SharedPreferences;

import com.evronix.bbs.base.BbsApplication;
import com.tencent.tauth.IUiListener;

public abstract class LoginRunBase {
    public String APP_ID;
    public String APP_SCOPE;
    public Activity context;
    public BbsApplication mApplication;
    public SharedPreferences sp;
    public IUiListener listener;
	/**
	 * Package-private, so the runners in this package call it directly to report progress.
	 */
	IUiLoginListener dataListener;
	public LoginRunBase(Activity context, IUiLoginListener dataListener) {
        this.context = context;
        // The cast requires the activity's application to be a BbsApplication; otherwise
        // construction throws ClassCastException.
        this.mApplication = ((BbsApplication) context.getApplication());
        this.dataListener = dataListener;
        sp = context.getSharedPreferences("config", Activity.MODE_PRIVATE);
    }

    /**
     * 登陆
     */
    public abstract void login();

    /**
     * 退出登陆
     */
    public abstract void unLogin();
}
