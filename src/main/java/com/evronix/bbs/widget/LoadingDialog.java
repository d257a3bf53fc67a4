/*
 * A modal dialog that plays a frame animation while shown. show() starts the animation before
 * displaying the dialog. dismiss and cancel stop the animation and close the dialog only while it
 * is showing and its Activity is not finishing.
 */
package com.evronix.bbs.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evronix.bbs.R;

public class LoadingDialog extends Dialog {
	
	private AnimationDrawable loadingDrawable;
    private ImageView iv_loading;
	private Activity context;
	
	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialogStyle);
		// The cast requires the Context to be an Activity; any other Context throws
		// ClassCastException here.
		this.context = (Activity) context;
		View view = View.inflate(context, R.layout.layout_dialog, null);
		setContentView(view);
		iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
	}

	@Override
	public void show() {
		showLoadingAnimation();
		super.show();
	}

	/**
	 * Loading动画效果
	 */
	private void showLoadingAnimation() {
		// The background is set to the animation list resource, so getBackground returns the
		// AnimationDrawable that is then started.
		iv_loading.setBackgroundResource(R.anim.data_loading);// 这里实际上获取的是一个动画列表
		loadingDrawable = (AnimationDrawable) iv_loading.getBackground();
		loadingDrawable.start();
	}

	@Override
	public void dismiss() {
		// When the dialog is not showing or the Activity is finishing, the call does nothing and
		// leaves the dialog and the animation as they are.
		if (context != null && isShowing() && !context.isFinishing()) {
			cleanDrawable();//清理动画资源
			super.dismiss();
		}
	};
	public void cancel() {
		if (context != null && isShowing() && !context.isFinishing()) {
			cleanDrawable();//清理动画资源
			super.cancel();
		}
	};
	
	/**
	 * 释放Drawable对象（动画正在播放时先停止，然后将该对象置空）
	 */
	public void cleanDrawable() {
		// A drawable that has already stopped keeps its reference.
		if (loadingDrawable != null && loadingDrawable.isRunning()) {
			loadingDrawable.stop();
			loadingDrawable = null;
		}
	}

	
}
