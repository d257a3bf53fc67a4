/*
 * builder() creates the views and the Dialog, and it must come before any setter or show. The
 * setters fill in the text and record which buttons were asked for. show() then decides what is
 * visible: each button, the divider between them, and the default button when none was set. A
 * click on a button always closes the dialog before it runs the caller's listener.
 */
package com.evronix.bbs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.util.DensityUtil;

/**
 * The app's confirm box: a title, a message and up to two buttons. A button click closes the box
 * and then runs its listener. With no button set, a single "确定" that only closes it is shown.
 */
public class AlertDialog {

	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private Button btn_neg;
	private Button btn_pos;
	private View line_btn;
	/**
	 * These flags are set only by the button setters and read only in show.
	 */
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public AlertDialog(Context context) {
		this.context = context;
	}

	public AlertDialog builder() {
		int pad = dp(15);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(dp(8));
		root.setBackgroundDrawable(bg);

		txt_title = new TextView(context);
		txt_title.setGravity(Gravity.CENTER);
		txt_title.setTextColor(Color.BLACK);
		txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txt_title.setPadding(pad, pad, pad, 0);
		// The title stays hidden unless setTitle is called, and the message likewise unless setMsg
		// is called.
		txt_title.setVisibility(View.GONE);
		root.addView(txt_title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		txt_msg = new TextView(context);
		txt_msg.setGravity(Gravity.CENTER);
		txt_msg.setTextColor(Color.DKGRAY);
		txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		txt_msg.setPadding(pad, pad, pad, pad);
		txt_msg.setVisibility(View.GONE);
		root.addView(txt_msg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		View line = new View(context);
		line.setBackgroundColor(Color.parseColor("#DDDDDD"));
		root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
		btn_neg = newButton();
		// Both buttons have weight 1, so they split the row evenly. When one is GONE the other
		// fills the row.
		buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		// line_btn divides the two buttons and is shown only when both are.
		line_btn = new View(context);
		line_btn.setBackgroundColor(Color.parseColor("#DDDDDD"));
		buttons.addView(line_btn, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		btn_pos = newButton();
		buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 85% of the screen width
		int width = context.getResources().getDisplayMetrics().widthPixels * 85 / 100;
		dialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public AlertDialog setTitle(String title) {
		txt_title.setText(title);
		txt_title.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialog setTitle(int resId) {
		return setTitle(context.getString(resId));
	}

	public AlertDialog setMsg(String msg) {
		txt_msg.setText(msg);
		txt_msg.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		showPosBtn = true;
		btn_pos.setText(text);
		// Each call replaces the earlier listener. A null listener makes the button only close the
		// dialog.
		btn_pos.setOnClickListener(dismissThen(listener));
		return this;
	}

	public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		showNegBtn = true;
		btn_neg.setText(text);
		btn_neg.setOnClickListener(dismissThen(listener));
		return this;
	}

	/** A button's click: the dialog closes, then listener (if any) runs. */
	private View.OnClickListener dismissThen(final View.OnClickListener listener) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		};
	}

	public void show() {
		if (!showPosBtn && !showNegBtn) {
			// This default button has no listener, so it only closes the dialog.
			setPositiveButton("确定", null);
		}
		// Visibility is worked out again on each show, so buttons set after an earlier show
		// appear.
		btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
		btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
		line_btn.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
		dialog.show();
	}

	private Button newButton() {
		Button btn = new Button(context);
		btn.setBackgroundColor(Color.TRANSPARENT);
		btn.setTextColor(Color.parseColor("#037BFF"));
		btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		return btn;
	}

	private int dp(int dp) {
		return DensityUtil.dip2px(context, dp);
	}
}
