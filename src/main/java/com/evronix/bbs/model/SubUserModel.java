/*
 * Holds one user entry as plain fields, each with a getter and setter and no logic of its own;
 * values are stored and returned exactly as set.
 */
package com.evronix.bbs.model;

public class SubUserModel {

	private String nickname;
	private String tag;
	private String avatar_image_url;
	private int follow_id;
	/**
	 * is_follow is an int rather than a boolean, so callers test it against numbers; left unset it
	 * reads 0, like follow_id.
	 */
	private int is_follow;
	private String click_url;
	
	private String mobile;
	
	public int getFollow_id() {
		return follow_id;
	}

	public void setFollow_id(int follow_id) {
		this.follow_id = follow_id;
	}

	public String getNickname() {
		return nickname;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getTag() {
		return tag;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public int getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(int is_follow) {
		this.is_follow = is_follow;
	}

	public String getAvatar_image_url() {
		return avatar_image_url;
	}
	
	public void setAvatar_image_url(String avatar_image_url) {
		this.avatar_image_url = avatar_image_url;
	}

	public String getClick_url() {
		return click_url;
	}

	public void setClick_url(String click_url) {
		this.click_url = click_url;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
}
