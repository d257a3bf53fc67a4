/*
 * Pairs a tag's numeric id with the name shown for it, both read only.
 */
package com.evronix.bbs.model;

/**
 * A tag a post can be filed under.
 */
public class PostTagModel {

	private int id;
	private String tag_name;

	public int getId() {
		return id;
	}

	public String getTag_name() {
		return tag_name;
	}
}
