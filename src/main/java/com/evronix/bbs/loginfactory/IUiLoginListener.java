/*
 * Callbacks a login runner uses to report the openid, the nickname and the server's login
 * response.
 */
package com.evronix.bbs.loginfactory;

import com.evronix.bbs.response.BaseResponse;

public interface IUiLoginListener {
	public void appInfoListener(String openid);

	public void userInfoListener(String nickname);

	public void userInfoToServerEnd(BaseResponse respone);
}
