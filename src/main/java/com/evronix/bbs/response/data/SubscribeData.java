/*
 * Holds one page of subscription entries plus a total_count. The count is stored separately, so 20
 * entries can come with a total of 75.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.SubUserModel;

import java.util.List;

public class SubscribeData extends ResponseDataBase {

	private List<SubUserModel> subscribe_list;

	public List<SubUserModel> getSubscribe_list() {
		return subscribe_list;
	}

	public void setSubscribe_list(List<SubUserModel> subscribe_list) {
		this.subscribe_list = subscribe_list;
	}

	private int total_count;

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

}
