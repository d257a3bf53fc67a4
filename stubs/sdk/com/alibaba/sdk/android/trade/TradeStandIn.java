/*
 * Shared answer of the Taobao trade stand-ins (ItemService, CartService), and their test hook:
 * a trade ends unpaid (onFailure with ResultCode.USER_CANCEL) unless a test says the next one
 * is paid.
 */
package com.alibaba.sdk.android.trade;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

public final class TradeStandIn {
	private static boolean nextPaid;

	/** Makes the next trade end paid (onPaySuccess); used once. */
	public static synchronized void setNextResult(boolean paid) {
		nextPaid = paid;
	}

	static void answer(final TradeProcessCallback callback) {
		final boolean paid;
		synchronized (TradeStandIn.class) {
			paid = nextPaid;
			nextPaid = false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					callback.onPaySuccess(new TradeResult());
				} else {
					callback.onFailure(ResultCode.USER_CANCEL.code, ResultCode.USER_CANCEL.message);
				}
			}
		});
	}
}
