/*
 * Wraps the shared Umeng social service: setWebviewPagageContent loads the text and an image that
 * carries the title and link, and startShare then opens the board with that content. The open flag
 * changes only through setShareBoardIsShow, called by the owning screen's board listener.
 * dismissShareBoard closes the board but does not reset the flag itself.
 */
package com.evronix.bbs.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evronix.bbs.response.data.RedPackageResponseData;
import com.evronix.bbs.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

/**
 * Shares a page (title, text, link, image) through the Umeng share board. The screen keeps the
 * board's open state here (through its board listener) so that back can close the board first.
 */
public class UmengShareManger {
	/** The same service MainActivity configures. */
	private static final String DESCRIPTOR = "com.umeng.share";

	private Context context;
	private UMSocialService mController;
	private SocializeListeners.UMShareBoardListener boardListener;
	private boolean shareBoardIsShow = false;

	public UmengShareManger(Context context) {
		this.context = context;
		mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);
	}

	/**
	 * Sets what the next share sends. content stands in for the text when the data has none.
	 */
	public void setWebviewPagageContent(RedPackageResponseData data, String content) {
		// E.g. an empty share_content with content "x" sends "x"; a non-empty share_content always
		// wins.
		String text = TextUtils.isEmpty(data.getShare_content()) ? content : data.getShare_content();
		mController.setShareContent(text);
		// The image also carries the share title and target link, so all three come from data.
		UMImage image = new UMImage(context, data.getImage_url());
		image.setTitle(data.getShare_title());
		image.setTargetUrl(data.getUrl());
		mController.setShareMedia(image);
	}

	/**
	 * Opens the share board; the outcome is shown as a toast.
	 */
	public void startShare() {
		// The service is shared, so this manager's board listener is put back on it each time.
		mController.setShareBoardListener(boardListener);
		// context must be an Activity, since the board is opened on it.
		mController.openShare((Activity) context, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode) {
				// Any code other than ST_CODE_SUCCESSED shows the failure toast.
				ToastUtil.shortToast(context, eCode == StatusCode.ST_CODE_SUCCESSED ? "分享成功" : "分享失败");
			}
		});
	}

	public void setShareBoardListener(SocializeListeners.UMShareBoardListener listener) {
		boardListener = listener;
	}

	public void setShareBoardIsShow(boolean isShow) {
		shareBoardIsShow = isShow;
	}

	public boolean shareBoardIsShow() {
		return shareBoardIsShow;
	}

	public void dismissShareBoard() {
		mController.dismissShareBoard();
	}
}
