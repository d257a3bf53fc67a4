/*
 * Static helpers for external storage, deletion, HTTP download and JPEG compression. downLoad
 * streams a URL, rewritten by HttpUtil.resolve, into a file and can drive a RoundProgressBar as it
 * goes. compressImage and compressImages share one private compress routine and differ only in the
 * longest side they allow. Every method works on its arguments alone, with no shared state.
 */
package com.evronix.bbs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.evronix.bbs.widget.RoundProgressBar;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件工具：SD 卡、删除、下载、图片压缩
 */
public class FileUtil {

	/** 头像压缩后的最长边 */
	private static final int AVATAR_MAX_SIDE = 480;
	/** 上传图片压缩后的最长边 */
	private static final int PHOTO_MAX_SIDE = 1280;
	/**
	 * JPEG quality used by compress for both avatars and upload photos.
	 */
	private static final int JPEG_QUALITY = 80;

	/** SD 卡是否已挂载 */
	public static boolean isSdCardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** SD 卡是否可用 */
	public static boolean getSDCardState() {
		return isSdCardExist();
	}

	/** 个推 SDK 在 SD 卡上存放库文件的目录 */
	public static File getGeTuiLibs() {
		// Always resolves to the "libs" folder at the root of external storage and never creates
		// it.
		return new File(Environment.getExternalStorageDirectory(), "libs");
	}

	/** 删除文件或整个目录 */
	public static void deleteFile(File file) {
		// A null or missing file is ignored, so deleting the same path twice does nothing the
		// second time.
		if (file == null || !file.exists()) {
			return;
		}
		// Children are removed first because File.delete fails on a directory that is not empty;
		// listFiles returns null on an I/O error, which the next check skips.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(child);
				}
			}
		}
		// The result of delete is ignored, so a file that cannot be removed is left in place
		// silently.
		file.delete();
	}

	public static void deleteFile(String path) {
		deleteFile(new File(path));
	}

	/** 删除应用的全部数据库 */
	public static void deleteDB(Context context) {
		// Deletes every database the context lists, not only one named database.
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
	}

	/** 在 SD 卡的 dir 目录（不存在则创建）下取文件 fileName */
	public static File createSDFile(String dir, String fileName) {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		// mkdirs also creates missing parent folders; its result is not checked, so the returned
		// File may point into a folder that could not be made.
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return new File(folder, fileName);
	}

	/** 取 url 路径的最后一段作文件名 */
	public static String getFileName(String url) {
		String name = url;
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		// With no '/' at all, lastIndexOf gives -1 and the whole string is returned.
		return name.substring(name.lastIndexOf('/') + 1);
	}

	/**
	 * 把 url 下载到 path，pd 不为空时显示进度；成功返回文件，失败返回 null
	 */
	public static File downLoad(String url, String path, RoundProgressBar pd) {
		File file = new File(path);
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			// The URL goes through HttpUtil.resolve, so downloads follow the bbs.server setting
			// like every other request.
			conn = (HttpURLConnection) new URL(HttpUtil.resolve(url)).openConnection();
			conn.setConnectTimeout(20 * 1000);
			conn.setReadTimeout(20 * 1000);
			// Any status other than 200 returns null before the target file is created or touched.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// getContentLength is -1 when the server sends no length; the total > 0 checks then
			// leave the progress bar alone for the whole download.
			int total = conn.getContentLength();
			if (pd != null && total > 0) {
				pd.setMax(total);
			}
			File folder = file.getParentFile();
			// Creates the target's parent folders so FileOutputStream does not fail on a missing
			// directory.
			if (folder != null && !folder.exists()) {
				folder.mkdirs();
			}
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int done = 0;
			int len;
			// Copies in 8 KB chunks; done counts bytes written so far and is passed to the bar
			// after each chunk.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				if (pd != null && total > 0) {
					pd.setProgress(done);
				}
			}
			out.flush();
			return file;
		} catch (IOException e) {
			// The partly written file is deleted so a broken download never stays at path.
			e.printStackTrace();
			file.delete();
			return null;
		} finally {
			// The finally block runs on every exit, including the early return on a bad status,
			// where in and out are still null and close skips them.
			close(in);
			close(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 压缩头像：最长边不超过 480，JPEG 写入 desPath */
	public static void compressImage(String srcPath, String desPath) throws IOException {
		compress(srcPath, desPath, AVATAR_MAX_SIDE);
	}

	/** 压缩待上传的图片：最长边不超过 1280，JPEG 写入 desPath */
	public static void compressImages(String srcPath, String desPath) throws IOException {
		compress(srcPath, desPath, PHOTO_MAX_SIDE);
	}

	/**
	 * Scales srcPath down so its longest side is at most maxSide and writes a JPEG to desPath;
	 * throws IOException if the source cannot be decoded or written.
	 */
	private static void compress(String srcPath, String desPath, int maxSide) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the width and height, so a large photo is not loaded into
		// memory just to measure it.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int longest = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		// Doubles the sample while the halved size still reaches maxSide, so the decoded image
		// stays at least maxSide long. For 4000x3000 and 1280: 4000/2 is 2000, so sample becomes
		// 2; 4000/4 is 1000, so the loop stops at 2.
		while (longest / (sample * 2) >= maxSide) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			throw new IOException("cannot decode " + srcPath);
		}
		// The sampled bitmap can still be too big, 2000x1500 in the example above; it is scaled by
		// 1280/2000 = 0.64 to exactly 1280x960.
		longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longest > maxSide) {
			float scale = (float) maxSide / longest;
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
			// The unscaled bitmap is recycled at once so both copies are not kept in memory
			// together.
			bitmap.recycle();
			bitmap = scaled;
		}
		FileOutputStream out = new FileOutputStream(desPath);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
			out.flush();
		} finally {
			// Closing the stream and recycling the bitmap happen even if compress throws; an
			// exception from the constructor at the line above leaves the bitmap unrecycled.
			out.close();
			bitmap.recycle();
		}
	}

	/**
	 * Closes quietly: a null stream is skipped and a failure on close is dropped.
	 */
	private static void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
