/*
 * Wraps one list of post tag entries under the field tag, which is null until setTag is called.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.PostTagModel;

import java.util.List;

public class PostTagResponseData extends ResponseDataBase {
	private List<PostTagModel> tag;

	public List<PostTagModel> getTag() {
		return tag;
	}

	public void setTag(List<PostTagModel> tag) {
		this.tag = tag;
	}

}
