/*
 * Holds the Weibo AuthInfo and listener given by setWeiboAuthInfo and, on each click, builds a new
 * WeiboAuth with the view's context and calls authorize with that listener. The button registers
 * itself as its own click listener, so a later setOnClickListener call replaces this behaviour.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Weibo sign-in button. It is given the app's Weibo AuthInfo and the listener of the sign-in;
 * a click starts the sign-in, which reports to that listener.
 */
public class LoginButton extends Button implements View.OnClickListener {

	private WeiboAuth.AuthInfo authInfo;
	private WeiboAuthListener authListener;

	public LoginButton(Context context) {
		// Passes null attributes so that both constructors end in the one that registers the click
		// handler.
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	/**
	 * Both values are replaced together; a null authInfo makes clicks do nothing again.
	 */
	public void setWeiboAuthInfo(WeiboAuth.AuthInfo authInfo, WeiboAuthListener authListener) {
		this.authInfo = authInfo;
		this.authListener = authListener;
	}

	/** Starts the Weibo sign-in; does nothing before setWeiboAuthInfo. */
	@Override
	public void onClick(View v) {
		if (authInfo != null) {
			new WeiboAuth(getContext(), authInfo).authorize(authListener);
		}
	}

	/**
	 * The screen hands its activity results on here. The sign-in started by onClick answers its
	 * listener by itself, so no result of an activity is waited for.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
