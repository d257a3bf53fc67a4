/*
 * Gson fills all three lists from a search reply; a keyword search mainly fills list, and the type
 * and history lists match by position.
 */
package com.evronix.bbs.response.data;

import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.model.SearchClassType;

import java.util.List;

/**
 * A search reply: one page of results, and the search types with each type's history (the two
 * lists are in the same order).
 */
public class SearchClassfyData {
	/**
	 * Typed as BaseBean, so each result is only the base type here.
	 */
	private List<BaseBean> list;
	private List<SearchClassType> search_type;
	/**
	 * Match entries with search_type by index: entry i holds the history of type i.
	 */
	private List<HistoryData> history_data;

	public List<BaseBean> getList() {
		return list;
	}

	public List<SearchClassType> getSearch_type() {
		return search_type;
	}

	public List<HistoryData> getHistory_data() {
		return history_data;
	}

	/**
	 * The past keywords of one search type.
	 */
	public static class HistoryData {
		/**
		 * The keywords as plain strings; null when missing.
		 */
		private List<String> data;

		public List<String> getData() {
			return data;
		}
	}
}
