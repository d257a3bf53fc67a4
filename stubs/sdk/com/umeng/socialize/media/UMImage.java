/*
 * Stand-in for the Umeng social SDK's UMImage: the title and link that a share sends. It only
 * holds them; the image is not fetched.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public String title;
	public String targetUrl;

	public UMImage(Context context, String imageUrl) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
