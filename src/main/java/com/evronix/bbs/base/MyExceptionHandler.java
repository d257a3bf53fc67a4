/*
 * Records uncaught exceptions: getInstance returns one shared handler, which the caller then
 * installs as the default handler. When a thread dies, the handler logs the throwable, writes a
 * timestamped file under the app's files directory, and then passes the exception to the handler
 * that was default when the instance was first built. That way the platform's usual crash handling
 * still runs afterwards.
 */
package com.evronix.bbs.base;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写入应用文件目录下的 crash 目录，再交给系统原有的处理器
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "MyExceptionHandler";
	private static MyExceptionHandler instance;

	private Context context;
	/** 安装本处理器之前的处理器 */
	private final Thread.UncaughtExceptionHandler defaultHandler;

	private MyExceptionHandler() {
		// Read during the first getInstance, before the caller can install this instance, so it
		// holds the previous default handler.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/** 单例，以免重复安装时一层层套住自己；context 取最近一次给的 */
	public static synchronized MyExceptionHandler getInstance(Context context) {
		if (instance == null) {
			instance = new MyExceptionHandler();
		}
		instance.context = context;
		return instance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
		// The file is written before delegating because the delegate may end the process.
		saveCrashInfo(thread, ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Thread thread, Throwable ex) {
		File dir = new File(context.getFilesDir(), "crash");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		Date now = new Date();
		// Names have one-second resolution with US-locale digits; a second crash within the same
		// second opens the same name, and FileWriter without append starts that file over.
		String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now) + ".log";
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(new File(dir, name)));
			writer.println("time: " + now);
			writer.println("thread: " + thread.getName());
			ex.printStackTrace(writer);
		} catch (IOException e) {
			// If the file cannot be written, the crash is still logged above and still passed on
			// to defaultHandler.
			Log.e(TAG, "cannot save crash info", e);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
}
