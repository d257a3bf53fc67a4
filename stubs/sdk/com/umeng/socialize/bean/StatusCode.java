/*
 * Stand-in for the Umeng social SDK's StatusCode: the outcome code a share reports.
 */
package com.umeng.socialize.bean;

public final class StatusCode {
	public static final int ST_CODE_SUCCESSED = 200;
}
