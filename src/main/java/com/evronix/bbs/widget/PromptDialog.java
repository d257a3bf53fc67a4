/*
 * A short-lived dialog that shows a message, plus an icon when type is 1. It dismisses itself 2000
 * ms after construction through the application's shared handler, and detaching from the window
 * cancels that pending dismissal.
 */
package com.evronix.bbs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.base.BbsApplication;

public class PromptDialog extends Dialog {
	
	private Context mContext;
	private PromptDialog instance;
	private ImageView tip_img;
	private TextView tip_show;
	private Runnable dismissTask;

	public PromptDialog(Context context, String txt, int type) {
		super(context, R.style.more_dialog);
		this.mContext = context;
		// Self-reference used by the delayed task and cleared once it has dismissed the dialog.
		this.instance = this;
		this.setContentView(R.layout.promptdialog);
		/**showtype   1:显示图片; 其他:隐藏图片*/
		this.tip_show  = (TextView) findViewById(R.id.tip_show);
		this.tip_show.setText(txt);
		
		this.tip_img  = (ImageView) findViewById(R.id.tip_img);
		tip_img.setVisibility(type==1?View.VISIBLE:View.GONE);
		dismissTask = new Runnable() {
			public void run() {
				instance.dismiss();
				instance = null;
			}
		};
		BbsApplication.handler.postDelayed(dismissTask, 2000);
		
	}

	@Override
	public void onDetachedFromWindow() {
		// Removing the callback keeps the pending task from dismissing a dialog that has already
		// been closed.
		BbsApplication.handler.removeCallbacks(dismissTask);
		super.onDetachedFromWindow();
	}
	
}
