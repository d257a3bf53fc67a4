package com.evronix.bbs.util;

import android.webkit.JavascriptInterface;

import com.evronix.bbs.activity.WebViewActivity;

/**
 * 应用内网页的 JavaScript 接口（页面中为 window.local_obj）。
 * 页面在 JavaBridge 线程上调用这些方法，涉及界面的操作转到主线程执行。
 */
public class InJavaScriptLocalObj {

	private final WebViewActivity activity;

	public InJavaScriptLocalObj(WebViewActivity activity) {
		this.activity = activity;
	}

	/** 页面加载完后传回整页源码，调试时输出 */
	@JavascriptInterface
	public void showSource(String html) {
		HLog.d("html", html);
	}

	/** 打开收货地址编辑页，返回后页面刷新 */
	@JavascriptInterface
	public void editAddress() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.editAddress();
			}
		});
	}

	/** 弹出选择照片的窗口：isSetWallPicture 为 true 时设置墙图，否则设置头像 */
	@JavascriptInterface
	public void showAddPhotoPopWindow(final boolean isSetWallPicture) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showAddPhotoPopWindow(isSetWallPicture);
			}
		});
	}

	/** 重新加载当前页面 */
	@JavascriptInterface
	public void loadData() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.loadData();
			}
		});
	}
}
