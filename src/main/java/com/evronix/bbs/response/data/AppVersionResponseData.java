/*
 * A plain holder that Gson fills from the data of updateApp; the getters only read.
 */
package com.evronix.bbs.response.data;

/**
 * The newest version of the app: its version code, what changed, and where its package is.
 */
public class AppVersionResponseData {
	/**
	 * An int, so it can be compared numerically with another version code.
	 */
	private int version_code;
	// one line of the change list per entry
	private String[] update_infor;
	private String appStoreUrl;

	public int getVersion_code() {
		return version_code;
	}

	public String[] getUpdate_infor() {
		return update_infor;
	}

	public String getAppStoreUrl() {
		return appStoreUrl;
	}
}
