/*
 * Static shortcuts that pass straight through to FileUtil's SD-card state check and SD-card file
 * lookup, so both classes give identical results.
 */
package com.evronix.bbs.util;

import java.io.File;

/**
 * SD 卡文件工具（与 FileUtil 相同的做法）
 */
public class FileUtils {

	/** SD 卡是否可用 */
	public static boolean getSDCardState() {
		return FileUtil.getSDCardState();
	}

	/** 在 SD 卡的 dir 目录（不存在则创建）下取文件 fileName */
	public static File createSDFile(String dir, String fileName) {
		return FileUtil.createSDFile(dir, fileName);
	}
}
