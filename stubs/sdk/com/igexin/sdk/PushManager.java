/*
 * Stand-in for the GeTui push SDK's PushManager: keeps whether the push service runs and this
 * device's client id. No push server is reached; a message comes in through deliver (called by
 * a test, as the push server would) and reaches the app as the SDK's broadcast, with action
 * "com.igexin.sdk.action." + the PUSH_APPID meta-data of the manifest, limited to the app's
 * package, and the extras its receiver reads ("action", "clientid", "payload", "taskid",
 * "messageid").
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PushManager {
	private static final String TAG = "PushManager";
	private static final PushManager instance = new PushManager();

	private boolean running;
	private String clientId;
	private final Set<String> delivered = new HashSet<String>();

	private PushManager() {
	}

	public static PushManager getInstance() {
		return instance;
	}

	/** Starts the push service and tells the app its client id. */
	public synchronized void initialize(Context context) {
		running = true;
		if (clientId == null) {
			clientId = UUID.nameUUIDFromBytes(("getui-cid:" + context.getPackageName()).getBytes())
					.toString().replace("-", "");
		}
		Intent intent = newBroadcast(context, PushConsts.GET_CLIENTID);
		if (intent != null) {
			context.sendBroadcast(intent);
		}
	}

	/** Stops the push service; messages are no longer delivered. */
	public synchronized void stopService(Context context) {
		running = false;
	}

	/** Acknowledges a delivered message; true only for a message this manager delivered. */
	public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return running && delivered.contains(taskid + "/" + messageid);
	}

	/**
	 * Test hook, the push server's side: delivers a message with its payload to the app, as long
	 * as the service runs. Returns whether it was delivered.
	 */
	public synchronized boolean deliver(Context context, String taskid, String messageid, byte[] payload) {
		if (!running) {
			return false;
		}
		Intent intent = newBroadcast(context, PushConsts.GET_MSG_DATA);
		if (intent == null) {
			return false;
		}
		intent.putExtra("taskid", taskid);
		intent.putExtra("messageid", messageid);
		intent.putExtra("payload", payload);
		delivered.add(taskid + "/" + messageid);
		context.sendBroadcast(intent);
		return true;
	}

	private Intent newBroadcast(Context context, int action) {
		String appId = null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				appId = info.metaData.getString("PUSH_APPID");
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always there.
		}
		if (appId == null) {
			Log.w(TAG, "no PUSH_APPID meta-data in the manifest; push broadcasts have no address");
			return null;
		}
		Intent intent = new Intent("com.igexin.sdk.action." + appId);
		intent.setPackage(context.getPackageName());
		intent.putExtra("action", action);
		intent.putExtra("clientid", clientId);
		return intent;
	}
}
