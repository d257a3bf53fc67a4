/*
 * Stand-in for the Umeng social SDK's SocializeListeners: the listeners a share service tells
 * about its share board and about a share's outcome.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class SocializeListeners {

	/** Told when the share board opens and closes. */
	public interface UMShareBoardListener {
		void onShow();

		void onDismiss();
	}

	/** Told when a share starts and how it ended (a StatusCode) on which platform. */
	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int eCode);
	}
}
