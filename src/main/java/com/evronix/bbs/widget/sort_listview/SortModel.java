package com.evronix.bbs.widget.sort_listview;

/**
 * A list entry sorted by its first letter ("@" first, "#" last).
 */
public class SortModel {

	private String sortLetters;

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
