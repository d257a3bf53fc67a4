/*
 * A dialog with a message and OK/Cancel buttons that accepts any layout containing the
 * dialog_message, dialog_btn_ok and dialog_btn_cancel views.
 */
package com.evronix.bbs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evronix.bbs.R;

public class fCustomDialog extends Dialog{

	private Context mContext;
	private TextView messageLbl;
	private Button btnOK;
	private Button btnCancel;

	public fCustomDialog(Context context, int layout) {
		super(context, R.style.CustomDialogStyle);
		mContext = context;
		setContentView(layout);
		messageLbl = (TextView) findViewById(R.id.dialog_message);
		btnOK = (Button) findViewById(R.id.dialog_btn_ok);
		// If the layout lacks one of these ids, the field is null and the matching setter throws a
		// NullPointerException.
		btnCancel = (Button) findViewById(R.id.dialog_btn_cancel);
	}
	
	public void setMessage(int resId){
		setMessage(mContext.getString(resId));
	}
	
	public void setMessage(String msg){
		messageLbl.setText(msg);
	}
	
	/**
	 * Nothing here dismisses the dialog, so the listener has to do that if needed.
	 */
	public void setOKListener(View.OnClickListener listener){
		btnOK.setOnClickListener(listener);
	}
	
	public void setCancelListener(View.OnClickListener listener){
		btnCancel.setOnClickListener(listener);
	}
}
