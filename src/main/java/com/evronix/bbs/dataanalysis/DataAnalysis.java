/*
 * Static facade over the DataAnalysisUtil singleton. Each method records one event under a fixed
 * action name, and init loads the cache, records a startup event and starts the periodic upload.
 * Every call catches Throwable and only prints it, so a failure in analytics never reaches the
 * calling screen.
 */
package com.evronix.bbs.dataanalysis;

import android.app.Activity;
import android.content.Context;

/**
 * 大数据统计调用类
 * */
public class DataAnalysis {

	// 初始化
	public static void init(Context context){
		 try{
			DataAnalysisUtil.getInstance().Init(context);
		}catch(Throwable ex){
			ex.printStackTrace();
		}
	}
	
	// onResume
	public static void onResume(Activity activity){
		try{
			// Passes contentType 0 and empty content, so a view from MainActivity is stored as
			// "com.evronix.bbs.activity.MainActivity|0|".
			DataAnalysisUtil.getInstance().setAnalysisData("view", activity, 0, "");
		}catch(Throwable ex){
			ex.printStackTrace();
		}
	}
	
	//提供给需要独立打点的activity,在onResume中主动调用。
	public static void setBuyPoint(Activity activity,int contentType,String Content){
		try{
			// Records the same "view" action as onResume but with the caller's contentType and
			// content, so a screen calling both would log two view events.
			DataAnalysisUtil.getInstance().setAnalysisData("view", activity, contentType, Content);
		}catch(Throwable ex){
			ex.printStackTrace();
		}
	}
	
	// 打开网页
	public static void setWebViewPoint(String url){
		try{
			DataAnalysisUtil.getInstance().setAnalysisData("webview", null, 0, url);
		}catch(Throwable ex){
			ex.printStackTrace();
		}
	}
	
	// 点击
	public static void setAname(String aname){
		try{
			DataAnalysisUtil.getInstance().setAnalysisData("click", null, 0, aname);
		}catch(Throwable ex){
			ex.printStackTrace();
		}
	}
	
	// push到达
	public static void setPushto(){
		try{
			DataAnalysisUtil.getInstance().setAnalysisData("pushto", null, 0, "");
		}catch(Throwable ex){
			ex.printStackTrace();
		}
	}	
	
	// push打开
	public static void setPushopen(){
		try{
			DataAnalysisUtil.getInstance().setAnalysisData("pushopen", null, 0, "");
		}catch(Throwable ex){
			ex.printStackTrace();
		}
	}	
	
	// 卸载
	public static void setUninstalled(){
		try{
			// An "uninstall" event also starts an immediate upload of the whole queue inside
			// setAnalysisData, without waiting for the two-minute loop.
			DataAnalysisUtil.getInstance().setAnalysisData("uninstall", null, 0, "");
		}catch(Throwable ex){
			ex.printStackTrace();
		}
	}	
	
	// 崩溃
	public static void setCrashed(){
		try{
			DataAnalysisUtil.getInstance().setAnalysisData("crash", null, 0, "");
		}catch(Throwable ex){
			ex.printStackTrace();
		}
	}	
	
	
}
