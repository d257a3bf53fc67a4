/*
 * Wraps one list of user profile beans, stored and handed back by reference. The list is null
 * until setUser_list runs.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.UserProfileBean;

import java.util.List;

public class CommunityData {
	private List<UserProfileBean> user_list;

	public List<UserProfileBean> getUser_list() {
		return user_list;
	}

	public void setUser_list(List<UserProfileBean> user_list) {
		this.user_list = user_list;
	}

}
