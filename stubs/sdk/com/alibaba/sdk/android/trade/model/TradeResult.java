/*
 * Stand-in for the Alibaba (Taobao) SDK's TradeResult: the paid trade handed to
 * TradeProcessCallback.onPaySuccess. The app reads nothing from it.
 */
package com.alibaba.sdk.android.trade.model;

public class TradeResult {
}
