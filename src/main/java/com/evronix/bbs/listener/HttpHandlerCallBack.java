/*
 * Contract for delivering either a raw response body or a failure; HttpHandler implements it.
 */
package com.evronix.bbs.listener;

public interface HttpHandlerCallBack {
	void onSuccess(String result);
	void onError(Throwable error);
}
