/*
 * Holds a user's profile as plain fields with matching getters and setters and no logic. Because
 * it implements Serializable, an instance can go through Java serialization, which works here
 * since every field is a String or an int.
 */
package com.evronix.bbs.model;

import java.io.Serializable;

/**
 * 用户信息
 *
 */
public class UserProfileBean implements Serializable{

	private String nickname;
	private String avatar_image_url;
	/**
	 * baby_birthday_at is kept as a String, so no date parsing or checking happens in this class.
	 */
	private String baby_birthday_at;
	private String level;
	private int medal;
	//地点
	private String province_name;
	private String user_index_url;
	private int follow_id;
	/**
	 * The is_ flags and follow_id are ints that read 0 until set; callers compare them as numbers.
	 */
	private int is_real_user;
	private String infor;
	private int is_concern;
	/**
	 * Accessor names repeat the field names letter for letter, so getBackgroud_image_url and
	 * setBackgroud_image_url go with this field.
	 */
	private String backgroud_image_url;
	
	public int getIs_real_user() {
		return is_real_user;
	}

	public void setIs_real_user(int is_real_user) {
		this.is_real_user = is_real_user;
	}

	public int getFollow_id() {
		return follow_id;
	}

	public void setFollow_id(int follow_id) {
		this.follow_id = follow_id;
	}

	public String getAvatar_image_url() {
		return avatar_image_url;
	}

	public void setAvatar_image_url(String avatar_image_url) {
		this.avatar_image_url = avatar_image_url;
	}

	public String getNickname() {
		return nickname;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getBaby_birthday_at() {
		return baby_birthday_at;
	}
	
	public void setBaby_birthday_at(String baby_birthday_at) {
		this.baby_birthday_at = baby_birthday_at;
	}
	
	public String getLevel() {
		return level;
	}
	
	public void setLevel(String level) {
		this.level = level;
	}

	public String getInfor() {
		return infor;
	}

	public void setInfor(String infor) {
		this.infor = infor;
	}

	public String getUser_index_url() {
		return user_index_url;
	}

	public void setUser_index_url(String user_index_url) {
		this.user_index_url = user_index_url;
	}

	public int getIs_concern() {
		return is_concern;
	}

	public void setIs_concern(int is_concern) {
		this.is_concern = is_concern;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getBackgroud_image_url() {
		return backgroud_image_url;
	}

	public void setBackgroud_image_url(String backgroud_image_url) {
		this.backgroud_image_url = backgroud_image_url;
	}

	public int getMedal() {
		return medal;
	}

	public void setMedal(int medal) {
		this.medal = medal;
	}
}
