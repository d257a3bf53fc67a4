/*
 * Abstract factory with one creator per login provider. Each creator takes the activity and the
 * listener that will receive that provider's login results.
 */
package com.evronix.bbs.loginfactory;

import android.app.Activity;

public abstract class AbstractLoginFactory {
	public abstract QqLoginRunImpl createQLogin(Activity context, IUiLoginListener dataListener);

	public abstract WXLoginRunImpl createWXLogin(Activity context, IUiLoginListener dataListener);

	public abstract SinaLoginRunImpl createSinaLogin(Activity context, IUiLoginListener dataListener);
}
