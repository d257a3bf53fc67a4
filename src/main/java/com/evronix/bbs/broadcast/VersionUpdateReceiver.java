/*
 * Calls cancel() on the IVersionUpdateInterface passed to the constructor when a
 * VERSION_UPDATE_CANCEL broadcast arrives; it ignores every other action.
 */
package com.evronix.bbs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evronix.bbs.interfaces.IVersionUpdateInterface;

public class VersionUpdateReceiver extends BroadcastReceiver {

	private IVersionUpdateInterface face;
	
	/**
	 * face must be non-null, or a matching broadcast throws in onReceive.
	 */
	public VersionUpdateReceiver(IVersionUpdateInterface face){
		this.face = face;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(BroadcastConstant.VERSION_UPDATE_CANCEL.equals(action)){
			face.cancel();
		}
	}

}
