/*
 * Packs a post or comment into a post_post call. The setters fill nine fields, and setParams
 * writes them all as one JSON object under the same names. getApiMethodName and getResponseClass
 * tell the sender which method to call and which type the reply parses into.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.PostResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishes a post in a circle, or a comment on a post when post_id is set (comment_id for a reply).
 */
public class PostRequest extends BaseRequest<PostResponse> {

	private int circle_id;
	private String title;
	private String content;
	private String images;
	private String post_tag_ids;
	private int post_id;
	private int post_type;
	private int comment_id;
	private int user_id;

	@Override
	protected String setParams() {
		// Ints are always sent, as 0 when unset, while Gson drops null map values by default. E.g.
		// with only circle_id 3 and content "hi" set, the JSON has circle_id 3, content "hi", and
		// post_id, post_type, comment_id and user_id at 0, with no title, images or post_tag_ids
		// keys.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("circle_id", circle_id);
		params.put("title", title);
		params.put("content", content);
		params.put("images", images);
		params.put("post_tag_ids", post_tag_ids);
		params.put("post_id", post_id);
		params.put("post_type", post_type);
		params.put("comment_id", comment_id);
		params.put("user_id", user_id);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		return "post_post";
	}

	@Override
	public Class<PostResponse> getResponseClass() {
		return PostResponse.class;
	}

	public void setCircle_id(int circle_id) {
		this.circle_id = circle_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setPost_tag_ids(String post_tag_ids) {
		this.post_tag_ids = post_tag_ids;
	}

	public void setPost_id(int post_id) {
		this.post_id = post_id;
	}

	public void setPost_type(int post_type) {
		this.post_type = post_type;
	}

	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
