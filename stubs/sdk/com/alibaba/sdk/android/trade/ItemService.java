/*
 * Stand-in for the Alibaba (Taobao) SDK's ItemService: opens a Taobao page or item for buying.
 * No page is shown and nothing is fetched; the trade ends as TradeStandIn says (unpaid unless a
 * test set it).
 */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.webview.UiSettings;

import java.util.Map;

public class ItemService {

	public void showPage(Activity context, TradeProcessCallback callback, UiSettings settings, String url) {
		TradeStandIn.answer(callback);
	}

	public void showItemDetailByOpenItemId(Activity context, TradeProcessCallback callback, UiSettings settings,
			String openItemId, int itemType, Map<String, String> exParams) {
		TradeStandIn.answer(callback);
	}
}
