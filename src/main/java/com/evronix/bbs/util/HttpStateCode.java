/*
 * Names the server error codes 301 through 312. Each constant's value equals the number in its
 * name.
 */
package com.evronix.bbs.util;

public class HttpStateCode {
	// 定义错误状态码
	public final static int ERR_CODE_301 = 301;
	public final static int ERR_CODE_302 = 302;
	public final static int ERR_CODE_303 = 303;
	public final static int ERR_CODE_304 = 304;
	public final static int ERR_CODE_305 = 305;
	public final static int ERR_CODE_306 = 306;
	public final static int ERR_CODE_307 = 307;
	public final static int ERR_CODE_308 = 308;
	public final static int ERR_CODE_309 = 309;
	public final static int ERR_CODE_310 = 310;
	public final static int ERR_CODE_311 = 311;
	public final static int ERR_CODE_312 = 312;
}
