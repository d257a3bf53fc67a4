/*
 * Builds each provider's login runner directly from the given activity and listener, creating a
 * new instance on every call. Creating a QQ runner also replaces the static QQAuth held by
 * QqLoginRunImpl.
 */
package com.evronix.bbs.loginfactory;

import android.app.Activity;

public class DefaultLoginFactory extends AbstractLoginFactory {

	@Override
	public QqLoginRunImpl createQLogin(Activity context, IUiLoginListener dataListener) {
		return new QqLoginRunImpl(context, dataListener);
	}

	@Override
	public WXLoginRunImpl createWXLogin(Activity context, IUiLoginListener dataListener) {
		return new WXLoginRunImpl(context, dataListener);
	}

	@Override
	public SinaLoginRunImpl createSinaLogin(Activity context, IUiLoginListener dataListener) {
		return new SinaLoginRunImpl(context, dataListener);
	}

}
