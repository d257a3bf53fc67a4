/*
 * Gson fills code and msg in every data class that extends this one. A missing code reads as 0,
 * the same value as success, and a missing msg reads as null.
 */
package com.evronix.bbs.response.data;

/**
 * Base of the data part of a reply; it carries the data's own result code (0 for success) and
 * message.
 */
public class ResponseDataBase {
	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
