/*
 * Adapts a Weibo SDK request callback. A non-empty response is parsed into SinaUserBean, and its
 * screen_name is passed to the SinRequestListener if one was given. An empty response passes
 * nothing on, and SDK errors are only logged.
 */
package com.evronix.bbs.listener;

import android.text.TextUtils;

import com.evronix.bbs.model.SinaUserBean;
import com.evronix.bbs.util.MyLog;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class SinaIUserInfoListener implements RequestListener{
	
	SinRequestListener  requestListener;
	public SinaIUserInfoListener(SinRequestListener  requestListener){
		this.requestListener=requestListener;
	}
	@Override
	public void onComplete(String response) {
		if(!TextUtils.isEmpty(response)){
			SinaUserBean mUsersBean = SinaUserBean.parse(response);
			String nickname = mUsersBean.screen_name;
			if (requestListener != null) {
				requestListener.sinOnComplete(nickname);
			}
			
		}
	}
	@Override
	public void onWeiboException(WeiboException e) {	
		MyLog.e("SinaIUserInfoListener","查询用户信息出错， 错误信息为：" + e.getMessage());
	}
	
	/**
	 * Receives only the nickname taken from a completed user-info request.
	 */
	public interface SinRequestListener{
		public void sinOnComplete(String nickname);
	}
	
}
