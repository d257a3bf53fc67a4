/*
 * Offers static helpers for two-button confirmation dialogs and short toasts. Each confirm builds
 * a MsgBox, sets its message, button texts and listeners, then shows it; any exception from show
 * is caught and its stack trace printed. The message and button texts reach the views only when
 * those view fields are non-null, and are otherwise just stored. A static flag lets callers
 * suppress exactly the next toast.
 */
package com.evronix.bbs.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evronix.bbs.R;
import com.evronix.bbs.base.BbsApplication;

public class MsgBox extends Dialog implements View.OnClickListener {

	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;
	private CharSequence message;
	private TextView tvMessage;
	private CharSequence title;
	private boolean showProgress;
	private Button bDialogOk,bLeft,bRight;
	private LinearLayout llButtons;
	/**
	 * Shared across all callers, so one hideToastOnce call swallows only the next toast call from
	 * anywhere.
	 */
	private static boolean hideToastOnce;

	private String leftText = "";
	private String rightText = "";

	public MsgBox(Context context) {
		super(context, R.style.dialog);
	}

	public static void confirm(Activity context, String info,
			final DialogInterface.OnClickListener listener) {
		// The default cancel action only dismisses the dialog.
		confirm(context, info, listener, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	public static void confirm(Activity context, String info,
			DialogInterface.OnClickListener cLickListener, DialogInterface.OnClickListener cancleListener) {

		MsgBox msg = new MsgBox(context);
		msg.setMessage(info);
		// The left button is the cancel action and the right button is the confirm action, and
		// their listeners are paired the same way.
		msg.setLeftButtonText("取消");
		msg.setRightButtonText("确定");
		msg.setLeftButtonListener(cancleListener);
		msg.setRightButtonListener(cLickListener);
		

		context.isFinishing();
		try {
			msg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void confirm(Activity context, String info,
			String leftButtonInfo, String rightButtonInfo,
			DialogInterface.OnClickListener cLickListener, DialogInterface.OnClickListener cancleListener) {

		MsgBox msg = new MsgBox(context);
		msg.setMessage(info);
		msg.setLeftButtonText(leftButtonInfo);
		msg.setRightButtonText(rightButtonInfo);
		msg.setLeftButtonListener(cancleListener);
		msg.setRightButtonListener(cLickListener);
		
		try {
			msg.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void hideToastOnce() {
		hideToastOnce = true;
	}

	public static void toast(String info) {
		// The suppressed call resets the flag, so the toast after it is shown.
		if (hideToastOnce)
			hideToastOnce = false;
		else {
			// Uses the application context, so a toast can be shown without an Activity;
			// double-quote characters are removed from the text first.
			Toast.makeText(BbsApplication.getInstance(),
					info.replace("\"", ""), Toast.LENGTH_SHORT).show();
		}
	}

	public void setRightButtonListener(
			android.content.DialogInterface.OnClickListener l) {
		// The right button's listener goes into negativeListener and the left one into
		// positiveListener, and manageButtons reads both to choose the button layout.
		negativeListener = l;
		manageButtons();
	}

	public void setLeftButtonListener(
			android.content.DialogInterface.OnClickListener l) {
		positiveListener = l;
		manageButtons();
	}

	public void setRightButtonText(String text) {
		rightText = text;
		if (bRight != null) {
			// Empty text falls back to the cancel string resource, applied only when the button
			// view exists.
			if (TextUtils.isEmpty(rightText)) {
				rightText = getContext().getString(R.string.cancel);
			}
			bRight.setText(rightText);
		}
	}

	public void setLeftButtonText(String text) {
		leftText = text;
		if (bLeft != null) {
			if (TextUtils.isEmpty(leftText)) {
				leftText = getContext().getString(R.string.ok);
			}
			bLeft.setText(leftText);
		}

	}

	/**
	 * With showProgress set, both button areas are hidden. Otherwise, two listeners show the
	 * two-button row, exactly one shows the single OK button, and none leaves visibility
	 * unchanged.
	 */
	private void manageButtons() {
		if (showProgress) {
			llButtons.setVisibility(View.GONE);
			bDialogOk.setVisibility(View.GONE);
		} else if (llButtons != null
				&& (negativeListener != null || positiveListener != null)) {
			if (negativeListener != null && positiveListener != null) {
				llButtons.setVisibility(View.VISIBLE);
				bDialogOk.setVisibility(View.GONE);
			} else {
				llButtons.setVisibility(View.GONE);
				bDialogOk.setVisibility(View.VISIBLE);
			}

		}
	}

	public void setMessage(CharSequence message) {
		this.message = "    " + message;
		if (tvMessage != null) {
			tvMessage.setText(message);
		}
	}

	@Override
	public void onClick(View v) {
		// Every click dismisses the dialog first, whichever view was tapped.
		dismiss();
		switch (v.getId()) {
		}
	}

}
