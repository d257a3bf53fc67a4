/*
 * Stand-in for the QQ SDK's IUiListener: told how a QQ sign-in or user-info call ended; a
 * completed call hands over its JSON reply (a JSONObject).
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
