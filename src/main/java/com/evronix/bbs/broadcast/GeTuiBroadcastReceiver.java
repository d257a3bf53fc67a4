/*
 * Handles Getui push broadcasts. A message-data action bumps a static counter and turns the JSON
 * payload into a system notification. A client-id action stores the id under "clientid" in shared
 * preferences, where DataAnalysisUtil reads it as each event's cid. Tapping the notification fires
 * a broadcast with action com.evronix.bbs.broadcast.NotifyClick that carries all of the original
 * extras, so a receiver for that action can read the same payload, taskid and messageid.
 */
package com.evronix.bbs.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.PushConsts;
import com.evronix.bbs.R;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.model.AdvertBean;
import com.evronix.bbs.util.SharedPreferencesUtil;

public class GeTuiBroadcastReceiver extends BroadcastReceiver{
	
	private final static String TAG = "GeTuiBroadcastReceiver";
	/**
	 * Serves as both the PendingIntent request code and the notification id. It is incremented
	 * before each send, so the first id used is 2. Being static, it is shared across receiver
	 * instances but restarts at 1 in a new process, so ids from an earlier process can be reused.
	 */
	private static int count = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
        	
	        switch (bundle.getInt("action")) {
	            case PushConsts.GET_MSG_DATA:
	            	count++;
	                send(context, bundle);
	                break;
	
	            case PushConsts.GET_CLIENTID:
	            	String cid = bundle.getString("clientid");
	            	
	                Log.w(TAG, "------cid:" + cid);
	                System.out.println("================cid===" + cid);
	                SharedPreferencesUtil.setStringValueByKey("clientid", cid);
	                break;
	
	            default:
	                break;
	        }
        }

	}

	/**
	 * Color.parseColor throws on a malformed or null string. Catching that keeps the layout's
	 * default text color, and the notification is still shown.
	 */
	private static void applyTextColor(RemoteViews views, int viewId, String color) {
		try {
			views.setTextColor(viewId, Color.parseColor(color));
		} catch (RuntimeException e) {
			Log.w(TAG, "invalid color: " + color);
		}
	}

	/**
	 * Decodes the payload into an AdvertBean and posts it as a notification. An unparsable payload
	 * is logged and dropped, and a null bean, which Gson returns for blank JSON, posts nothing.
	 */
	public void send(Context contxt, Bundle bundle) {
		final Intent notifyClickIntent = new Intent("com.evronix.bbs.broadcast.NotifyClick");
		// Copies the whole push bundle onto the click intent, so the tap handler gets the same
		// payload without anything being stored in between.
		notifyClickIntent.putExtras(bundle);
		
		byte[] payload = bundle.getByteArray("payload");
		  
		 
		if (payload != null && !"".equals(payload)) {
			// Decodes the bytes with the platform default charset and trims whitespace before
			// parsing.
			String data = new String(payload).toString().trim();
			AdvertBean advert;
			try {
				advert = new Gson().fromJson(data, AdvertBean.class);
			} catch (JsonParseException e) {
				Log.w(TAG, "invalid payload", e);
				return;
			}
			if(advert != null){
				NotificationManager mNotifyMgr = (NotificationManager)BbsApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
					
				int icon = R.drawable.ic_launcher;
				CharSequence tickerText = advert.getTitle();
				long when = System.currentTimeMillis();
			    Notification notification = new Notification(icon, tickerText, when);
				notification.defaults = Notification.DEFAULT_ALL;  
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
			    // Using count as the request code gives each notification its own PendingIntent.
			    // With a shared code, FLAG_UPDATE_CURRENT would overwrite the extras of earlier
			    // notifications, and tapping any of them would open the latest payload.
			    PendingIntent contentIntent = PendingIntent.getBroadcast(BbsApplication.getInstance(), count,  
			    		notifyClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				notification.contentIntent = contentIntent;
				// 下面需要再通过RemoteView创建一个视图页面，通过setContentView(contentView)来对应
					
				RemoteViews contentView;
			     

				 
			        // 标准样板
		      if(advert != null && advert.getLayout() == 0){
			        // Layout 0 selects the plain template, which has no custom colors. Any other
			        // layout value uses the styled template, which applies title_color and
			        // content_color.
			        contentView = new RemoteViews(contxt.getPackageName(), R.layout.notification_view_default);
			        contentView.setImageViewResource(R.id.getui_notification_icon_def, R.drawable.ic_launcher);
			        contentView.setTextViewText(R.id.getui_notification_style1_title_def, advert.getTitle());
			        contentView.setTextViewText(R.id.getui_notification_style1_content_def, advert.getContent());
			        notification.contentView = contentView;
		      }else{
			        contentView = new RemoteViews(contxt.getPackageName(), R.layout.notification_view);
					contentView.setImageViewResource(R.id.getui_notification_icon, R.drawable.ic_launcher);
					contentView.setTextViewText(R.id.getui_notification_style1_title, advert.getTitle());
					applyTextColor(contentView, R.id.getui_notification_style1_title, advert.getTitle_color());
					contentView.setTextViewText(R.id.getui_notification_style1_content, advert.getContent());
					applyTextColor(contentView, R.id.getui_notification_style1_content, advert.getContent_color());
					// 指定个性化视图
					notification.contentView = contentView;

			      }
				 
				      // Posts under the same id as the request code, so a new message adds a
				      // notification rather than replacing the previous one.
				      mNotifyMgr.notify(count, notification);
			
			}
		}
}
}
