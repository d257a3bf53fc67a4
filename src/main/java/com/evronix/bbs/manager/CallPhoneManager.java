/*
 * Shows a confirm dialog that places a call to the support number stored under the "service_phone"
 * preference.
 */
package com.evronix.bbs.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.AlertDialog;

public class CallPhoneManager {
	/**
	 * Stays "" when the preference is null or empty. In that case the dialog shows the prefix with
	 * no number, and confirming uses a bare "tel:" URI.
	 */
	private String servicePhone ="";
	private Context context;
	public CallPhoneManager(Context c) {
		context = c;
		String v = Util.getPreferenceString(context, "service_phone");
		if(v != null && !v.equals("")){
			servicePhone = v;
		}
	}
	public void showDialog(){
		AlertDialog alert = new AlertDialog(context).builder();
        alert.setTitle("联系客服");
        alert.setMsg("点击拨打电话:" + servicePhone);
        alert.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
        		// ACTION_CALL dials directly without showing the dialer, which on Android requires
        		// the CALL_PHONE permission.
        		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
        				+ servicePhone));
        		context.startActivity(callIntent);
                  
            }

        });
        alert.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        });
        alert.show();

	}
}
