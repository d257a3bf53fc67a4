/*
 * Pairs an HTTP status code with a user-facing message; HttpUtil.execute throws it for every reply
 * whose status is not 200.
 */
package com.evronix.bbs.util;

/**
 * An error with a code and a message for the user; HttpHandler.throwError shows msg.
 */
public class CustomHttpException extends Exception {
	private static final long serialVersionUID = 1L;
	private int code;

	public CustomHttpException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return getMessage();
	}
}
