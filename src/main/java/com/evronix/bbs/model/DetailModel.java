/*
 * Holds a goods detail's title, HTML body, intended stage and creation time, all as strings read
 * through getters.
 */
package com.evronix.bbs.model;

/**
 * The body of a goods detail page; content is HTML.
 */
public class DetailModel {

	private String title;
	private String content;
	private String intended_population;// 适应阶段
	private String create_at;

	public String getTitle() {
		return title;
	}

	/**
	 * Returned as is. The caller must render it as HTML, not as plain text.
	 */
	public String getContent() {
		return content;
	}

	public String getIntended_population() {
		return intended_population;
	}

	public String getCreate_at() {
		return create_at;
	}
}
