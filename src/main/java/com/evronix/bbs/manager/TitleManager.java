/*
 * Wraps the shared title bar views, found by id in an activity's content. Construct it after
 * setContentView: before that, findViewById returns null, and the constructor calls
 * setOnClickListener on the back button. Each method then sets the text, colour, visibility or
 * image of one of those views.
 */
package com.evronix.bbs.manager;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evronix.bbs.R;

/**
 * Drives the title bar that a screen's layout holds: the title, the back button, the right
 * setting button and the right button.
 */
public class TitleManager {

	private View titleBar;
	private TextView titleName;
	private View backButton;
	private ImageButton rightSettingButton;
	private View rightButton;

	public TitleManager(Activity activity) {
		titleBar = activity.findViewById(R.id.title_layout);
		titleName = (TextView) activity.findViewById(R.id.topbar_title);
		backButton = activity.findViewById(R.id.topbar_back_setting);
		rightSettingButton = (ImageButton) activity.findViewById(R.id.topbar_rightbtn_setting);
		rightButton = activity.findViewById(R.id.topbar_rightbtn);
		// Finishes whichever activity the button's context is, which holds when the bar was
		// inflated with the activity as its context.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) v.getContext()).finish();
			}
		});
	}

	public void setTitleName(String name) {
		titleName.setText(name);
	}

	public void setBackgroudColor(int color) {
		titleBar.setBackgroundColor(color);
	}

	public void showTitleBar() {
		titleBar.setVisibility(View.VISIBLE);
	}

	public void hideTitleBar() {
		titleBar.setVisibility(View.GONE);
	}

	/** The bar with its back button and its right setting button. */
	public void showBackAndSettingTitle() {
		backButton.setVisibility(View.VISIBLE);
		rightSettingButton.setVisibility(View.VISIBLE);
	}

	public void hideBackButton() {
		backButton.setVisibility(View.GONE);
	}

	public void hideRightButton() {
		rightButton.setVisibility(View.GONE);
	}

	public void showOrHideRightSettigBtn(boolean show) {
		rightSettingButton.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void updateRightSettigBtnImg(int resId) {
		rightSettingButton.setImageResource(resId);
	}
}
