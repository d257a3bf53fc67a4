/*
 * Holds two int flags from a response, the concern flag and the collection flag, each set and read
 * through plain getters and setters.
 */
package com.evronix.bbs.response.data;

public class UserConcernData {
	private int is_concern;//是否关注
	private int is_collection;//	是否收藏
	public int getIs_concern() {
		return is_concern;
	}
	public void setIs_concern(int is_concern) {
		this.is_concern = is_concern;
	}
	public int getIs_collection() {
		return is_collection;
	}
	public void setIs_collection(int is_collection) {
		this.is_collection = is_collection;
	}
}
