/*
 * Holds the preference keys and cache lifetimes used for cached configuration strings. Most
 * lifetimes are in milliseconds.
 */
package com.evronix.bbs.util;

/**
 * @Description: 配置字符串缓存时间
 */

public class ConfigStringCacheUtil {
	//常用单位转换成ms
	private int getMillisecondByMinute(int min) {
		return min*60*1000;
	}
	
	//缓存时间1天
	public final static int CONFIG_CACHE_ML_TIMEOUT = 60*60*24*1000;
	/**
	 * Evaluates to 300, with no factor of 1000 as in the other timeouts; the one-day value above
	 * is 86,400,000 and the startup value below is 600,000.
	 */
	public final static int VERSION_CACHE_ML_TIMEOUT = 60*5;
	
	//启动接口10分钟缓存时间
	public final static int startup_info_get_cachetime = 10*60*1000;
	
	/*启动接口*/
	public final static String startup_info_get    = "startup_info_get";
	
	//首页banner图数据
	public final static String homelist_data_get = "homelist_data_get";
	
	//个人资料
	public final static String userinfo_get = "userinfo_get";
	
}
