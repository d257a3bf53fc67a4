/*
 * Builds the waiting dialog in code each time it is shown and keeps it in one static field, so any
 * caller can close it. showWaittingDialog always closes the previous dialog first.
 * closeWaittingDialog dismisses the dialog if it is showing, forgets it, and does nothing when
 * none is held.
 */
package com.evronix.bbs.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evronix.bbs.R;

/**
 * The shared waiting dialog shown while a request runs. One is open at a time: showing it again
 * replaces the one that is open.
 */
public class DialogTools {

	/**
	 * Holds the Dialog and, through it, the Context it was built with until closeWaittingDialog
	 * clears it.
	 */
	private static Dialog waittingDialog;

	public static void showWaittingDialog(Context context) {
		closeWaittingDialog();
		// A finishing activity can no longer show a window; the previous dialog has already been
		// closed before this return.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		float density = context.getResources().getDisplayMetrics().density;
		// 16 dp in pixels: at density 2 this is 32, and the label gets half of it, 16, above
		// itself.
		int pad = (int) (16 * density);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		content.setPadding(pad, pad, pad, pad);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor("#B0000000"));
		bg.setCornerRadius(8 * density);
		content.setBackgroundDrawable(bg);
		content.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView text = new TextView(context);
		text.setText("加载中...");
		text.setTextColor(Color.WHITE);
		text.setPadding(0, pad / 2, 0, 0);
		content.addView(text, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		waittingDialog = new Dialog(context, R.style.waitting_dialog);
		waittingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		waittingDialog.setContentView(content);
		waittingDialog.setCanceledOnTouchOutside(false);
		waittingDialog.show();
	}

	public static void closeWaittingDialog() {
		if (waittingDialog != null) {
			if (waittingDialog.isShowing()) {
				waittingDialog.dismiss();
			}
			waittingDialog = null;
		}
	}
}
