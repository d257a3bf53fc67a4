/*
 * Stand-in for the Alibaba (Taobao) SDK's LogoutCallback: told how a Taobao sign-out ended.
 */
package com.alibaba.sdk.android.login.callback;

public interface LogoutCallback {
	void onSuccess();

	void onFailure(int code, String msg);
}
