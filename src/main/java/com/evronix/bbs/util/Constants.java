/*
 * Holds app-wide constants: preference file names, integer codes for share and loading results,
 * paths on external storage, and mutable statics for device and screen details. The non-final
 * fields act as global state that other code may overwrite.
 */
package com.evronix.bbs.util;

import android.os.Environment;

public class Constants {
	public static final String CONFIG_PREFERENCE_NAME = "StoreVersion";
	public static final String SHARED_PREFERENCE_NAME = "itau_jingdong_prefs";
	public static final String CREATE_SHORTCUT = "createShortcut";

	/**
	 * Each of these codes is a different multiple of 4096, from 4096 up to 65536, so no two codes
	 * share a value.
	 */
	public static final int SHARE_SUCCESS = 4096;
	public static final int SHARE_CANCEL = 8192;
	public static final int SHARE_ERROR = 12288;

	public static final int EXECUTE_LOADING = 16384;
	public static final int EXECUTE_SUCCESS = 20480;
	public static final int EXECUTE_FAILED = 24576;
	public static final int LOAD_DATA_SUCCESS = 28672;
	public static final int LOAD_DATA_ERROR = 32768;
	public static final int SET_DATA = 36864;

	public static final int NONE_LOGIN = 65536;

	public static String APP_NAME = "";

	/**
	 * Read once, when the class is first loaded, so every path below is fixed to the storage
	 * directory as it was at that moment.
	 */
	public static final String SD_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public static final String BASE_PATH = SD_PATH + "/lamahui/";
	public static final String BASE_IMAGE_CACHE = BASE_PATH + "cache/images/";

	public static final String SHARE_FILE = BASE_PATH + "QrShareImage.png";

	public static String IMEI = "";
	public static String TEL = "";
	/**
	 * These are defaults until other code assigns the real screen values.
	 */
	public static int SCREEN_HEIGHT = 800;
	public static int SCREEN_WIDTH = 480;
	public static float SCREEN_DENSITY = 1.5f;
	public static boolean openRightView = false;

	public static int PRODUCT_JUMP_TYPE = 1;
	public static int HUIPRODUCT_JUMP_TYPE = 3;
	/**
	 * product jump type 1室外h5页面
	 */
	public static int PRODUCT_JUMP_TYPE_WAP = 1;
	/**
	 * product jump type 2 product list
	 */
	public static int PRODUCT_JUMP_TYPE_PRODUCT_LIST = 2;
	/**
	 * product jump type 3 product detail
	 */
	public static int PRODUCT_JUMP_TYPE_PRODUCT_DETAIL = 3;
}
