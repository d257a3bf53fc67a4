/*
 * Queues analytics events in memory, mirrors the whole queue as JSON in a private
 * SharedPreferences file, and uploads it by form POST from a background thread. Init loads any
 * cached queue, records a startup event and starts a loop that tries to send every two minutes.
 * setAnalysisData appends and saves one event. After a 200 reply, the handler drops the events up
 * to sendedIndex, keeps any added during the upload, and saves the rest. A failure leaves the
 * queue untouched for the next round.
 */
package com.evronix.bbs.dataanalysis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.MD5;
import com.evronix.bbs.util.SharedPreferencesUtil;
import com.evronix.bbs.util.StringUtil;
import com.evronix.bbs.util.Util;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;

public class DataAnalysisUtil {
	
	private static final String CACHE_PREFERENCE_NAME = "data_analysis_cache";
	private static final String CACHE_PREFERENCE_DATA = "data_analysis";
	private static final String TAG = "DataAnalysisUtil";
	
	private static final String POST_ANALYSIS_DATA_URL = "http://app.tj.stats.example/";
	private static final String MD5_FIXED_VALUE = "YOUR_ANALYSIS_SALT";
	private static final int CONNECT_TIMEOUT = 20000;
	private static final int SO_TIMEOUT = 20000;
	private static final int RESPONSE_OK = 200;
	/**
	 * 2 × 60 × 1000 = 120000 ms between rounds of the send loop.
	 */
	private static final int SEND_GAP_TIME = 2 * 60 * 1000;										
	
	private static DataAnalysisUtil instance;
	private List<DataAnalysisBean> analysisDatas;
	private Context mContext;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * Set by the loop before a send and cleared by httpHander when the reply message arrives, so
	 * loop rounds do not start overlapping uploads.
	 */
	private boolean isSending = false;
	/**
	 * Index of the last event included in the in-flight upload. For example, 5 queued events give
	 * 4; if 2 more are added before the reply, the handler keeps indices 5 and 6.
	 */
	private int sendedIndex;
  	// 获取样例
	public static DataAnalysisUtil getInstance(){
		if(instance == null) {
			instance = new DataAnalysisUtil();
		}
		return instance;
	}
	
	/**
	 * Runs on the thread that created the instance and receives the worker's result, so queue
	 * trimming happens off the upload thread.
	 */
	private Handler httpHander = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case 1://成功
				if(analysisDatas != null){
					// 保存剩余数据
					if(analysisDatas.size()-1 > sendedIndex){
						List<DataAnalysisBean> datas = new ArrayList<DataAnalysisBean>();
						for(int i = sendedIndex + 1; i < analysisDatas.size(); i++ ){
							DataAnalysisBean bean = (DataAnalysisBean)analysisDatas.get(i);
							datas.add(bean);
						}
						analysisDatas.clear();
						analysisDatas = datas;
					}else{
						analysisDatas.clear();
					}
					saveAnalysiDatas();
					// Reset so that a later upload sets it again from the queue size.
					sendedIndex = 0;
				}
				break;	
			case -1://失败
				break;
			}
			// Cleared for success and failure alike, so the next loop round may send again.
			isSending = false;
		}
		
	};
	
	/**
	 * 初始化，确定是否有缓存数据要上传
	 * */
	public void Init(Context context){
		// The cache is loaded only once, since mSharedPreferences is set here. Later Init calls
		// skip the load but still record a startup event and start the send loop again.
		if(mSharedPreferences == null){
			mContext = context;
			mSharedPreferences = context.getSharedPreferences(CACHE_PREFERENCE_NAME, Context.MODE_PRIVATE);
			editor= mSharedPreferences.edit();
			String data = mSharedPreferences.getString(CACHE_PREFERENCE_DATA, "");
			if(data != null && data.length() > 0) {
				// The TypeToken tells Gson to rebuild a List of DataAnalysisBean instead of
				// generic maps.
				analysisDatas = new Gson().fromJson(data, new TypeToken<List<DataAnalysisBean>>() {}.getType());  
			}
			// A missing, empty or null-parsing cache becomes a fresh list, so analysisDatas is
			// never null after Init.
			if(analysisDatas == null || analysisDatas.size() == 0){
				analysisDatas = new ArrayList<DataAnalysisBean>();
			}
		}
		// 清除发送队列
		httpHander.removeCallbacks(null);
		// 设置初始化时间点
		setAnalysisData("startup", null, 0, "");
		// 发送
		sendAnalysisData();
	}
	
	/**
	 * 设置一笔统计数据
	 * @param action
	 *            执行的动作 view ,startup ,webview , click ,pushto ,pushopen,uninstall
	 *            ,crash
	 * @param activity   当前页面，view 时记录为 类名|contentType|content
	 * @param content
	 *            webview 打开的地址 click 点击的 AName
	 */
	public void setAnalysisData(String action,Activity activity,int contentType,String content) {
		
		if(mSharedPreferences == null){
			// Lazily initializes with the application context. This records a startup event and
			// starts the loop before the requested event is added.
			Init(BbsApplication.getInstance().getApplicationContext());
		}
		
		if(StringUtil.isStringEmpty(action)){
			return;
		}
		
		
		DataAnalysisBean data = new DataAnalysisBean();
		data.setAction(action);
		
		// The channel comes from the manifest meta-data TD_CHANNEL_ID with "1000" as the fallback.
		// A non-numeric value makes parseInt throw, and the event is dropped before it is queued.
		data.setChannel(Integer.parseInt(Util.getMetaDataValue(mContext, "TD_CHANNEL_ID", "1000")));
		// The cid is the Getui client id saved by GeTuiBroadcastReceiver, or "000000" until one
		// has arrived.
		data.setCid(SharedPreferencesUtil.getStringValueByKey("clientid", "000000"));
		data.setDeviceid(Util.getImeiNumber(mContext));
		data.setMac(Util.getMacAddresses(mContext));
		data.setModel(Build.MODEL);
		data.setPlatform("android");
		data.setSite("lamahuibbs");
		data.setSystem(Build.VERSION.RELEASE);
		// The timestamp is in seconds: milliseconds divided by 1000 and truncated.
		data.setTimestamp(System.currentTimeMillis() / 1000);
		data.setUserid(Util.getPreferenceString(mContext, "user_id"));
		data.setVersioncode(Util.getAppVersionCode(mContext));
		data.setVersionname(Util.getAppVersionName(mContext));
		
		String activityName = "";
		if(activity != null){
			activityName = activity.getClass().getName();
		}

		// Actions are matched case-insensitively. View content has the form
		// class|contentType|content, while webview and click store the raw content; other actions
		// leave content unset.
		if(action.equalsIgnoreCase("view")) {
			String viewContent = activityName + "|" + contentType +"|" + content;
			data.setContent(viewContent);
		} else if(action.equalsIgnoreCase("webview")) {
			data.setContent(content);
		} else if(action.equalsIgnoreCase("click")) {
			data.setContent(content);
		} else if(action.equalsIgnoreCase("pushto")) {
			
		} else if(action.equalsIgnoreCase("pushopen")) {
				
		} else if(action.equalsIgnoreCase("startup")) {
			// newbie is 1 while the FIRST_LOAD preference is still true, which is also its
			// default, and 0 otherwise.
			boolean isFirst = Util.getPreferenceBoolean(mContext, "FIRST_LOAD", true);
			int newbie =  isFirst ? 1 : 0;
			data.setNewbie(newbie);
		} else if(action.equalsIgnoreCase("crash")) {
			
		}
		
		// Each event is saved to preferences right away, so it survives process death before the
		// next upload.
		analysisDatas.add(data);
		
		saveAnalysiDatas();
		
		// The uninstall upload bypasses the isSending check and resets sendedIndex to the current
		// queue end.
		if(action.equalsIgnoreCase("uninstall")){
			sendAnalysisDataOnce();
		}

	}
	
	/**
	 * 发送数据，两分钟发送一次
	 * */
	private void sendAnalysisData(){
		// Sends only when the queue is non-empty, a network is connected and no send is pending.
		// In every case it reschedules itself two minutes later, so once started the loop never
		// stops.
		if(analysisDatas != null && analysisDatas.size() > 0 
				&& isNetworkAvailable(mContext) && !isSending){
			isSending = true;
			sendAnalysisDataOnce();
		}else{
			isSending = false;
		}
		httpHander.postDelayed(new Runnable() {
			@Override
			public void run() {
				sendAnalysisData();
			}
		}, SEND_GAP_TIME);
	}
	
	/**
	 * 在后台线程中发送当前缓存的全部数据
	 */
	private void sendAnalysisDataOnce(){
		try{
			// The JSON and sendedIndex are taken together on the calling thread, so the upload
			// covers exactly indices 0 through sendedIndex even if events arrive meanwhile.
			final String dataStr = new Gson().toJson(analysisDatas);
			sendedIndex = analysisDatas.size()-1;
			new Thread() {
				public void run() {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					  
					// 转换
					params.add(new BasicNameValuePair("log", dataStr));
					// 密钥
					String md5 = getMd5(dataStr);
					// security is the MD5 of the salt followed by the log JSON, computed by getMd5
					// from the same string that is sent as "log".
					params.add(new BasicNameValuePair("security", md5));
					startPost(params, POST_ANALYSIS_DATA_URL);
			    }
			}.start();
		}catch(Exception ex){
		}
	}
	
	/**
	 * Runs on the worker thread with 20-second connect and read timeouts. Only status 200 counts
	 * as success; any other status or any exception posts -1 back to httpHander.
	 */
	private void startPost(List<NameValuePair> params, String url){
		HttpPost httpRequest = new HttpPost(HttpUtil.resolve(url));
        try
        {
            HttpClient httpclient = new DefaultHttpClient();
            httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
            		CONNECT_TIMEOUT);
            httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, SO_TIMEOUT);
            
        	httpclient.getParams().setParameter(ClientPNames.COOKIE_POLICY,
                    CookiePolicy.BROWSER_COMPATIBILITY);
            
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params,"UTF-8");
            httpRequest.setEntity(formEntity);
            
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == RESPONSE_OK) {
                Message msg = new Message();
                msg.what = 1;
            	httpHander.sendMessage(msg);
            	// params[0] is the "log" pair, so this logs the uploaded JSON.
            	String data = params.get(0).getValue();
            	Log.e(TAG, "买点数据发送成功, 内容是：" + data);
            }else{
                Message msg = new Message();
                msg.what = -1;
            	httpHander.sendMessage(msg);
            	Log.e(TAG, "买点数据发送失败");
            }
        }catch (Exception e){
        	Message msg = new Message();
            msg.what = -1;
        	httpHander.sendMessage(msg);
        }
	}
	
	/**
	 * 保存数据
	 * */
	private void saveAnalysiDatas(){
		String dataStr = "";
		if(analysisDatas != null && analysisDatas.size()>0){
			dataStr = new Gson().toJson(analysisDatas);
		}
		editor.putString(CACHE_PREFERENCE_DATA, dataStr);
		editor.commit();
	}
	
	/**
	 * 加密
	 * */
	private String getMd5(String datas){
		String s = "";
		try{
			String tempData = MD5_FIXED_VALUE+datas;
			s = MD5.getMessageDigest(tempData.getBytes());
		}catch(Exception ex){
			
		}
		
		return s;
	}
	
	/**
	 * 判断网络是否有效
	 * 
	 * @param context
	 * @return
	 */
	private boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo[] info = manager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i] != null && info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
