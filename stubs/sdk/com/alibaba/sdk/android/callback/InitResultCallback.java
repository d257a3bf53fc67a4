/*
 * Stand-in for the Alibaba (Taobao) SDK's InitResultCallback: told when AlibabaSDK.asyncInit
 * has finished.
 */
package com.alibaba.sdk.android.callback;

public interface InitResultCallback {
	void onSuccess();

	void onFailure(int code, String message);
}
