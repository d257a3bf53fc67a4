/*
 * Carries one int collection flag, which reads 0 until setIs_collection is called.
 */
package com.evronix.bbs.response.data;

public class CollectData extends ResponseDataBase {
	private int is_collection;

	public int getIs_collection() {
		return is_collection;
	}

	public void setIs_collection(int is_collection) {
		this.is_collection = is_collection;
	}
}
