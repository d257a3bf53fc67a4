/*
 * Builds bottom-anchored, full-width dialogs around a caller's view and keeps the latest one in a
 * static field. Each show call first hides the dialog before it, so at most one is open at a time.
 * hideAlert closes it without triggering the cancel listener.
 */
package com.evronix.bbs.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从底部弹出的选择框（内容由调用者的布局给出），同一时间只显示一个
 */
public class MMAlert {

	/**
	 * The most recently created dialog, or null after hideAlert; being static, it holds that
	 * dialog's Context until it is replaced or cleared.
	 */
	private static Dialog dialog;

	/** 弹出选择框，title 为空时不显示标题 */
	public static void showAlert(Context context, String title, View view) {
		Dialog d = create(context, title, view);
		d.show();
	}

	/** 弹出选择框，用户按返回键或点击框外取消时通知 cancelListener */
	public static void showAlertNew(Context context, DialogInterface.OnCancelListener cancelListener,
			View view) {
		Dialog d = create(context, null, view);
		// Only cancelling, by Back or a tap outside, calls the listener; hideAlert uses dismiss,
		// which does not.
		d.setOnCancelListener(cancelListener);
		d.show();
	}

	/** 关闭当前的选择框（不算取消） */
	public static void hideAlert() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// The field is cleared even when the dialog was no longer showing, so a later
			// hideAlert does nothing.
			dialog = null;
		}
	}

	private static Dialog create(Context context, String title, View view) {
		// Closing the previous dialog first is what keeps a single selection box on screen.
		hideAlert();
		Dialog d = new Dialog(context);
		if (title == null) {
			// requestWindowFeature must come before setContentView, or the window throws when the
			// feature is requested.
			d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} else {
			d.setTitle(title);
		}
		d.setContentView(view);
		d.setCanceledOnTouchOutside(true);
		Window window = d.getWindow();
		// Anchored to the bottom edge, filling the width and as tall as the content.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialog = d;
		return d;
	}
}
