/*
 * A WebView preset for showing HTML content, with JavaScript off, zoom off, single-column layout,
 * UTF-8 text and default caching, plus a helper that loads an HTML string.
 */
package com.evronix.bbs.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class LmhWebView extends WebView {

	public LmhWebView(Context c) {
		super(c);
		init(c);
	}

	public LmhWebView(Context c, AttributeSet attrs) {
		super(c, attrs);
		init(c);
	}

	public LmhWebView(Context c, AttributeSet attrs, int defStyle) {
		super(c, attrs, defStyle);
		init(c);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void init(Context c) {
		// Skips the WebSettings setup in the layout editor preview.
		if (isInEditMode()) {
			return;
		}
		setFocusable(false);
		WebSettings ws = getSettings();
		ws.setJavaScriptEnabled(false);
		ws.setAllowFileAccess(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(false);
		
		/** 设置默认字体布局 **/
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		ws.setDefaultTextEncodingName("utf-8");
		ws.setAppCacheEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_DEFAULT);

	}

	/**
	 * Loads the string as UTF-8 HTML with no base URL and no history URL.
	 */
	public void loadData(String content) {
		this.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}
}
