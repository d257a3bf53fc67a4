/*
 * Builds the set_collection_in call for one post, sending the post id, collection type, user id
 * and user token, and reads the reply as UserConcernResponse; callers fill the fields through
 * setters before getTextParams runs.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.UserConcernResponse;

import java.util.HashMap;
import java.util.Map;

public class CollectionRequest extends BaseRequest<UserConcernResponse>{

	private int collection_post_id;
	/**
	 * user_id is a long while the other ids are ints, so it is boxed as a Long in the params map.
	 */
	private long user_id;
	private String user_token;
	private int collection_type;
	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("collection_post_id", collection_post_id);
		params.put("collection_type", collection_type);
		params.put("user_id", user_id);
		// Unset numbers go out as 0, while an unset user_token is null and Gson leaves it out of
		// the JSON.
		params.put("user_token", user_token);
		
		return new Gson().toJson(params);
	}
	@Override
	public String getApiMethodName() {
		return "set_collection_in";
	}
	public int getCollection_post_id() {
		return collection_post_id;
	}
	public void setCollection_post_id(int collection_post_id) {
		this.collection_post_id = collection_post_id;
	}
	// 此处获取的类名
	@Override
	public Class<UserConcernResponse> getResponseClass() {
		return UserConcernResponse.class;
	}
	public long getUser_id() {
		return user_id;
	}
	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
	public String getUser_token() {
		return user_token;
	}
	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}
	public int getCollection_type() {
		return collection_type;
	}
	public void setCollection_type(int collection_type) {
		this.collection_type = collection_type;
	}
}
