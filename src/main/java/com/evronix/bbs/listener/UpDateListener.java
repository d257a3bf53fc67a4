/*
 * Declares success and error callbacks that each carry a content string.
 */
package com.evronix.bbs.listener;

public interface UpDateListener {
	void onSuccess(String content);

	void onError(String content);
}
