/*
 * A timer task that moves a ListView down by one pixel on each tick, handing the scroll from the
 * timer thread to the handler's thread.
 */
package com.evronix.bbs.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import java.util.TimerTask;

public class TimeTaskScroll extends TimerTask {
	private ListView listView;

	public TimeTaskScroll(ListView listView) {
		this.listView = listView;
	}

	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			listView.smoothScrollBy(1, 0);
		};
	};
	
	public void run() {
		Message msg = handler.obtainMessage();
		handler.sendMessage(msg);
	}
}
