/*
 * Full-width, content-height popup that inflates widget_popwindows and passes clicks on its button
 * and on the surrounding LinearLayout to the caller's listener. It also uses an animation style
 * and a semi-transparent ColorDrawable background.
 */
package com.evronix.bbs.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evronix.bbs.R;

public class CustomPopupWindos extends PopupWindow {

	/**
	 * Inflated root that becomes the popup's content view.
	 */
	private View mMenuView;
	private Button productdetail_buy_immediately,btn_cancel;
	private LinearLayout ll_buy_immediately;

	public CustomPopupWindos(Activity context, View.OnClickListener itemsOnClick) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.widget_popwindows, null);

		ll_buy_immediately = (LinearLayout) mMenuView.findViewById(R.id.ll_buy_immediately);
		productdetail_buy_immediately = (Button) mMenuView.findViewById(R.id.productdetail_buy_immediately);
		//设置按钮监听
		productdetail_buy_immediately.setOnClickListener(itemsOnClick);
		// Both views share one listener, so the caller tells them apart by the clicked view.
		ll_buy_immediately.setOnClickListener(itemsOnClick);
		/* 设置弹出窗口特征 */
		//设置视图
		this.setContentView(this.mMenuView);
		//设置弹出窗口的宽和高
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		//设置弹出窗口可点击
		this.setFocusable(true);
		//设置弹出窗口动画
		this.setAnimationStyle(R.style.widget_popwindow_style);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		//设置弹出窗口的背景
		this.setBackgroundDrawable(dw);

	}
	
}
