/*
 * Handles taps on push notifications. It first sends Getui a feedback receipt, then opens the page
 * described by the JSON payload. If some task has MainActivity as its base activity, the page
 * opens at once through launchPage. Otherwise the payload and context go into fields, the server
 * is asked for the login status, and gethandler later routes to the main, login or register
 * screen, having first saved the payload under GETUI_MESSAGE. The fields carry state from openPage
 * to that asynchronous callback, so they must be set before getLoginStatus runs.
 */
package com.evronix.bbs.broadcast;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.evronix.bbs.activity.LoginActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.RegistActivity;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.manager.BeandOpenManager;
import com.evronix.bbs.model.AdvertBean;
import com.evronix.bbs.model.ProductBean;
import com.evronix.bbs.request.GetUserStatusRequest;
import com.evronix.bbs.response.UserStatusResponse;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.SharedPreferencesUtil;

import java.util.List;

/**
 * 接收推送消息广播
 * 
 */
public class NotifyclickReceiver extends BroadcastReceiver {
	private static final String TAG = "NotifyclickReceiver";
	/**
	 * Set by openPage just before the status request and read by openMainPage when the reply
	 * arrives; they belong to this receiver instance only.
	 */
	private Context mContext;
	private String mData;
	public static final String GETUI_MESSAGE = "getuiMessage";
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if(bundle != null){
				byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                // The receipt result is only logged; opening the page goes ahead whether or not it
                // succeeded.
                Log.d(TAG,"第三方回执接口调用" + (result ? "成功" : "失败"));
                if(payload != null)
                	Log.i("print", "payload  =  " + new String(payload));
               
                Log.i("print", "taskid  =  " + taskid);
                Log.i("print", "messageid  =  " + messageid);
                Log.i("print", "result  =  " + result);
                
				if (payload != null && !"".equals(payload)) {
					// Decoded with the platform default charset and trimmed, the same way
					// GeTuiBroadcastReceiver builds its notification.
					String data = new String(payload).toString().trim();
					openPage(context, data);
				}
		}
	}
	
	/**
	 * Reply handler for the login-status request. what -1 means the request failed and opens the
	 * login page. what 1 carries a UserStatusResponse: code 0 with data stores the user id and
	 * routes by user_login_status; code 0 without data, or any other code, opens the login page.
	 */
	private Handler gethandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {	
			case -1:
				openMainPage(0);
				break;
			case 1:
				UserStatusResponse response = (UserStatusResponse)msg.obj;
				try {
					if(response != null
							&& response.getCode() == 0){
						if(response.getData() != null){
							BbsApplication.getInstance().setUserId(response.getData().getUser_id());
							// For example, status 2 opens RegistActivity. A status outside 0, 1
							// and 2 starts nothing, although the payload is still saved.
							openMainPage(response.getData().getUser_login_status());
						}else{
							openMainPage(0);
						}
						
					}else{
						openMainPage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			}
		}
		
	};
	
	/**
	 * Any exception from the task check or the request is printed and swallowed, so a failed tap
	 * opens nothing.
	 */
	private void openPage(Context context, String data){
		try {
			boolean isRun = checkActivity(context);
			if(isRun){
				launchPage(context, data);
			}else{
				mData = data;
				mContext = context;
				// 判断登陆状态
				getLoginStatus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The request is posted with a HttpHandler that wraps gethandler, so the outcome arrives as
	 * message -1 or 1 on that handler.
	 */
	private void getLoginStatus(){
		GetUserStatusRequest request = new GetUserStatusRequest();
		HttpUtil.doPost(mContext, request.getTextParams(mContext), 
				new HttpHandler(mContext, gethandler, request));
	}
	
	/**
	 * Copies type, key (into ad_key), title, aname and source_platform, and leaves every other
	 * ProductBean field at its default. A null argument throws; launchPage only passes a non-null
	 * bean.
	 */
	public static ProductBean convert2PoductBean(AdvertBean advertBean){
		ProductBean productBean = new ProductBean();
		productBean.setType(advertBean.getType());
		productBean.setAd_key(advertBean.getKey());
		productBean.setTitle(advertBean.getTitle());
		productBean.setAname(advertBean.getAname());
		productBean.setSource_platform(advertBean.getSource_platform());
		return productBean;
	}
	
	/**
	 * Scans up to 100 running tasks and returns true at the first one whose base activity class is
	 * exactly MainActivity. An empty list yields false, which sends the tap down the login-status
	 * path.
	 */
	private boolean checkActivity(Context context){
		boolean result = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
		List<RunningTaskInfo> taskInfoList = am.getRunningTasks(100);
		
		for(RunningTaskInfo info : taskInfoList){
			result = info.baseActivity.getClassName().equals("com.evronix.bbs.activity.MainActivity") ? true: false;
			if(result){
				break;
			}
		}
		
		return result;
	}
	
	@SuppressWarnings("deprecation")
	private boolean  isRunning(Context context){
		boolean result = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
		List<RunningAppProcessInfo> list=am.getRunningAppProcesses();
	    for(RunningAppProcessInfo rapi:list) {
	        if(rapi.processName.equals(context.getPackageName())) {
	            result=true;
	            break;
	        }
	    }
	    return result;
	}
	
	/**
	 * The payload is written under GETUI_MESSAGE before branching, so it is kept even when isLogin
	 * matches no branch. FLAG_ACTIVITY_NEW_TASK is required because mContext is the receiver's
	 * context, not an Activity.
	 */
	private void openMainPage(int isLogin){
		SharedPreferencesUtil.setStringValueByKey(GETUI_MESSAGE, mData);
		if(isLogin == 1){// 已登录 进入首页
			Intent intent = new Intent(mContext, MainActivity.class);
			intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        	mContext.startActivity(intent);
		}else if(isLogin == 0){// 未登录  进入登陆页面
			Intent intent = new Intent(mContext, LoginActivity.class);
			intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        	mContext.startActivity(intent);
		}else if(isLogin == 2){// 等待注册 进入注册页面
			Intent intent = new Intent(mContext, RegistActivity.class);
			intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        	mContext.startActivity(intent);
		}
	}
	
	/**
	 * Parses the payload and hands it to BeandOpenManager as a ProductBean. Blank JSON gives a
	 * null bean and opens nothing, and parse or open errors are printed and ignored.
	 */
	public static void launchPage(Context context, String data) {
		try{
			AdvertBean bean = new Gson().fromJson(data, AdvertBean.class);
			if(bean != null){
				ProductBean productbean = convert2PoductBean(bean);
				BeandOpenManager.openBeandPage(context, productbean);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

}
