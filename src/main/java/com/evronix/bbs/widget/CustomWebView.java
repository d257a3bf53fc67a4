/*
 * A RelativeLayout that inflates a WebView plus a loading overlay, enables JavaScript, plugins and
 * script-opened windows, and starts cookie syncing. Its WebViewClient shows the overlay with an
 * endlessly spinning image when a page starts and hides it when the page finishes. Link navigation
 * is taken over and sent back through loadUrl, so the per-URL zoom settings are applied to each
 * page the user follows. In layout-editor mode nothing is inflated and webView stays null.
 */
package com.evronix.bbs.widget;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evronix.bbs.R;

public class CustomWebView extends RelativeLayout{

	/**
	 * Public so callers can reach the WebView directly; it is null until init runs outside edit
	 * mode.
	 */
	public WebView webView;
	private LinearLayout llLoading;
	public CustomWebView(Context c) {
		super(c);
		init(c);
	}
	public CustomWebView(Context c,AttributeSet attrs) {
		super(c,attrs);
		init(c);
	}
	public CustomWebView(Context c,AttributeSet attrs, int defStyle) {
		super(c,attrs,defStyle);
		init(c);
	}

	public void loadUrl(final String url){
		loadUrl(url, true);
	}
	
	public void loadUrl(final String url,boolean suffix){
		try {
			// Any URL containing zoom=true gets single-column layout; all others have zoom and
			// wide viewport turned off. Settings are not reset between calls, so values set by
			// earlier calls stay in force. A settings exception is printed and the URL still
			// loads.
			if(url.indexOf("zoom=true")>=0) {
				webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
			}else{
				webView.getSettings().setSupportZoom(false);
				webView.getSettings().setUseWideViewPort(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ULog.d("loadUrl:"+url);
		webView.loadUrl(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void init(Context c) {
		// Layout-editor previews render without inflating or configuring the WebView.
		if(!isInEditMode()){
			addView(LayoutInflater.from(c).inflate(R.layout.custom_web_view, null));
			webView= (WebView) findViewById(R.id.web);
			// createInstance has to come before getInstance, which throws otherwise.
			CookieSyncManager.createInstance(c);
			CookieSyncManager.getInstance().sync();
			llLoading= (LinearLayout) findViewById(R.id.llLoading);
			WebSettings ws = webView.getSettings();
			ws.setBuiltInZoomControls(false);
			ws.setJavaScriptEnabled(true);
			ws.setPluginState(WebSettings.PluginState.ON);
			ws.setJavaScriptCanOpenWindowsAutomatically(true);
			webView.setWebChromeClient(new WebChromeClient());
			ProgressDialog pg = new ProgressDialog(c);
			pg.setMessage(c.getString(R.string.loading));
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					llLoading.setVisibility(VISIBLE);
					Animation rotateAnimation = new RotateAnimation(0.0f,360.0f,
							Animation.RELATIVE_TO_SELF, 0.5f, 
							Animation.RELATIVE_TO_SELF, 0.5f);
					LinearInterpolator lir = new LinearInterpolator();
					rotateAnimation.setInterpolator(lir);
					// -1 is Animation.INFINITE, so the image turns once every 1500 ms until the
					// overlay is hidden.
					rotateAnimation.setRepeatCount(-1);
					rotateAnimation.setDuration(1500);
					((ImageView)llLoading.findViewById(R.id.loadingImageView)).setAnimation(rotateAnimation);
					((ImageView)llLoading.findViewById(R.id.loadingImageView)).startAnimation(rotateAnimation);
					super.onPageStarted(view, url, favicon);
				}
				
				@Override
				public void onPageFinished(WebView view, String url) {
					llLoading.setVisibility(GONE);
					super.onPageFinished(view, url);
				}
				@Override
				public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
					ULog.d("url:" + url);
					if (ivErr != null)
						view.removeView(ivErr);
					if (url.contains("Call_bak_url.aspx")||url.contains("pay/pay.aspx")||url.contains("alipay.com"))
						loadUrl(url);
					else
						loadUrl(url);
					return true;
				}
				/** 显示错误图片 */
				private View ivErr;
				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				}
			});
		}
	}

}
