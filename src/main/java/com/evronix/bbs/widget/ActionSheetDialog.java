/*
 * builder() must be called first: it builds every view and the Dialog, and the setters,
 * addSheetList and show all use those fields. addSheetList can be called more than once. Its items
 * are appended, separators go between all of them, and the list height is worked out again over
 * the whole list. Both the item clicks and the cancel button close the dialog before calling their
 * listener.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.util.DensityUtil;

import java.util.List;

/**
 * Bottom sheet: an optional title, a scrolling list of items and a cancel button under it.
 * Items report their 1-based position; cancel closes the sheet and calls the menu listener.
 */
public class ActionSheetDialog {

	private Context context;
	private PopupMenuListener menuListener;
	private Dialog dialog;
	private TextView txt_title;
	private ScrollView sLayout_content;
	private LinearLayout lLayout_content;
	private int itemHeight;
	/**
	 * itemCount counts items over all addSheetList calls. It decides whether a separator goes
	 * first and how tall the list is.
	 */
	private int itemCount;

	public ActionSheetDialog(Context context, PopupMenuListener menuListener) {
		this.context = context;
		this.menuListener = menuListener;
	}

	public ActionSheetDialog builder() {
		int pad = dp(8);
		itemHeight = dp(45);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		// The minimum width is the full screen width, so the sheet spans the screen.
		root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);

		// title and items share one rounded white panel
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundDrawable(roundBg());
		root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		txt_title = new TextView(context);
		txt_title.setGravity(Gravity.CENTER);
		txt_title.setTextColor(Color.GRAY);
		txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		txt_title.setPadding(pad, pad * 2, pad, pad * 2);
		// The title stays hidden unless setTitle is called.
		txt_title.setVisibility(View.GONE);
		panel.addView(txt_title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		sLayout_content = new ScrollView(context);
		lLayout_content = new LinearLayout(context);
		lLayout_content.setOrientation(LinearLayout.VERTICAL);
		sLayout_content.addView(lLayout_content, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		panel.addView(sLayout_content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView txt_cancel = new TextView(context);
		txt_cancel.setText("取消");
		txt_cancel.setGravity(Gravity.CENTER);
		txt_cancel.setTextColor(Color.BLACK);
		txt_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		txt_cancel.setBackgroundDrawable(roundBg());
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				itemHeight);
		cancelParams.topMargin = pad;
		root.addView(txt_cancel, cancelParams);
		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes first, then menuListener runs, which may be null.
				dialog.dismiss();
				if (menuListener != null) {
					menuListener.onClick();
				}
			}
		});

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		// With left-bottom gravity, a zero x/y offset and full width, the sheet sits along the
		// bottom edge.
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		return this;
	}

	public ActionSheetDialog setTitle(int resId) {
		txt_title.setText(context.getString(resId));
		txt_title.setVisibility(View.VISIBLE);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * Adds one item per name; a click closes the sheet and reports the item's 1-based position.
	 */
	public ActionSheetDialog addSheetList(List<String> names, SheetItemColor color,
			final OnSheetItemClickListener listener) {
		int textColor = Color.parseColor(color.getName());
		for (int i = 0; i < names.size(); i++) {
			// The position counts from 1 and restarts at 1 in each call, not across calls.
			final int index = i + 1;
			// A 1 px separator goes before every item except the very first one of the sheet.
			if (itemCount > 0) {
				View line = new View(context);
				line.setBackgroundColor(Color.parseColor("#DDDDDD"));
				lLayout_content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			}
			TextView item = new TextView(context);
			item.setText(names.get(i));
			item.setGravity(Gravity.CENTER);
			item.setTextColor(textColor);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onClick(index);
					}
				}
			});
			lLayout_content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					itemHeight));
			itemCount++;
		}
		// a long list scrolls inside at most 60% of the screen height
		int maxHeight = context.getResources().getDisplayMetrics().heightPixels * 3 / 5;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
		params.height = itemCount * itemHeight > maxHeight ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
		sLayout_content.setLayoutParams(params);
		return this;
	}

	public boolean isShowing() {
		// This needs builder() to have run, because dialog is null before it.
		return dialog.isShowing();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void show() {
		dialog.show();
	}

	private GradientDrawable roundBg() {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(dp(8));
		return bg;
	}

	private int dp(int dp) {
		// Converts dp to px for this dialog's context.
		return DensityUtil.dip2px(context, dp);
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	/** Called when the sheet is closed with its cancel button. */
	public interface PopupMenuListener {
		void onClick();
	}

	public enum SheetItemColor {
		/**
		 * The colour string is given to Color.parseColor for the item text.
		 */
		Blue("#037BFF");

		private String name;

		private SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
