/*
 * Describes one tool tile on the find page: where a tap leads, its title and image, and how its
 * row is spaced.
 */
package com.evronix.bbs.model;

/**
 * A tool entry on the find page. type and ad_key work as in ProductBean; style 1 leaves a gap
 * after the row.
 */
public class FindToolBean {

	private int type;
	private String ad_key;
	private String title;
	private String image_url;
	private int style;

	public int getType() {
		return type;
	}

	public String getAd_key() {
		return ad_key;
	}

	public String getTitle() {
		return title;
	}

	public String getImage_url() {
		return image_url;
	}

	public int getStyle() {
		return style;
	}
}
