/*
 * Stand-in for the Alibaba (Taobao) SDK's ResultCode: the codes that failure callbacks carry.
 */
package com.alibaba.sdk.android;

public class ResultCode {
	/** The buyer left the trade without paying. */
	public static final ResultCode USER_CANCEL = new ResultCode(10003, "用户取消交易");
	/** The order's outcome could not be confirmed. */
	public static final ResultCode QUERY_ORDER_RESULT_EXCEPTION = new ResultCode(10009, "确认交易订单失败");

	public final int code;
	public final String message;

	private ResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
