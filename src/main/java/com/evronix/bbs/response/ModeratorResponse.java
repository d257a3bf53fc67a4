/*
 * The data is a nested ModeratorData: one page of PostUserModel moderators plus their total count.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.model.PostUserModel;

import java.util.List;

/**
 * Reply of get_moderator_list: one page of a circle's moderators.
 */
public class ModeratorResponse extends BaseResponse {
	private ModeratorData data;

	public ModeratorData getData() {
		return data;
	}

	public static class ModeratorData {
		/**
		 * Compare the number of loaded items with total_count to page; e.g. 40 loaded of 45 leaves
		 * 5 more.
		 */
		private List<PostUserModel> moderator_list;
		// all moderators, for paging
		private int total_count;

		public List<PostUserModel> getModerator_list() {
			return moderator_list;
		}

		public int getTotal_count() {
			return total_count;
		}
	}
}
