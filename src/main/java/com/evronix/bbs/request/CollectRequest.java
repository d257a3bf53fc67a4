/*
 * One request class for four post actions, chosen by the method name. setParams sends all six data
 * fields every time, whatever the method, so a field an action does not need goes as 0 unless it
 * is set. Reusing one instance for a second action carries over the first action's values.
 */
package com.evronix.bbs.request;

import com.google.gson.Gson;
import com.evronix.bbs.response.CollectResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Collect, follow and delete calls on a post; the caller picks which with setMethod
 * (set_collection_in, set_follow_in, set_follow_out, delete_post).
 */
public class CollectRequest extends BaseRequest<CollectResponse> {

	private String method;
	private int collection_post_id;
	private int collect_type;
	/**
	 * A long, while MasterListModel.getFollow_id returns an int, which widens without loss.
	 */
	private long follow_id;
	private int post_id;
	private int delete_type;
	private long user_id;

	@Override
	protected String setParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("collection_post_id", collection_post_id);
		// Keys follow the other requests: collect_type goes as collection_type.
		params.put("collection_type", collect_type);
		params.put("follow_id", follow_id);
		params.put("post_id", post_id);
		params.put("delete_type", delete_type);
		params.put("user_id", user_id);
		return new Gson().toJson(params);
	}

	@Override
	public String getApiMethodName() {
		// Returns the field as is, which is null until setMethod is called, so set it before
		// sending. The name itself is not part of the body.
		return method;
	}

	@Override
	public Class<CollectResponse> getResponseClass() {
		return CollectResponse.class;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setCollection_post_id(int collection_post_id) {
		this.collection_post_id = collection_post_id;
	}

	public void setCollect_type(int collect_type) {
		this.collect_type = collect_type;
	}

	public void setFollow_id(long follow_id) {
		this.follow_id = follow_id;
	}

	public void setPost_id(int post_id) {
		this.post_id = post_id;
	}

	public void setDelete_type(int delete_type) {
		this.delete_type = delete_type;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}
}
