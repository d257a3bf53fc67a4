/*
 * Stand-in for the Alibaba (Taobao) SDK's LoginCallback: told how a Taobao sign-in ended.
 */
package com.alibaba.sdk.android.login.callback;

import com.alibaba.sdk.android.session.model.Session;

public interface LoginCallback {
	void onSuccess(Session session);

	void onFailure(int code, String msg);
}
