/*
 * Carries one row of a circle's post list: ids, title, text and images, time, counters, flags,
 * share and report data, and the author. The view, reply and support counts, the support flag and
 * the follow and collect flags have setters, so a row can take new values from the detail page
 * without reloading the list. Everything else stays as received.
 */
package com.evronix.bbs.model;

import java.util.List;

/**
 * One post in a circle's post list. The counters and flags are updated in place when the detail
 * page reports back.
 */
public class PostListModel {

	private int post_id;
	/**
	 * Other values are not described, so a layout choice based on this must have a fallback.
	 */
	private int post_type;// 1 帖子, 4 转发
	private String post_title;
	private String post_content;
	private List<String> image_urls;
	private List<String> image_big_urls;
	private String create_at;
	private int view_count;
	private int reply_count;
	private int support_count;
	private int is_support;
	private int is_top;
	private int is_essence;
	private int is_concern;// 是否关注作者
	private int is_collection;
	private String report_url;
	private String share_title;
	private String share_url;
	private String share_image;
	/**
	 * Check for null before reading the author's name or avatar, or drawing the row throws a
	 * NullPointerException.
	 */
	private UserProfileModel user_profile;// 作者, 可能为 null

	public int getPost_id() {
		return post_id;
	}

	public int getPost_type() {
		return post_type;
	}

	public String getPost_title() {
		return post_title;
	}

	public String getPost_content() {
		return post_content;
	}

	public List<String> getImage_urls() {
		return image_urls;
	}

	public List<String> getImage_big_urls() {
		return image_big_urls;
	}

	public String getCreate_at() {
		return create_at;
	}

	public int getView_count() {
		return view_count;
	}

	/**
	 * Overwrites the count rather than adding to it, so pass the total the detail page reports,
	 * not a change. For example, 12 views become 13 only if 13 is passed.
	 */
	public void setView_count(int view_count) {
		this.view_count = view_count;
	}

	public int getReply_count() {
		return reply_count;
	}

	public void setReply_count(int reply_count) {
		this.reply_count = reply_count;
	}

	/**
	 * Same rule as the other counters: pass the new total, not a change.
	 */
	public void setSupport_count(int support_count) {
		this.support_count = support_count;
	}

	public void setIs_support(int is_support) {
		this.is_support = is_support;
	}

	public int getIs_top() {
		return is_top;
	}

	public int getIs_essence() {
		return is_essence;
	}

	public int getIs_concern() {
		return is_concern;
	}

	/**
	 * Updates only this row. Other rows by the same author keep their old flag until they are set
	 * too.
	 */
	public void setIs_concern(int is_concern) {
		this.is_concern = is_concern;
	}

	public int getIs_collection() {
		return is_collection;
	}

	public void setIs_collection(int is_collection) {
		this.is_collection = is_collection;
	}

	public String getReport_url() {
		return report_url;
	}

	public String getShare_title() {
		return share_title;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getShare_image() {
		return share_image;
	}

	public UserProfileModel getUser_profile() {
		return user_profile;
	}
}
