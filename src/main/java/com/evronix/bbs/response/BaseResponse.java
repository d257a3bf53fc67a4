/*
 * Gson fills code and msg from every reply, and the setters let the caller stamp the request's
 * values on the parsed object afterwards.
 */
package com.evronix.bbs.response;

/**
 * Common part of every API reply: code 0 means success, otherwise msg says why. Subclasses add
 * their own data. handeCode and obj are not part of the reply: HttpHandler copies them from the
 * request onto the parsed response. obj is kept when a screen caches a response as JSON, so the
 * cached copy still says which request it answered.
 */
public class BaseResponse {
	private int code;
	private String msg;
	/**
	 * Marked transient, so Gson neither reads nor writes it; it lives only in memory.
	 */
	private transient int handeCode;
	/**
	 * Not transient, so it is written into the JSON and read back with it.
	 */
	private Object obj;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setHandeCode(int handeCode) {
		this.handeCode = handeCode;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
