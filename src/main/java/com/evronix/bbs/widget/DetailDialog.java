/*
 * A dialog in CustomDialogStyle that shows the car_add_success_ok layout with two buttons. Callers
 * attach each button's click handler through its own setter, and the dialog adds no behaviour of
 * its own.
 */
package com.evronix.bbs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.evronix.bbs.R;

/**
 * 自定义的dialog 添加到购物车中
 */
public class DetailDialog extends Dialog {
	/**
	 * 继续购买btn
	 */
	private Button productdetail_buy;
	/**
	 * 结算 btn
	 */
	private Button jiesuan_buy;

	public DetailDialog(Context context) {
		super(context, R.style.CustomDialogStyle);// 主要是style的因素

		// Content must be set before findViewById, or the button lookups return null.
		setContentView(R.layout.car_add_success_ok);

		productdetail_buy = (Button) this.findViewById(R.id.productdetail_buy);// 继续购买
		jiesuan_buy = (Button) this.findViewById(R.id.jiesuan_buy);// 结算
	}

	public void setJiXuListener(android.view.View.OnClickListener l) {
		productdetail_buy.setOnClickListener(l);
	}
	public void setJiesuanListener(android.view.View.OnClickListener l) {
		jiesuan_buy.setOnClickListener(l);
	}
}
