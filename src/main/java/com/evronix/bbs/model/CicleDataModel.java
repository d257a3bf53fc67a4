package com.evronix.bbs.model;

/**
 * One circle in the circle lists. in_circle is 1 once the user has joined.
 */
public class CicleDataModel {

	private int circle_id;
	private String circle_name;
	private String circle_image;
	private int count_member;// 关注人数
	private int count_post;// 帖子数
	/**
	 * This is the only field with a setter, so it can change in place after the list is built.
	 * Every other field stays as received.
	 */
	private int in_circle;

	public int getCircle_id() {
		return circle_id;
	}

	public String getCircle_name() {
		return circle_name;
	}

	public String getCircle_image() {
		return circle_image;
	}

	public int getCount_member() {
		return count_member;
	}

	public int getCount_post() {
		return count_post;
	}

	public int getIn_circle() {
		return in_circle;
	}

	public void setIn_circle(int in_circle) {
		this.in_circle = in_circle;
	}
}
