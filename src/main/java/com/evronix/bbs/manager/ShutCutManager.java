/*
 * Asks the launcher, through the install-shortcut broadcast, to add an icon with the app's name
 * and launcher icon that opens SplashActivity. It then records in preferences under
 * Constants.CREATE_SHORTCUT that this was done.
 */
package com.evronix.bbs.manager;

import android.content.Context;
import android.content.Intent;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.SplashActivity;
import com.evronix.bbs.util.Constants;
import com.evronix.bbs.util.SharedPreferencesUtil;

/**
 * Puts the app's shortcut on the home screen once.
 */
public class ShutCutManager {

	public static void addShortcut(Context context) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		// "duplicate" set to false asks launchers that honour it not to add a second icon.
		shortcut.putExtra("duplicate", false);
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setClass(context, SplashActivity.class);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher));
		context.sendBroadcast(shortcut);
		// The flag is set as soon as the broadcast is sent; nothing here confirms that the
		// launcher added the icon.
		SharedPreferencesUtil.setBooleanValueByKey(Constants.CREATE_SHORTCUT, true);
	}
}
