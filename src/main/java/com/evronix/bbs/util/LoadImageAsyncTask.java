/*
 * Downloads one image into ImageDownLoadService.IMAGE_PATH with FileUtil.downLoad, decodes it off
 * the main thread, and reports through the callback interface. beforeImageLoad, then onImageLoaded
 * or onFailure, run on the UI thread in AsyncTask order. The URL passed to execute is the one
 * downloaded; the constructor's imageUrl is only what the callbacks report.
 */
package com.evronix.bbs.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.evronix.bbs.service.ImageDownLoadService;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 把一张网络图片下载到启动页图片目录，并解码成 Bitmap
 */
public class LoadImageAsyncTask extends AsyncTask<String, Void, Bitmap> {

	public interface LoadImageAsynTaskCallBack {
		/** 开始下载前 */
		void beforeImageLoad();

		/** 下载并解码成功 */
		void onImageLoaded(Bitmap bitmap, String imageUrl);

		/** 下载或解码失败 */
		void onFailure(String imageUrl);
	}

	private final LoadImageAsynTaskCallBack callBack;
	private final String imageUrl;

	public LoadImageAsyncTask(LoadImageAsynTaskCallBack callBack, String imageUrl) {
		this.callBack = callBack;
		this.imageUrl = imageUrl;
	}

	@Override
	protected void onPreExecute() {
		callBack.beforeImageLoad();
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Only the first argument is used; it is the address downloaded, while callbacks report
		// the field imageUrl.
		String url = params[0];
		File file;
		try {
			// 文件名用整个地址的编码，不同地址不会重名
			String path = ImageDownLoadService.IMAGE_PATH + URLEncoder.encode(url, "UTF-8");
			// A null progress bar makes downLoad skip progress; a null result covers both a status
			// other than 200 and an I/O error.
			file = FileUtil.downLoad(url, path, null);
		} catch (UnsupportedEncodingException e) {
			// The JVM must always support UTF-8, so this branch is not reached in practice.
			return null;
		}
		if (file == null) {
			return null;
		}
		// Decodes at full size with no sampling, so a very large image needs all of its pixels in
		// memory.
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		if (bitmap == null) {
			// 不是图片，不留在启动页目录里
			file.delete();
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A null bitmap stands for every failure: encoding, download, or an undecodable file.
		if (bitmap != null) {
			callBack.onImageLoaded(bitmap, imageUrl);
		} else {
			callBack.onFailure(imageUrl);
		}
	}
}
