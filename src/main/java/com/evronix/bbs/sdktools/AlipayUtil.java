/*
 * Turns a payment result string of the form resultStatus={code};memo={...};result={...} into
 * either its bare status code or a Chinese message for that code. Both public methods strip every
 * brace first, then call getContent to cut out the text between "resultStatus=" and ";memo", so
 * the code must come before the memo part. getResultString maps the code through the static table,
 * falling back to 其他错误 for an unknown code or any exception.
 */
package com.evronix.bbs.sdktools;

import java.util.HashMap;
import java.util.Map;

public class AlipayUtil {
	
	// 默认成功提示6000和4001可以包括进来
	private final static Map<String, String> sResultStatus = new HashMap<String,String>();
	static {
		// Only these codes have messages; any other code, such as 8000, yields 其他错误 in
		// getResultString.
		sResultStatus.put("9000", "操作成功");
		sResultStatus.put("4000", "您的支付宝未安装或版本过低,请安装更新");
		sResultStatus.put("4001", "数据格式不正确");
		sResultStatus.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
		sResultStatus.put("4004", "该用户已解除绑定");
		sResultStatus.put("4005", "绑定失败或没有绑定");
		sResultStatus.put("4006", "订单支付失败");
		sResultStatus.put("4010", "重新绑定账户");
		sResultStatus.put("6000", "支付服务正在进行升级操作");
		sResultStatus.put("6001", "用户中途取消支付操作");
		sResultStatus.put("7001", "网页支付失败");
		
	}

	// 格式： resultStatus={9000};memo={};result={partner="PARTNER_ID"
	
	/**
	 * 根据mResult获取提示信息，参数为类似：resultStatus={9000};memo={};result={extendInfo="";partner="PARTNER_ID"
	 * @param mResult
	 * @return
	 */
	public static String getResultString( String mResult){
		//  当前线程的堆栈 ，帮助调试 
		Thread dd = Thread.currentThread();
		dd.dumpStack();
		String resultStatus ="其他错误"; 
		try {
			// 先把{}去掉
			String preStatus = mResult.replace("{", "");
			// Removing braces first turns resultStatus={9000};memo={} into
			// resultStatus=9000;memo=, so the slice taken next is the bare code 9000.
			preStatus = preStatus.replace("}", "");
			// resultStatus=9000;memo={};result={extendInfo="";partner="PARTNER_ID" 定到resultStatus=到memo==位置
			// 独立获取状态码
			String rs = getContent(preStatus,"resultStatus=",";memo");
			if( sResultStatus.containsKey(rs)){
				resultStatus = sResultStatus.get(rs);
			}
			else {
				resultStatus = "其他错误";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultStatus;
		
	}
	
	/**
	 * 根据mResult获取状态码，参数为类似：resultStatus={9000};memo={};result={extendInfo="";partner="PARTNER_ID"
	 * @param mResult
	 * @return
	 */
	public static String getResultStatus( String mResult){
		String rs ="";
		try {
			// 先把{}去掉
			String preStatus = mResult.replace("{", "");
			preStatus = preStatus.replace("}", "");
			// 独立获取状态码
			rs = getContent(preStatus,"resultStatus=",";memo");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
		
	}
	
	/**
	 * Returns the text from the end of startTag up to the first endTag, or to the end of src when
	 * endTag is null; if substring throws, the exception is printed and src itself comes back
	 * unchanged.
	 */
	private static String getContent(String src ,String startTag,String endTag) {
		String content = src;
		int start = src.indexOf(startTag);
		start += startTag.length();

		try {
			if (endTag != null) {
				int end = src.indexOf(endTag);
				content = src.substring(start, end);
			} else {
				content = src.substring(start);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

}
