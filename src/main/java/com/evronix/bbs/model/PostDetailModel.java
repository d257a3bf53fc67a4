/*
 * Holds everything a post or question detail page draws: title and body, question kind and reward,
 * circle, area and time, image lists, counters, the user's flags toward the item, the report link
 * and share data. A post keeps its body in post_content, while a question keeps its body in
 * content, so the page must pick the field by kind. There are no setters, so the object is read
 * only once built.
 */
package com.evronix.bbs.model;

import java.util.List;

/**
 * A post or question as its detail page shows it. The 0/1 flags read 0 when absent.
 */
public class PostDetailModel {

	private String post_title;
	private int post_type;
	private String post_content;// 正文, HTML
	private String content;// 问题正文
	private int question_type;// 问题类型, 2 只有达人或专家能回答
	/**
	 * A plain int coin count that reads 0 when it was never set.
	 */
	private int reward;// 悬赏金币
	private String circle_name;
	private String area;
	private String create_time;
	/**
	 * Thumbnails and large images are two separate lists. A viewer that opens image i in one list
	 * reads the same index in the other, so check both sizes before indexing. Either list is null
	 * if it was never set.
	 */
	private List<String> image_urls;
	private List<String> image_big_urls;
	private int view_count;
	private int reply_count;
	/**
	 * Reads 0 when it was never set, like the other counters.
	 */
	private int support_count;
	private int is_support;
	private int is_collection;
	private int is_concern;
	private int is_delete;// 1: 作者本人, 可删除
	private int is_forbid_reply;// 1: 禁止回复
	private String report_url;// 举报地址
	private String share_title;
	private String share_content;
	private String share_url;
	private String share_image;

	public String getPost_title() {
		return post_title;
	}

	public int getPost_type() {
		return post_type;
	}

	public String getPost_content() {
		return post_content;
	}

	public String getContent() {
		return content;
	}

	public int getQuestion_type() {
		return question_type;
	}

	public int getReward() {
		return reward;
	}

	public String getCircle_name() {
		return circle_name;
	}

	public String getArea() {
		return area;
	}

	public String getCreate_time() {
		return create_time;
	}

	public List<String> getImage_urls() {
		return image_urls;
	}

	public List<String> getImage_big_urls() {
		return image_big_urls;
	}

	public int getView_count() {
		return view_count;
	}

	public int getReply_count() {
		return reply_count;
	}

	public int getSupport_count() {
		return support_count;
	}

	public int getIs_support() {
		return is_support;
	}

	public int getIs_collection() {
		return is_collection;
	}

	public int getIs_concern() {
		return is_concern;
	}

	public int getIs_delete() {
		return is_delete;
	}

	public int getIs_forbid_reply() {
		return is_forbid_reply;
	}

	public String getReport_url() {
		return report_url;
	}

	public String getShare_title() {
		return share_title;
	}

	public String getShare_content() {
		return share_content;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getShare_image() {
		return share_image;
	}
}
