/*
 * Stand-in for the Umeng social SDK's SocializeConfig: settings of a share service; here only
 * whether a share shows its outcome as a toast (on until closeToast).
 */
package com.umeng.socialize.bean;

public class SocializeConfig {
	private boolean toast = true;

	public void closeToast() {
		toast = false;
	}

	public boolean isShowToast() {
		return toast;
	}
}
