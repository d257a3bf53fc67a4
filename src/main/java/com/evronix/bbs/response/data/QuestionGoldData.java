/*
 * Holds a credit amount, a list of reward strings and a member count, each set and read
 * separately. credit is not summed from reward_array, so the caller must keep the two consistent.
 */
package com.evronix.bbs.response.data;

import java.util.List;

/**
 * 提交问题返回的奖励
 * 
 */
public class QuestionGoldData extends ResponseDataBase {
	private int credit;
	private List<String> reward_array;
	private int count_member;
	

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public List<String> getReward_array() {
		return reward_array;
	}

	public void setReward_array(List<String> reward_array) {
		this.reward_array = reward_array;
	}

	public int getCount_member() {
		return count_member;
	}

	public void setCount_member(int count_member) {
		this.count_member = count_member;
	}
}
