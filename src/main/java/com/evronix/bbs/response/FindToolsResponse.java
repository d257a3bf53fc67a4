/*
 * The data is one nested object whose find_ad array Gson turns into FindToolBean items; either
 * level is null when it is missing from the reply.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.model.FindToolBean;

import java.util.List;

/**
 * Reply of find_tools: the tools of the find page.
 */
public class FindToolsResponse extends BaseResponse {
	private FindToolsData data;

	public FindToolsData getData() {
		return data;
	}

	public static class FindToolsData {
		private List<FindToolBean> find_ad;

		public List<FindToolBean> getFind_ad() {
			return find_ad;
		}
	}
}
