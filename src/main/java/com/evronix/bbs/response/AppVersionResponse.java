/*
 * Puts the newest-version data beside code and msg; getData is null if the reply has none.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.AppVersionResponseData;

/**
 * Reply of updateApp: the newest version of the app.
 */
public class AppVersionResponse extends BaseResponse {
	private AppVersionResponseData data;

	public AppVersionResponseData getData() {
		return data;
	}
}
