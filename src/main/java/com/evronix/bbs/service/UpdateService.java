/*
 * Bound service that checks the server for a newer app version, downloads the package on Wi-Fi and
 * reports the result to an IDownLoadStatus listener. A client binds, gets the service from
 * UpdateBinder, sets the listener and calls checkUpdate; the version response arrives on
 * versionhandler, which deletes stale saved packages, reports an already downloaded current
 * package, or starts downloadApk. The download runs on a worker thread and posts to handler, which
 * saves the file path and version in the update_info preferences so installApk, isApkExsit and
 * deleteLocalApk can find it later.
 */
package com.evronix.bbs.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;

import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.AppVersionRequest;
import com.evronix.bbs.response.AppVersionResponse;
import com.evronix.bbs.response.data.AppVersionResponseData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.FileUtil;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.RoundProgressBar;
import com.umeng.socialize.utils.Log;

import java.io.File;

public class UpdateService extends Service {
	private static final String PREFERENCES_APK_NAME = "update_info";
	private static final String PREFERENCES_PATH = "path";
	private static final String PREFERENCES_VERSION = "version";
	protected static final int DOWNLOAD_SUCCESS = 1;
	protected static final int DOWNLOAD_ERROR = -1;

	/**
	 * Latest version response, assigned in versionhandler and read by the download thread and
	 * handler, so downloadApk must run after it is set.
	 */
	private AppVersionResponseData data;
	/**
	 * Progress view passed to FileUtil.downLoad; it is created hidden and kept hidden here.
	 */
	private RoundProgressBar pd;

	private Handler versionhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Case 1 expects an AppVersionResponse in obj.
			case 1:
				AppVersionResponse response = (AppVersionResponse) msg.obj;
				if (response != null && response.getData() != null) {
					if (response.getCode() == 0) {
						if (pd != null)
							pd.setVisibility(View.GONE);
						data = response.getData();
						// 本地已保存的安装包版本过旧时删除
						if (isApkExsit()) {
							// A saved package is deleted when it is older than the server version
							// or not newer than the installed app; e.g. saved 5 with server 6
							// deletes it, and saved 5 with installed 5 deletes it too.
							if (getSaveApkVersion() < data.getVersion_code()
									|| getSaveApkVersion() <= Util
											.getAppVersionCode(UpdateService.this)) {
								deleteLocalApk();
							}
						}

						// Only a saved package newer than the installed app and equal to the
						// server version counts as ready: the listener gets the joined update
						// notes and the method returns without downloading; with no listener set
						// it falls through to the Wi-Fi check.
						if (isApkExsit()) {
							if (getSaveApkVersion() > Util
									.getAppVersionCode(UpdateService.this)) {
								// 保存安装包存到本地，并且安装包版本为最新的时候,更新下载成功界面
								if (getSaveApkVersion() == data
										.getVersion_code()) {
									if (mDownLoadStatus != null) {
										String[] arr = data.getUpdate_infor();
										String ret = "";
										if (arr != null && arr.length > 0) {
											for (String str : arr) {
												ret += str + "\n";
											}
										}
										Util.putPreferenceBoolean(
												UpdateService.this,
												"IS_NEW_VERSION", true);
										mDownLoadStatus.downloadSuccess(ret);
										return;
									}
								}
							}
						}

						boolean iswifi = HttpUtil.isWifi(UpdateService.this);

						Log.i("print",
								"iswifi="
										+ HttpUtil.isWifi(UpdateService.this));
						Log.i("print", "data.getVersion_code() ="
								+ data.getVersion_code());
						Log.i("print", "Util.getAppVersionCode(UpdateService.this) ="
										+ Util.getAppVersionCode(UpdateService.this));
						// Downloads only when the server version is higher than the installed one
						// and the network is Wi-Fi; otherwise VERSION_UPDATE_CANCEL is broadcast.
						if (Util.getAppVersionCode(UpdateService.this) < data
								.getVersion_code() && iswifi) {
							Util.putPreferenceBoolean(
									UpdateService.this,
									"IS_NEW_VERSION",
									true);
							downloadApk();
							Log.i("print", "downloadApk start");
						} else {
							sendBroadcastByUpdateCancel();
							Log.i("print", "sendBroadcastByUpdateCancel");
						}
					} else {
						// 错误码非0
						HttpHandler.throwError(UpdateService.this,
								new CustomHttpException(4, response.getMsg()));
					}

				} else {
					// 请求参数有误
					HttpHandler.throwError(UpdateService.this,
							new CustomHttpException(
									1, response
											.getMsg()));
				}
				break;
			default:
				break;
			}

		};
	};

	/** 处理安装包下载结果 **/
	private Handler handler = new Handler() {
		// This handler is created with the service, so messages posted from the download thread
		// are handled on the thread that created it.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DOWNLOAD_SUCCESS:
				Log.i("print", "downloadApk end");
				File file = (File) msg.obj;
				if (file != null) {
					String path = file.getAbsolutePath();
					int version = data.getVersion_code();

					// Update notes are joined with a newline after each; e.g. {"a","b"} becomes
					// "a\nb\n".
					String[] arr = data.getUpdate_infor();
					String ret = "";
					if (arr != null && arr.length > 0) {
						for (String str : arr) {
							ret += str + "\n";
						}
					}
					// Saving path and version here is what lets a later version check find this
					// package and skip downloading it again.
					saveApkInfo(path, version);

					if (mDownLoadStatus != null) {
						mDownLoadStatus.downloadSuccess(ret);
					}
				}
				break;

			case DOWNLOAD_ERROR:
				sendBroadcastByUpdateCancel();
				if (mDownLoadStatus != null) {
					mDownLoadStatus.downloadFailed();
				}
				break;
			}
		};
	};

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("print", "UpdateService");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new UpdateBinder();
	}

	public class UpdateBinder extends Binder {
		public UpdateService getService() {
			return UpdateService.this;
		}
	}

	public void checkUpdate() {
		getVersionInfoFromServer();
	}

	/**
	 * The request carries the channel value from the UMENG_CHANNEL meta-data key, and the response
	 * reaches versionhandler through HttpHandler.
	 */
	private void getVersionInfoFromServer() {
		AppVersionRequest request = new AppVersionRequest();

		request.setChannel_id(Util.getMetaDataValue(this,
				"UMENG_CHANNEL"));

		HttpUtil.doPost(this, request.getTextParams(this), new HttpHandler(
				this, versionhandler, request),
				"http://dc.forum-vendor.example/app");

	}

	private void sendBroadcastByUpdateCancel() {
		Intent intent = new Intent();
		intent.setAction("VERSION_UPDATE_CANCEL");
		sendBroadcast(intent);
	}

	private void downloadApk() {
		if (FileUtil.isSdCardExist()) {
			if (pd == null) {
				pd = new RoundProgressBar(this);
				pd.setVisibility(View.GONE);
			}

			if (data == null) {
				return;
			}
			// The package goes to the external storage root under the file name taken from the
			// download URL, and any file already at that path is deleted first.
			final File file = new File(Environment
					.getExternalStorageDirectory(), FileUtil.getFileName(data
					.getAppStoreUrl()));
			final String path = file.getAbsolutePath();
			// 下载前先删除本地相同的安装包
			FileUtil.deleteFile(path);
			// The download runs on a new thread; a non-null File becomes DOWNLOAD_SUCCESS with the
			// file in obj, and null becomes DOWNLOAD_ERROR.
			new Thread() {
				public void run() {
					File downLoadfile = FileUtil.downLoad(
							data.getAppStoreUrl(), file.getAbsolutePath(), pd);
					Message msg = Message.obtain();
					if (downLoadfile != null) {
						msg.what = DOWNLOAD_SUCCESS;
						msg.obj = downLoadfile;
					} else {
						msg.what = DOWNLOAD_ERROR;
					}
					handler.sendMessage(msg);
				}
			}.start();
		}
	}

	/** 安装应用程序 **/
	private void installApk(Message message) {
		File file = (File) message.obj;
		install(file);
	}

	/** 安装应用程序 **/
	public void installApk() {
		// Does nothing when no path is saved or the file at that path no longer exists.
		String path = getSaveApkPath();
		if (path == null || "".equals(path) || path.isEmpty()) {
			return;
		}
		File file = new File(path);
		if (file.exists()) {
			install(file);
		}
	}

	/**
	 * Opens the package with a VIEW intent and the package-archive MIME type; NEW_TASK is needed
	 * because a service has no activity task to start into.
	 */
	private void install(File file) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/** 保存apk路径和版本号 **/
	private void saveApkInfo(String path, int version) {
		SharedPreferences preferences = UpdateService.this
				.getSharedPreferences(PREFERENCES_APK_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(PREFERENCES_PATH, path);
		editor.putInt(PREFERENCES_VERSION, version);
		editor.commit();
	}

	/** 获取apk路径 **/
	private String getSaveApkPath() {
		SharedPreferences preferences = UpdateService.this
				.getSharedPreferences(PREFERENCES_APK_NAME, MODE_PRIVATE);
		return preferences.getString(PREFERENCES_PATH, "");
	}

	/**
	 * Returns -1 when nothing is saved, so any real version code compares as newer.
	 */
	private int getSaveApkVersion() {
		SharedPreferences preferences = UpdateService.this
				.getSharedPreferences(PREFERENCES_APK_NAME, MODE_PRIVATE);
		return preferences.getInt(PREFERENCES_VERSION, -1);
	}

	/**
	 * True only when a path is saved and a file still exists there.
	 */
	public boolean isApkExsit() {
		boolean isExsit = false;
		String path = getSaveApkPath();
		if (path == null || "".equals(path) || path.isEmpty()) {
			return isExsit;
		}
		File file = new File(path);
		if (file.exists()) {
			isExsit = true;
		}
		return isExsit;
	}

	/** 删除已下载的安装包 **/
	public void deleteLocalApk() {
		String path = getSaveApkPath();
		if (path == null || "".equals(path) || path.isEmpty()) {
			return;
		}
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * The listener may stay null; every call site checks it before use.
	 */
	public void setIDownLoadStatus(IDownLoadStatus downLoadStatus) {
		mDownLoadStatus = downLoadStatus;
	}

	// 供外类调用
	public interface IDownLoadStatus {
		public void downloadSuccess(String updateInfo);

		public void downloadFailed();
	}

	private IDownLoadStatus mDownLoadStatus;
}
