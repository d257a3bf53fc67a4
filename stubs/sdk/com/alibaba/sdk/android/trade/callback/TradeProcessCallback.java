/*
 * Stand-in for the Alibaba (Taobao) SDK's TradeProcessCallback: told how a Taobao trade opened
 * from an item page, a page or the cart ended.
 */
package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.trade.model.TradeResult;

public interface TradeProcessCallback {
	void onPaySuccess(TradeResult tradeResult);

	void onFailure(int code, String msg);
}
