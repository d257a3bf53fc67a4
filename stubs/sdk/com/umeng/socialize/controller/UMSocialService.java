/*
 * Stand-in for the Umeng social SDK's UMSocialService: opens the share board and shares. No
 * board is drawn and no platform is reached: openShare opens the board (onShow), then, on the
 * main thread, the user picks WeChat, the board closes (onDismiss) and the share succeeds, told
 * to the listener it was given. A board dismissed before the pick shares nothing.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMShareBoardListener;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private UMShareBoardListener boardListener;
	private boolean boardShown;
	/** What the next share sends: its text and its image with title and link. */
	public String shareContent;
	public UMImage shareMedia;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage media) {
		shareMedia = media;
	}

	public void setShareBoardListener(UMShareBoardListener listener) {
		boardListener = listener;
	}

	public void openShare(final Activity activity, final SnsPostListener listener) {
		showBoard(true);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!boardShown) {
					return;
				}
				showBoard(false);
				listener.onStart();
				listener.onComplete(SHARE_MEDIA.WEIXIN, StatusCode.ST_CODE_SUCCESSED);
				if (config.isShowToast()) {
					Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public void dismissShareBoard() {
		showBoard(false);
	}

	private void showBoard(boolean shown) {
		if (boardShown == shown) {
			return;
		}
		boardShown = shown;
		if (boardListener != null) {
			if (shown) {
				boardListener.onShow();
			} else {
				boardListener.onDismiss();
			}
		}
	}
}
