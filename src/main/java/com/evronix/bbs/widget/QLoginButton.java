/*
 * A Button subclass that only adds the two-argument constructor that layouts inflate with; it
 * draws and handles clicks exactly like a plain Button.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of the login screen for QQ and WeChat sign-in. The screen sets itself as the click
 * listener and starts the platform's login runner (QqLoginRunImpl, WXLoginRunImpl) from there.
 */
public class QLoginButton extends Button {

	public QLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
