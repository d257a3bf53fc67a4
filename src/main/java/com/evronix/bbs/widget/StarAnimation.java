/*
 * Shows a dialog that plays a frame-by-frame star animation. show() restarts the animation just
 * before the dialog appears. dismiss() and cancel() stop it only while the dialog is showing and
 * its activity is not finishing.
 */
package com.evronix.bbs.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evronix.bbs.R;

public class StarAnimation extends Dialog {
	private ImageView iv_star;
	private AnimationDrawable starDrawable;
	private Activity context;
	
	/**
	 * The context must be an Activity, since the cast throws ClassCastException otherwise; it is
	 * kept so dismissal can check whether that activity is finishing.
	 */
	public StarAnimation(Context context) {
		super(context, R.style.LoadingDialogStyle);
		this.context = (Activity) context;
		View view=android.view.View.inflate(context, R.layout.layout_star_animation, null);
		setContentView(view);
		iv_star=(ImageView)view.findViewById(R.id.iv_star);
	}

	@Override
	public void show() {
		showLoadingAnimation();
		super.show();
	}
	
	private void showLoadingAnimation(){
		iv_star.setBackgroundResource(R.anim.star_animation);
		starDrawable = (AnimationDrawable) iv_star.getBackground();
		starDrawable.start();
	}

	@Override
	public void dismiss() {
		// When this check fails the call does nothing, so the dialog stays up and the animation
		// keeps running.
		if (context != null && isShowing() && !context.isFinishing()) {
			cleanDrawable();
			super.dismiss();
		}
	}

	@Override
	public void cancel() {
		if (context != null && isShowing() && !context.isFinishing()) {
			cleanDrawable();
			super.cancel();
		}
	}
	
	public void cleanDrawable(){
		if (starDrawable != null && starDrawable.isRunning()) {
			starDrawable.stop();
			starDrawable = null;
		}
	}
	
}
