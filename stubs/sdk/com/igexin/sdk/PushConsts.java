/*
 * Stand-in for the GeTui push SDK's PushConsts: the values of the "action" extra of the
 * broadcasts that PushManager sends the app (a pushed message, or the client id).
 */
package com.igexin.sdk;

public final class PushConsts {
	public static final int GET_MSG_DATA = 10001;
	public static final int GET_CLIENTID = 10002;
}
