/*
 * Stand-in for the Alibaba (Taobao) SDK's SessionListener: told each time the Taobao user signs
 * in or out.
 */
package com.alibaba.sdk.android.session;

import com.alibaba.sdk.android.session.model.Session;

public interface SessionListener {
	void onStateChanged(Session session);
}
