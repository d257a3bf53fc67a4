/*
 * Small view helpers. One opens a url in WebViewActivity; the others put a compound drawable on a
 * TextView, to the left or below, with bounds set by hand.
 */
package com.evronix.bbs.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evronix.bbs.activity.WebViewActivity;

/**
 * 页面间公用的小方法
 */
public class CommentUtils {

	/** 在应用内网页中打开 url */
	public static void IntentActivity(Context context, String url) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", url);
		// The context should be an Activity: Android requires FLAG_ACTIVITY_NEW_TASK otherwise,
		// and this intent has no flags.
		context.startActivity(intent);
	}

	/** 文字左边的图标 */
	public static void setImage(Context context, TextView textView, int resId) {
		Drawable drawable = context.getResources().getDrawable(resId);
		// setCompoundDrawables draws at the bounds already set, so these take the drawable's own
		// size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// Also clears any top, right and bottom drawables.
		textView.setCompoundDrawables(drawable, null, null, null);
	}

	/** 文字下方的指示条，与文字同宽 */
	public static void setTextViewIcon(Context context, TextView textView, int resId) {
		// Measures the current text with the view's paint, so call this after setting the text;
		// e.g. text 80 px wide gives an 80 px bar.
		int width = (int) textView.getPaint().measureText(textView.getText().toString());
		setBottomDrawable(context, textView, resId, width);
	}

	/** 标签下方的指示条，宽度为 width */
	public static void setImageNew(Context context, RadioButton radioButton, int resId, int width) {
		setBottomDrawable(context, radioButton, resId, width);
	}

	private static void setBottomDrawable(Context context, TextView textView, int resId, int width) {
		Drawable drawable = context.getResources().getDrawable(resId);
		// The width comes from the caller, the height from the drawable itself.
		drawable.setBounds(0, 0, width, drawable.getIntrinsicHeight());
		// Replaces any left, top and right drawables with nothing.
		textView.setCompoundDrawables(null, null, null, drawable);
	}
}
