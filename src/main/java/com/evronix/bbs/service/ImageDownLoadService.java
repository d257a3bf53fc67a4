/*
 * Background service that, on creation, reads a JSON list of image URLs stored under
 * FIRST_LOAD_IMAGES and downloads them one at a time with LoadImageAsyncTask. download always
 * works on the head of the list; each success removes that head and calls download again, so the
 * list drains in order. mDownloadingSet holds the URL in flight, and the service stops itself when
 * the list is empty or when no download remains in flight.
 */
package com.evronix.bbs.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evronix.bbs.util.LoadImageAsyncTask;
import com.evronix.bbs.util.Util;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ImageDownLoadService extends Service {

	public static final String fileNameAddress = "/evronix_splash/";
	public static final String IMAGE_PATH = Environment.getExternalStorageDirectory() + fileNameAddress;
	/** 正在下载中的文件的集合 */
	private Set<String> mDownloadingSet = new HashSet<String>();
	private ArrayList<String> images = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		File createDir = new File(IMAGE_PATH);
		if(!createDir.exists()){
			createDir.mkdir();
		}
		// A missing or empty preference leaves images null or empty, so download stops the service
		// at once.
		String imageGsonSP = Util.getPreferenceString(this, "FIRST_LOAD_IMAGES");
		Type type = new TypeToken<ArrayList<String>>(){}.getType();
		Gson gson = new Gson();
		images = gson.fromJson(imageGsonSP, type);
		download();
	}
	
	private void download(){
		if(images == null || images.size() <= 0){
			stopSelf();
		}else{
			// The set check keeps a repeated call from starting a second task for the same head
			// URL while one is running.
			if(!mDownloadingSet.contains(images.get(0))){
				//去服务器下载新的splash图片
				LoadImageAsyncTask loadImageAsyncTask = new LoadImageAsyncTask(new LoadImageAsyncTask.LoadImageAsynTaskCallBack(){
					@Override
					public void beforeImageLoad() {}
					@Override
					public void onImageLoaded(Bitmap bitmap, String imageUrl) {
						mDownloadingSet.remove(imageUrl);	
						// The head is removed only after success, then download starts the next
						// URL before confirmMapEmpty checks the set, so the set is non-empty again
						// unless the list has run out.
						images.remove(0);
						download();
						confirmMapEmpty();
					}
					@Override
					public void onFailure(String imageUrl) {
						mDownloadingSet.remove(imageUrl);
						confirmMapEmpty();
					}
				}, images.get(0));
				loadImageAsyncTask.execute(images.get(0));
				mDownloadingSet.add(images.get(0));
			}
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		mDownloadingSet.clear();
		stopForeground(true);
	}

	private void confirmMapEmpty() { // 确认集合是否为空
		if (mDownloadingSet.size() == 0) {
			stopSelf();
		}
	}
}
