/*
 * Describes one ranked member of a circle: id to follow, name, avatar and level icon, home page
 * link, monthly contribution, area, baby info and whether the user follows them.
 */
package com.evronix.bbs.model;

/**
 * One row of a circle's master ranking. is_concern is 1 when the user follows this master.
 */
public class MasterListModel {

	/**
	 * An int, while CollectRequest.setFollow_id takes a long, so passing it there widens without
	 * loss.
	 */
	private int follow_id;// 关注用的用户id
	private String nickname;
	private String user_image;// 头像
	private String user_level_image;// 等级图标
	private String user_index_url;// 用户首页地址
	private int month_count;// 月贡献
	private String area;
	private String baby_infor;// 宝宝信息
	private int is_concern;

	public int getFollow_id() {
		return follow_id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUser_image() {
		return user_image;
	}

	public String getUser_level_image() {
		return user_level_image;
	}

	public String getUser_index_url() {
		return user_index_url;
	}

	public int getMonth_count() {
		return month_count;
	}

	public String getArea() {
		return area;
	}

	public String getBaby_infor() {
		return baby_infor;
	}

	public int getIs_concern() {
		return is_concern;
	}

	/**
	 * Changed in place, so a row's follow state can be updated without building a new object.
	 */
	public void setIs_concern(int is_concern) {
		this.is_concern = is_concern;
	}
}
