/*
 * Holds a user's profile with rank, points and medal details as plain fields; each has a getter
 * and setter that store and return the value as given, with no checks or derived values.
 */
package com.evronix.bbs.model;

import java.util.List;

public class UserProfileModel {

	/**
	 * is_building is a String while is_essence is an int, so the two flags must be read
	 * differently: one as text, the other as a number.
	 */
	private String is_building;
	private String nickname;
	private String avatar_image_url;
	private String baby_birthday_at;
	private String level;
	private int is_essence;
	private int follow_id;
	private String user_index_url;
	private String level_word;//等级称号
	private int user_group_id;
	/**
	 * exp, credit and user_group_id are plain ints with 0 as the unset value; nothing here bounds
	 * them.
	 */
	private int exp;
	private int credit;
	private String tags;//标签
	/**
	 * setMedal_tags keeps the list reference it is given and getMedal_tags returns that same list,
	 * so a change made through either is seen by both; it is null until set.
	 */
	private List<String> medal_tags;//标签
	private String medal_img;//勋章
	//地点
	private String province_name;
	/**
	 * medal is a number while medal_img holds a separate string; setting one does not touch the
	 * other.
	 */
	private int medal;
	
	public int getIs_essence() {
		return is_essence;
	}

	public void setIs_essence(int is_essence) {
		this.is_essence = is_essence;
	}

	public String getIs_building() {
		return is_building;
	}

	public void setIs_building(String is_building) {
		this.is_building = is_building;
	}

	public int getFollow_id() {
		return follow_id;
	}

	public void setFollow_id(int follow_id) {
		this.follow_id = follow_id;
	}

	public String getUser_index_url() {
		return user_index_url;
	}

	public void setUser_index_url(String user_index_url) {
		this.user_index_url = user_index_url;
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

	public int getMedal() {
		return medal;
	}

	public void setMedal(int medal) {
		this.medal = medal;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getLevel_word() {
		return level_word;
	}

	public void setLevel_word(String level_word) {
		this.level_word = level_word;
	}

	public int getUser_group_id() {
		return user_group_id;
	}

	public void setUser_group_id(int user_group_id) {
		this.user_group_id = user_group_id;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public List<String> getMedal_tags() {
		return medal_tags;
	}

	public void setMedal_tags(List<String> medal_tags) {
		this.medal_tags = medal_tags;
	}

	public String getMedal_img() {
		return medal_img;
	}

	public void setMedal_img(String medal_img) {
		this.medal_img = medal_img;
	}
}
