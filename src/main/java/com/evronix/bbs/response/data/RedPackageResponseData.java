/*
 * A mutable share payload. Unlike the other data classes it has setters, so a screen can build one
 * by hand and read the four fields back when sharing. The field names still match the JSON keys if
 * Gson fills it.
 */
package com.evronix.bbs.response.data;

/**
 * What a share shows: title, text, link and image. The screens fill it from the post they share.
 */
public class RedPackageResponseData {
	private String share_title;
	private String share_content;
	private String url;
	/**
	 * The image shown with the share; left null when no setter or reply fills it.
	 */
	private String image_url;

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
}
