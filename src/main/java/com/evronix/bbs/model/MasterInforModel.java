/*
 * Holds the user's avatar, rank and monthly contribution, shown beside a circle's master ranking.
 */
package com.evronix.bbs.model;

/**
 * The current user's own standing among a circle's masters.
 */
public class MasterInforModel {

	private String user_image;// 头像
	/**
	 * An int, so it reads 0 unless it was set.
	 */
	private int is_rank;// 我的排名
	private int month_count;// 我的月贡献

	public String getUser_image() {
		return user_image;
	}

	public int getIs_rank() {
		return is_rank;
	}

	public int getMonth_count() {
		return month_count;
	}
}
