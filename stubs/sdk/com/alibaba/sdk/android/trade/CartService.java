/*
 * Stand-in for the Alibaba (Taobao) SDK's CartService: opens the Taobao cart for buying. No page
 * is shown; the trade ends as TradeStandIn says (unpaid unless a test set it).
 */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

public class CartService {

	public void showCart(Activity context, TradeProcessCallback callback) {
		TradeStandIn.answer(callback);
	}
}
