/*
 * Holds one feed record as a flat set of fields for the poster, a post or question, a circle, a
 * product and sharing details, each behind a plain getter and setter. No method reads another
 * field or checks a value, so any mix of these groups can be filled in. Unset fields keep Java
 * defaults: 0 for int, null for String and List. Flags such as is_top or is_support are plain
 * ints, not booleans, so callers compare them to numbers. Because the class is Serializable, the
 * value in every non-transient field must also be serializable.
 */
package com.evronix.bbs.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared and the warning is suppressed, so Java derives the version from
 * the shape of the class. Adding, removing or retyping any field makes BaseBean data serialized
 * earlier fail to deserialize with InvalidClassException.
 */
@SuppressWarnings("serial")
public class BaseBean implements Serializable {
    private int user_id;
    /**
     * Serializing a BaseBean whose user_profile is non-null throws NotSerializableException unless
     * UserProfileBean implements Serializable.
     */
    private UserProfileBean user_profile;
    private int question_id;
    private String question_content;

    private String title;
    /**
     * is_top, is_best and is_real_user are int flags with no enforced range, and a bean built
     * without setting them reads 0.
     */
    private int is_top;
    private int is_best;
    private String infor;
    private int is_real_user;
    /**
     * follow_id is an int here but a long in PostUserModel. Copying it from that class into this
     * one needs a narrowing cast, which loses any value above Integer.MAX_VALUE.
     */
    private int follow_id;

    private int posts_attention_total;
    private int user_attention_total;
    /**
     * is_attention is separate from is_concern further down, and no code keeps the two equal.
     */
    private int is_attention;
    private int circle_id;
    private String circle_name;
    private String circle_image;
    private int is_circle;

    private int reward;

    /************************* 商品 ************************/
    private int goods_id;
    /**
     * The accessors here end in open_iid while ItemInfoModel uses open_id. A value moved between
     * the classes goes through getGoods_open_iid on one side and setGoods_open_id on the other.
     */
    private String goods_open_iid;
    private String item_image;
    private String shop_name;
    /**
     * price is a String, so this class does no arithmetic or comparison on it and leaves any
     * number format to the caller.
     */
    private String price;

    /************************** 话题  ****************************/
    private int post_type;
    private String post_title;
    private String post_content;
    private String share_title;
    private String share_url;
    private String share_content;
    private String share_image;
    private String avatar_image_url;// 头像
    private String nickname;// 昵称
    private String baby_birthday_at;// 宝宝生日
    private String user_index_url;// 用户首页地址
    private String province_name;// 省份名字
    private String level;// 等级
    /**
     * level_id is an int held apart from the String level above. Setting one does not change the
     * other, so a caller updating the level must set both.
     */
    private int level_id;// 等级

    private String create_at;//回复时间
    private int view_count;//阅读量
    private int is_collection;
    /**
     * image_big_urls and image_urls are separate lists, and nothing checks that their sizes match.
     * Code that pairs them by index must handle different lengths or a null list.
     */
    private List<String> image_big_urls;//图片地址大图
    private int has_image;

    private int medal;
    private String description;

    private String user_avatar;
    private int reply_count;

    public int getIs_collection() {
	return is_collection;
    }

    public void setIs_collection(int is_collection) {
	this.is_collection = is_collection;
    }

    /**
     * The report_url getter and setter come before the field's declaration further down, which
     * Java allows because field order in a class does not limit method access.
     */
    public String getReport_url() {
	return report_url;
    }

    public void setReport_url(String report_url) {
	this.report_url = report_url;
    }

    public int getView_count() {
	return view_count;
    }

    public void setView_count(int view_count) {
	this.view_count = view_count;
    }

    public int getHas_image() {
	return has_image;
    }

    public void setHas_image(int has_image) {
	this.has_image = has_image;
    }

    public String getCreate_at() {
	return create_at;
    }

    public void setCreate_at(String create_at) {
	this.create_at = create_at;
    }

    /**
     * reply_total is separate from reply_count and each has its own setter, so a count shown from
     * one does not reflect an update made through the other.
     */
    public int getReply_total() {
	return reply_total;
    }

    public void setReply_total(int reply_total) {
	this.reply_total = reply_total;
    }

    private int reply_total;//回答数

    private int support_count;// 赞数量

    private String level_name;

    private int is_essence;
    private int is_support;

    private List<String> image_urls;

    private String report_url;

    private int post_id;

    public String getUser_avatar() {
	return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
	this.user_avatar = user_avatar;
    }

    public String getLevel_name() {
	return level_name;
    }

    public void setLevel_name(String level_name) {
	this.level_name = level_name;
    }

    public String getLevel() {
	return level;
    }

    public void setLevel(String level) {
	this.level = level;
    }

    public int getIs_top() {
	return is_top;
    }

    public void setIs_top(int is_top) {
	this.is_top = is_top;
    }

    public int getIs_support() {
	return is_support;
    }

    public void setIs_support(int is_support) {
	this.is_support = is_support;
    }

    public int getReply_count() {
	return reply_count;
    }

    public void setReply_count(int reply_count) {
	this.reply_count = reply_count;
    }

    public int getSupport_count() {
	return support_count;
    }

    public void setSupport_count(int support_count) {
	this.support_count = support_count;
    }

    public int getPost_id() {
	return post_id;
    }

    public void setPost_id(int post_id) {
	this.post_id = post_id;
    }

    public int getIs_essence() {
	return is_essence;
    }

    public void setIs_essence(int is_essence) {
	this.is_essence = is_essence;
    }


    public String getShare_url() {
	return share_url;
    }

    public void setShare_url(String share_url) {
	this.share_url = share_url;
    }

    public String getShare_title() {
	return share_title;
    }

    public void setShare_title(String share_title) {
	this.share_title = share_title;
    }

    public String getShare_content() {
	return share_content;
    }

    public void setShare_content(String share_content) {
	this.share_content = share_content;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean. It is
     * null until setImage_urls is called.
     */
    public List<String> getImage_urls() {
	return image_urls;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * this bean.
     */
    public void setImage_urls(List<String> image_urls) {
	this.image_urls = image_urls;
    }

    /**
     * Like getImage_urls, returns the live list, or null if it was never set.
     */
    public List<String> getImage_big_urls() {
	return image_big_urls;
    }

    public void setImage_big_urls(List<String> image_big_urls) {
	this.image_big_urls = image_big_urls;
    }

    /**
     * id is an identifier kept apart from post_id, user_id, question_id, goods_id and circle_id,
     * and nothing here ties it to any of them.
     */
    private int id;

    public int getId() {
	return id;
    }

    public void setId(int id) {
	this.id = id;
    }

    public int getLevel_id() {
	return level_id;
    }

    public void setLevel_id(int level_id) {
	this.level_id = level_id;
    }

    public int getIs_concern() {
	return is_concern;
    }

    public void setIs_concern(int is_concern) {
	this.is_concern = is_concern;
    }

    private int is_concern;//是否关注

    public int getUser_id() {
	return user_id;
    }

    public void setUser_id(int user_id) {
	this.user_id = user_id;
    }

    public int getReward() {
	return reward;
    }

    public void setReward(int reward) {
	this.reward = reward;
    }

    public int getCircle_id() {
	return circle_id;
    }

    public void setCircle_id(int circle_id) {
	this.circle_id = circle_id;
    }

    public String getCircle_name() {
	return circle_name;
    }

    public void setCircle_name(String circle_name) {
	this.circle_name = circle_name;
    }

    public String getCircle_image() {
	return circle_image;
    }

    public void setCircle_image(String circle_image) {
	this.circle_image = circle_image;
    }

    public int getIs_attention() {
	return is_attention;
    }

    public void setIs_attention(int is_attention) {
	this.is_attention = is_attention;
    }

    public int getUser_attention_total() {
	return user_attention_total;
    }

    public void setUser_attention_total(int user_attention_total) {
	this.user_attention_total = user_attention_total;
    }

    public int getPosts_attention_total() {
	return posts_attention_total;
    }

    public void setPosts_attention_total(int posts_attention_total) {
	this.posts_attention_total = posts_attention_total;
    }

    public int getGoods_id() {
	return goods_id;
    }

    public void setGoods_id(int goods_id) {
	this.goods_id = goods_id;
    }

    public String getGoods_open_iid() {
	return goods_open_iid;
    }

    public void setGoods_open_iid(String goods_open_iid) {
	this.goods_open_iid = goods_open_iid;
    }

    public String getItem_image() {
	return item_image;
    }

    public void setItem_image(String item_image) {
	this.item_image = item_image;
    }

    public String getShop_name() {
	return shop_name;
    }

    public void setShop_name(String shop_name) {
	this.shop_name = shop_name;
    }

    public String getPrice() {
	return price;
    }

    public void setPrice(String price) {
	this.price = price;
    }

    public String getShare_image() {
	return share_image;
    }

    public void setShare_image(String share_image) {
	this.share_image = share_image;
    }

    public String getPost_title() {
	return post_title;
    }

    public void setPost_title(String post_title) {
	this.post_title = post_title;
    }

    public String getPost_content() {
	return post_content;
    }

    public void setPost_content(String post_content) {
	this.post_content = post_content;
    }

    public int getIs_circle() {
	return is_circle;
    }

    public void setIs_circle(int is_circle) {
	this.is_circle = is_circle;
    }

    public String getTitle() {
	return title;
    }

    public void setTitle(String title) {
	this.title = title;
    }

    public int getIs_best() {
	return is_best;
    }

    public void setIs_best(int is_best) {
	this.is_best = is_best;
    }

    public UserProfileBean getUser_profile() {
	return user_profile;
    }

    public void setUser_profile(UserProfileBean user_profile) {
	this.user_profile = user_profile;
    }

    public String getQuestion_content() {
	return question_content;
    }

    public void setQuestion_content(String question_content) {
	this.question_content = question_content;
    }

    public int getPost_type() {
	return post_type;
    }

    public void setPost_type(int post_type) {
	this.post_type = post_type;
    }

    public String getDescription() {
	return description;
    }

    public void setDescription(String description) {
	this.description = description;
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

    public String getUser_index_url() {
	return user_index_url;
    }

    public void setUser_index_url(String user_index_url) {
	this.user_index_url = user_index_url;
    }

    public String getInfor() {
	return infor;
    }

    public void setInfor(String infor) {
	this.infor = infor;
    }

    public int getIs_real_user() {
	return is_real_user;
    }

    public void setIs_real_user(int is_real_user) {
	this.is_real_user = is_real_user;
    }

    public String getProvince_name() {
	return province_name;
    }

    public void setProvince_name(String province_name) {
	this.province_name = province_name;
    }

    /**
     * Returns null until setBackgroud_image_url is called. The field is declared just below these
     * accessors.
     */
    public String getBackgroud_image_url() {
	return backgroud_image_url;
    }

    public void setBackgroud_image_url(String backgroud_image_url) {
	this.backgroud_image_url = backgroud_image_url;
    }

    private String backgroud_image_url;

    public int getFollow_id() {
	return follow_id;
    }

    public void setFollow_id(int follow_id) {
	this.follow_id = follow_id;
    }

    public int getQuestion_id() {
	return question_id;
    }

    public void setQuestion_id(int question_id) {
	this.question_id = question_id;
    }

    /**
     * medal is a bare int here, while PostUserModel pairs its int medal with a separate String
     * medal_img.
     */
    public int getMedal() {
	return medal;
    }

    public void setMedal(int medal) {
	this.medal = medal;
    }
}
