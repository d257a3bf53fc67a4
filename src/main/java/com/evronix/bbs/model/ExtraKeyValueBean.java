/*
 * Pairs a label with its value for one display row. Both are plain strings with no setters.
 */
package com.evronix.bbs.model;

/**
 * One "title: info" row. When the title is "LOGO", info is an image URL.
 */
public class ExtraKeyValueBean {

	private String title;
	private String info;

	public String getTitle() {
		return title;
	}

	public String getInfo() {
		return info;
	}
}
