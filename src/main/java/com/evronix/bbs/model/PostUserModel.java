/*
 * Holds a poster's profile as shown with a post: avatar, background, nickname, province, level and
 * title, credit, medal data, reward, user group, tags and home page address. Values are kept
 * exactly as set, and nothing is derived or checked.
 */
package com.evronix.bbs.model;

import java.util.List;

public class PostUserModel {

    /**
     * 头像地址
     */
    private String avatar_image_url;

    /**
     * 宝宝生日
     */
    private String baby_birthday_at;

    /**
     * 个人背景图url
     */
    private String backgroud_image_url;

    /**
     * 帖子积分
     */
    private int credit;

    /**
     * 关注用户id
     */
    private long follow_id;

    /**
     * 是否有建树
     */
    private String is_building;

    /**
     * 等级
     */
    private String level;

    /**
     * 等级头衔
     */
    private String level_word;

    /**
     * 勋章
     */
    private int medal;

    /**
     * 勋章图标类型
     * 值:none(无勋章 不传) loyal-user(忠诚用户勋章) lishi-user(历史用户勋章) pioneers-user(创始人勋章) sliver-mom(星级返利客)
     */
    private String medal_img;

    /**
     * 用户组id
     */
    private int user_group_id;

    private int reward;
    
    /**
     * medal_tags is a List while tags below is a single String. They are separate fields, and
     * setting one leaves the other unchanged.
     */
    private List<String> medal_tags;
    
    /**
     * Returns the stored list itself, or null if it was never set, so edits to the result change
     * this profile.
     */
    public List<String> getMedal_tags() {
        return medal_tags;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setMedal_tags(List<String> medal_tags) {
        this.medal_tags = medal_tags;
    }       

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    /**
     * medal is an int kept apart from the String medal_img, and nothing here keeps the two in
     * step.
     */
    public int getMedal() {
        return medal;
    }

    public void setMedal(int medal) {
        this.medal = medal;
    }

    public int getUser_group_id() {
        return user_group_id;
    }

    public void setUser_group_id(int user_group_id) {
        this.user_group_id = user_group_id;
    }

    private String user_index_url;

    public String getUser_index_url() {
	return user_index_url;
    }

    public void setUser_index_url(String user_index_url) {
	this.user_index_url = user_index_url;
    }

    /**
     * follow_id is a long here, while BaseBean and ListMemberModel hold it as an int, so passing
     * it to them needs a narrowing cast.
     */
    public long getFollow_id() {
	return follow_id;
    }

    public void setFollow_id(long follow_id) {
	this.follow_id = follow_id;
    }

    public String getBackgroud_image_url() {
	return backgroud_image_url;
    }

    public void setBackgroud_image_url(String backgroud_image_url) {
	this.backgroud_image_url = backgroud_image_url;
    }

    private String moderator_image;

    public String getModerator_image() {
        return moderator_image;
    }

    public void setModerator_image(String moderator_image) {
        this.moderator_image = moderator_image;
    }

    /**
     * is_building is a String, not an int flag like the other is_ fields in this package, so
     * compare it as text.
     */
    public String getIs_building() {
        return is_building;
    }

    public void setIs_building(String is_building) {
        this.is_building = is_building;
    }

    public String getLevel() {
	return level;
    }

    public void setLevel(String level) {
	this.level = level;
    }

    public String getAvatar_image_url() {
	return avatar_image_url;
    }

    public void setAvatar_image_url(String avatar_image_url) {
	this.avatar_image_url = avatar_image_url;
    }

    public String getProvince_name() {
	return province_name;
    }

    public void setProvince_name(String province_name) {
	this.province_name = province_name;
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

    public String getLevel_word() {
	return level_word;
    }

    public void setLevel_word(String level_word) {
	this.level_word = level_word;
    }

    /**
     * Returns the stored String as given, because none of the values listed in the field's note
     * are checked when it is set.
     */
    public String getMedal_img() {
	return medal_img;
    }

    public void setMedal_img(String medal_img) {
	this.medal_img = medal_img;
    }

    public int getCredit() {
	return credit;
    }

    public void setCredit(int credit) {
	this.credit = credit;
    }

    private String province_name;

    private String nickname;
    
    /**
     * tags is a single String, separate from medal_tags, and this class does not split it.
     */
    private String tags;
    
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

}
