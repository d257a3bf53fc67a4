/*
 * Runs an update check through a bound UpdateService. initiate registers a cancel receiver and
 * binds the service; on connection the manager gives the service its download listener and asks it
 * to check. A finished download stores the update text, reports it to the IDownStatus callback
 * and, for type 1, shows the install dialog. cancel, reached through the receiver, unregisters and
 * unbinds. Because receiver is null only before the first initiate and after cancel, an initiate
 * after cancel starts a fresh check.
 */
package com.evronix.bbs.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import com.evronix.bbs.broadcast.BroadcastConstant;
import com.evronix.bbs.broadcast.VersionUpdateReceiver;
import com.evronix.bbs.interfaces.IVersionUpdateInterface;
import com.evronix.bbs.service.UpdateService;
import com.evronix.bbs.widget.AlertDialog;

/**
 * Checks for a new version through UpdateService. Type 1 (the main screen) offers to install a
 * downloaded update at once; type 2 (the settings screen) only reports it through downResult and
 * offers it when showVersionDialog is called.
 */
public class VersionManager implements IVersionUpdateInterface {

	public interface IDownStatus {
		public void downloadSuccess(String info);

		public void downloadFailed();

		public void downResult(String info);
	}

	private Context mContext;
	private int type;
	private IDownStatus callBack;
	private UpdateService service;
	private VersionUpdateReceiver receiver;
	/**
	 * Empty until a download succeeds, so a dialog shown before then has no message.
	 */
	private String updateInfo = "";

	private ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			service = ((UpdateService.UpdateBinder) binder).getService();
			// The listener is set before checkUpdate so that no result of this check arrives with
			// no one to take it.
			service.setIDownLoadStatus(downLoadStatus);
			service.checkUpdate();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// After this, the install button below does nothing until a new connection is made.
			service = null;
		}
	};

	private UpdateService.IDownLoadStatus downLoadStatus = new UpdateService.IDownLoadStatus() {

		@Override
		public void downloadSuccess(String info) {
			updateInfo = info;
			callBack.downloadSuccess(info);
			callBack.downResult("有新版本");
			// Type 2 only gets the callbacks above and waits for its screen to call
			// showVersionDialog.
			if (type == 1) {
				showVersionDialog();
			}
		}

		@Override
		public void downloadFailed() {
			callBack.downloadFailed();
		}
	};

	public VersionManager(Context context, int type, IDownStatus callBack) {
		initiate(context, type, callBack);
	}

	public void initiate(Context context, int type, IDownStatus callBack) {
		this.mContext = context;
		this.type = type;
		this.callBack = callBack;
		// a second initiate (the settings screen calls it after the constructor) starts no second check
		if (receiver == null) {
			receiver = new VersionUpdateReceiver(this);
			context.registerReceiver(receiver, new IntentFilter(BroadcastConstant.VERSION_UPDATE_CANCEL));
			context.bindService(new Intent(context, UpdateService.class), connection, Context.BIND_AUTO_CREATE);
		}
	}

	/** Offers the downloaded update; installing hands the package to the system installer. */
	public void showVersionDialog() {
		AlertDialog alert = new AlertDialog(mContext).builder();
		alert.setTitle("发现新版本");
		alert.setMsg(updateInfo);
		alert.setPositiveButton("立即安装", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After cancel or a lost connection, service is null and the button only closes
				// the dialog.
				if (service != null) {
					service.installApk();
				}
			}
		});
		alert.setNegativeButton("以后再说", null);
		alert.show();
	}

	/** No update to take: the check ends and the service is let go. */
	@Override
	public void cancel() {
		mContext.unregisterReceiver(receiver);
		// Nulling receiver is what lets a later initiate register and bind again.
		receiver = null;
		mContext.unbindService(connection);
		service = null;
	}
}
