/*
 * Bridges calls from a WebViewActivity's page into the app; each public method is exposed to
 * JavaScript by its @JavascriptInterface annotation. Calls that work on the activity's views are
 * wrapped in runOnUiThread. Calls that only start another activity run directly on the calling
 * thread. Every method acts on the one activity given to the constructor.
 */
package com.evronix.bbs.util;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.evronix.bbs.activity.GoldSignActivity;
import com.evronix.bbs.activity.HomeActivity;
import com.evronix.bbs.activity.ModifyPwdActivity;
import com.evronix.bbs.activity.SystemSettingActivity;
import com.evronix.bbs.activity.WXEntryActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.baichuan.BaiChuanBusiness;
import com.evronix.bbs.manager.CallPhoneManager;

/**
 * 应用内网页的 JavaScript 接口（页面中为 window.local_obj）。
 * 页面在 JavaBridge 线程上调用这些方法，涉及界面的操作转到主线程执行。
 */
public class InJavaScriptLocalObj {

	/**
	 * The activity whose methods these calls drive and which launches every new screen; it is held
	 * for as long as this object is registered with the WebView.
	 */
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
		// runOnUiThread moves the call from the JavaBridge thread to the main thread, where
		// activity.editAddress may touch views.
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
				// The boolean from JavaScript is passed through as it is; true selects the wall
				// picture and false selects the avatar.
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

	/** 打开系统设置页 */
	@JavascriptInterface
	public void openSetting() {
		// startActivity is called straight from the JavaBridge thread with no hop to the main
		// thread.
		activity.startActivity(new Intent(activity, SystemSettingActivity.class));
	}

	/** 打开修改登录密码页 */
	@JavascriptInterface
	public void modifyPassword() {
		Intent intent = new Intent(activity, ModifyPwdActivity.class);
		// The "type" extra set to TYPE_LOGIN picks the login-password variant of
		// ModifyPwdActivity.
		intent.putExtra("type", ModifyPwdActivity.TYPE_LOGIN);
		activity.startActivity(intent);
	}

	/** 打开每日签到页 */
	@JavascriptInterface
	public void goldSign() {
		GoldSignActivity.launch(activity);
	}

	/** 用微信支付订单 orderId */
	@JavascriptInterface
	public void wxPay(long orderId) {
		Intent intent = new Intent(activity, WXEntryActivity.class);
		// The order id from the page goes into the Intent under the key "orderId" for
		// WXEntryActivity.
		intent.putExtra("orderId", orderId);
		activity.startActivity(intent);
	}

	/** 弹出拨打客服电话的对话框 */
	@JavascriptInterface
	public void callPhone() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new CallPhoneManager is built on each call, so no dialog state carries over
				// between calls.
				new CallPhoneManager(activity).showDialog();
			}
		});
	}

	/** 淘宝授权登录 */
	@JavascriptInterface
	public void taobaoLogin() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BaiChuanBusiness.showLogin(activity);
			}
		});
	}

	/** 打开我的圈子（可置顶、退出） */
	@JavascriptInterface
	public void openCircles() {
		activity.startActivity(new Intent(activity, HomeActivity.class));
	}
}
