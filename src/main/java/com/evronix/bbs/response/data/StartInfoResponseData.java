/*
 * Gson fills the start configuration and login state from start_up. It inherits its own code and
 * msg, and it keeps only the user id from user_info.
 */
package com.evronix.bbs.response.data;

import java.util.List;

/**
 * The app's start configuration and the user's login state.
 */
public class StartInfoResponseData extends ResponseDataBase {
	// changes whenever the configuration changes; the app sends it back to skip unchanged data
	private String app_cache_secret;
	private String service_phone;
	// third-party logins on offer: sina, weixin, qq
	private List<String> third_login_list;
	// guide page: 0 never, 1 on the first start, 2 on every cold start
	private int is_show;
	// image URLs of the guide pages, and how many seconds a single page stays
	private List<String> tutorials;
	private int tutorials_time;
	/**
	 * 0 when the reply omits it, the primitive default.
	 */
	private int is_login;
	// 0 while the user has not filled in her status yet
	private int status;
	/**
	 * Null when the reply has no user_info.
	 */
	private UserInfo user_info;

	public String getApp_cache_secret() {
		return app_cache_secret;
	}

	public String getService_phone() {
		return service_phone;
	}

	public List<String> getThird_login_list() {
		return third_login_list;
	}

	public int getIs_show() {
		return is_show;
	}

	public List<String> getTutorials() {
		return tutorials;
	}

	public int getTutorials_time() {
		return tutorials_time;
	}

	public int getIs_login() {
		return is_login;
	}

	public int getStatus() {
		return status;
	}

	public UserInfo getUser_info() {
		return user_info;
	}

	/**
	 * Only user_id of the reply's user_info is kept; Gson ignores the other keys.
	 */
	public static class UserInfo {
		/**
		 * A long, like the user_id in LoginData.
		 */
		private long user_id;

		public long getUser_id() {
			return user_id;
		}
	}
}
