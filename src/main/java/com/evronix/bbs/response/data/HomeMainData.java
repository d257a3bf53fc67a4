/*
 * Gathers the home screen's content in one Serializable object: banners, categories, circles,
 * posts, ad entries, offered circles and questions, a marquee of top questions, an offered user's
 * profile, a cache string and message counters. Most lists are ArrayList of ProductBean.
 * offer_circle_list and question_list use BaseBean, index_ad uses AdIndexBean, and top_question
 * uses TopMarquee. Every accessor stores or returns the exact reference it is given, so a list
 * passed to a setter stays shared with the caller. Lists are null and ints 0 until set.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.AdIndexBean;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.model.ProductBean;
import com.evronix.bbs.model.TopMarquee;
import com.evronix.bbs.model.UserProfileBean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeMainData implements Serializable {
	private int total_count;
	private ArrayList<ProductBean> banner;
	private ArrayList<ProductBean> category_list;
	private ArrayList<ProductBean> circle_list;
	/**
	 * Typed as ArrayList of BaseBean rather than ProductBean. Because Java generics are invariant,
	 * an ArrayList of ProductBean cannot be passed to this setter, or taken from it, without
	 * copying into a new list.
	 */
	private ArrayList<BaseBean> offer_circle_list;
	private ArrayList<ProductBean> post_list;
	private String app_cache_secret;
	private UserProfileBean offer_user_profile;
	private ArrayList<AdIndexBean> index_ad;

	private ArrayList<TopMarquee> top_question;
	private ArrayList<BaseBean> question_list;
	//是否有新消息
	private int new_message;
	/**
	 * An int count kept next to the new_message flag. Neither is set from the other, so a count of
	 * 3 with new_message at 0 is accepted as is.
	 */
	private int total_notice_message;

	public ArrayList<BaseBean> getQuestion_list() {
		return question_list;
	}

	public void setQuestion_list(ArrayList<BaseBean> question_list) {
		this.question_list = question_list;
	}

	public int getNew_message() {
		return new_message;
	}

	public void setNew_message(int new_message) {
		this.new_message = new_message;
	}

	public int getTotal_notice_message() {
		return total_notice_message;
	}

	public void setTotal_notice_message(int total_notice_message) {
		this.total_notice_message = total_notice_message;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public ArrayList<ProductBean> getCircle_list() {
		return circle_list;
	}

	public void setCircle_list(ArrayList<ProductBean> circle_list) {
		this.circle_list = circle_list;
	}

	public ArrayList<BaseBean> getOffer_circle_list() {
		return offer_circle_list;
	}

	public void setOffer_circle_list(ArrayList<BaseBean> offer_circle_list) {
		this.offer_circle_list = offer_circle_list;
	}

	public ArrayList<ProductBean> getCategory_list() {
		return category_list;
	}

	public void setCategory_list(ArrayList<ProductBean> category_list) {
		this.category_list = category_list;
	}

	public ArrayList<ProductBean> getPost_list() {
		return post_list;
	}

	public void setPost_list(ArrayList<ProductBean> post_list) {
		this.post_list = post_list;
	}

	public ArrayList<ProductBean> getBanner() {
		return banner;
	}

	public void setBanner(ArrayList<ProductBean> banner) {
		this.banner = banner;
	}

	public String getApp_cache_secret() {
		return app_cache_secret;
	}

	public void setApp_cache_secret(String app_cache_secret) {
		this.app_cache_secret = app_cache_secret;
	}

	public UserProfileBean getOffer_user_profile() {
		return offer_user_profile;
	}

	public void setOffer_user_profile(UserProfileBean offer_user_profile) {
		this.offer_user_profile = offer_user_profile;
	}

	public ArrayList<AdIndexBean> getIndex_ad() {
		return index_ad;
	}

	public void setIndex_ad(ArrayList<AdIndexBean> index_ad) {
		this.index_ad = index_ad;
	}

	public ArrayList<TopMarquee> getTop_question() {
		return top_question;
	}

	public void setTop_question(ArrayList<TopMarquee> top_question) {
		this.top_question = top_question;
	}
}
