/*
 * Wraps a single Baidu LocationClient that stores the latest fix in the application settings and
 * uploads it as an address. The getters only read the stored strings. When a value is empty they
 * start the client and return "" at once, so the value is available only on a later call, after
 * onReceiveLocation has written it. onReceiveLocation stops the client at the first fix that has a
 * province, writes six keys, and posts province, city, area and coordinates through
 * httpAddAddress. The result of that post is handled by handlerAdd.
 */
package com.evronix.bbs.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.AddressAddRequest;
import com.evronix.bbs.response.AddressAddResponse;
import com.evronix.bbs.util.HLog;
import com.evronix.bbs.util.HttpUtil;

public class BaiDuLocation implements BDLocationListener{
	
	/**
	 * Created on the first getIns call. The Context passed then is the one the LocationClient
	 * keeps, and Contexts passed on later calls are ignored.
	 */
	private static BaiDuLocation instance;
	 
	public LocationClient mLocationClient;
	public TextView mLocationResult,logMsg;
	public TextView trigger,exit;
	public Vibrator mVibrator;
	/**
	 * Both values are applied once, in initLocation; changing them afterwards has no effect on the
	 * client.
	 */
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String tempcoor="bd09ll";
	 
	private BaiDuLocation(Context c){
		 // 定位初始化
		 mLocationClient = new LocationClient(c);
	     mLocationClient.registerLocationListener(this);
	     initLocation();
	}
	
	public static BaiDuLocation getIns(Context c){
		if(instance == null){
			instance = new BaiDuLocation(c);
		}
		return instance;
	}
	/**
	 * Uses the application Context, so the singleton keeps no reference to an Activity.
	 */
	public static BaiDuLocation getIns(){
		return getIns(BbsApplication.getInstance());
	}
	
	private void initLocation(){
		HLog.d("area","2");
		LocationClientOption option = new LocationClientOption();
        option.setLocationMode(tempMode);// 设置定位模式
        option.setCoorType(tempcoor);// 返回的定位结果是百度经纬度，默认值gcj02
        // Scanning repeats every 10000 ms, but onReceiveLocation stops the client after the first
        // fix with a province, so repeats continue only while fixes lack one.
        int span=10000;
        option.setScanSpan(span);// 设置发起定位请求的间隔时间为10000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 打开GPS
        // 设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);
        // 设置在停止定位后是否杀死定位进程，默认true，杀死
        option.setIgnoreKillProcess(true);
        // 设置是否需要过滤gps仿真结果，默认需要
        option.setEnableSimulateGps(false);
        
        option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认为false，不需要
        option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果，可以在BDLocation.getPoi里得到
        mLocationClient.setLocOption(option);
        
	}
	 
	
	/**
	 * Also called by every getter that finds its key empty, and again whenever a null location is
	 * delivered.
	 */
	public void requestLocation(){
		 mLocationClient.start();
		 HLog.d("area","1");
	}
	
	/**
	 * With empty settings, the first call returns "" and starts the client; once onReceiveLocation
	 * has written "gpsprovince", the next call returns the stored province.
	 */
	public String getProvince(){
		 String temp =  BbsApplication.getInstance().getSetting().getString("gpsprovince", "");
		 if (TextUtils.isEmpty(temp)) {
			 requestLocation();
			 temp = "";
		}
		 return temp;
	}
	
	public String getCity(){
		 String temp =  BbsApplication.getInstance().getSetting().getString("gpscity", "");
		 if (TextUtils.isEmpty(temp)) {
			 requestLocation();
			 temp = "";
		}
		 return temp;
	}
	
	public String getArea(){
		 String temp =  BbsApplication.getInstance().getSetting().getString("gpsarea", "");
		 if (TextUtils.isEmpty(temp)) {
			 requestLocation();
			 temp = "";
		}
		 return temp;
	}
	
	/**
	 * "gpspca" holds province, city and area joined by commas; for example, province A, city B and
	 * area C are stored as "A,B,C".
	 */
	public String getPca(){
		 String temp =  BbsApplication.getInstance().getSetting().getString("gpspca", "");
		 if (TextUtils.isEmpty(temp)) {
			 requestLocation();
			 temp = "";
		}
		 return temp;
	}
	
	/**
	 * Longitude and latitude are stored as the string form of the double values, not as numbers.
	 */
	public String getLongitude(){
		 String temp =  BbsApplication.getInstance().getSetting().getString("gpslon", "");
		 if (TextUtils.isEmpty(temp)) {
			 requestLocation();
			 temp = "";
		}
		 return temp;
	}
	
	public String getLatitude(){
		 String temp =  BbsApplication.getInstance().getSetting().getString("gpslat", "");
		 if (TextUtils.isEmpty(temp)) {
			 requestLocation();
			 temp = "";
		}
		 return temp;
	}
	
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A fix without a province neither stops the client nor requests again, so the client
		// keeps scanning at the set interval. Only a null location triggers a new requestLocation.
		if (location != null && !TextUtils.isEmpty(location.getProvince())) {
			//获取到位置后停止定位
			mLocationClient.stop();
            location.getCountry();
            String province = location.getProvince();
            String city = location.getCity();
            String area = location.getDistrict();
            String longitude = location.getLongitude()+"";
            String latitude = location.getLatitude()+"";
            // Each key is written through its own edit and commit, so a reader can see province
            // updated before the later keys.
            BbsApplication.getInstance().getSetting().edit().putString("gpsprovince", province).commit();
            BbsApplication.getInstance().getSetting().edit().putString("gpscity", city).commit();
            BbsApplication.getInstance().getSetting().edit().putString("gpsarea", area).commit();
            BbsApplication.getInstance().getSetting().edit().putString("gpslon", longitude).commit();
            BbsApplication.getInstance().getSetting().edit().putString("gpslat", latitude).commit();
            BbsApplication.getInstance().getSetting().edit().putString("gpspca", province+","+city+","+area).commit();
             
            HLog.d("area" , province + city + area + longitude + latitude);
            // The address is sent as "province,city,area" and the location as
            // "longitude,latitude", the same comma order used for "gpspca".
            httpAddAddress(province+","+city+","+area, longitude+","+latitude);
        }else if (location == null) {
        	requestLocation();
        }
	}
	
	 /**
	  * Only messages with what equal to 1 are examined; the response code is read there, but
	  * nothing else happens with it.
	  */
	 private Handler handlerAdd = new Handler() {
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            switch (msg.what) {
	                case 1:
	                    if (msg.obj != null) {
	                        AddressAddResponse response = (AddressAddResponse) msg.obj;
	                        if (response != null) {
	                            response.getCode();
	                        }
	                    }
	                    break;

	                default:
	                    break;
	            }

	        };
	    };
	 /**
	     * 接口：添加收货地址，  
	     */
	    private void httpAddAddress(String adress, String loc) {
	        AddressAddRequest request =  new AddressAddRequest();
	        request.setLocation(loc);
	        request.setAddress(adress);
	        request.setRegion_code(0);
	        //区域码固定为0
	        HttpUtil.doPost(BbsApplication.getInstance(), request.getTextParams(BbsApplication.getInstance()), new HttpHandler(BbsApplication.getInstance(),handlerAdd,request));
	    }
	
 
	
}
