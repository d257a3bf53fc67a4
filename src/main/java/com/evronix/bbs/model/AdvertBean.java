/*
 * Holds a push payload with getters only. Nothing in this class sets its fields, so an unset
 * layout reads 0, which picks the plain view, and unset colours read null. type and key decide
 * where a tap leads, in the same way as ProductBean.
 */
package com.evronix.bbs.model;

/**
 * A push message's payload. layout 0 uses the plain notification view; any other value colours
 * title and content with title_color and content_color ("#rrggbb").
 */
public class AdvertBean {

	private int type;// 跳转类型，同 ProductBean.type
	private String key;// 跳转参数，同 ProductBean.ad_key
	private String title;
	private String content;
	private String aname;
	private String source_platform;
	/**
	 * Only 0 means the plain view; every other value, negative ones included, takes the coloured
	 * path.
	 */
	private int layout;
	private String title_color;// 例如 "#333333"
	private String content_color;

	public int getType() {
		return type;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getAname() {
		return aname;
	}

	public String getSource_platform() {
		return source_platform;
	}

	public int getLayout() {
		return layout;
	}

	public String getTitle_color() {
		return title_color;
	}

	public String getContent_color() {
		return content_color;
	}
}
