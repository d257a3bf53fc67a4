/*
 * Asks the user to choose one of three status options, numbered 1, 2 and 3. Option 1 is saved at
 * once with a SaveBabyRequest, and a successful reply opens MainActivity. Options 2 and 3 hand the
 * status to MyBabyActivity as its "type" extra and close this screen. Until a choice is made, type
 * stays 0, and both the back button and every hardware key are ignored.
 */
package com.evronix.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.SaveBabyRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;

public class MomStatusActivity extends BaseActivity implements View.OnClickListener {

	private TextView txt_for_pregnant;
	private TextView txt_pregnant;
	private TextView txt_children;
	
	/**
	 * Stays 0 until an option is tapped. Both onClick and onKeyDown use it to decide whether the
	 * user may leave.
	 */
	private int type;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.mom_status_view);
		 txt_for_pregnant=(TextView)findViewById(R.id.txt_for_pregnant);
		 txt_pregnant=(TextView)findViewById(R.id.txt_pregnant);
		 txt_children=(TextView)findViewById(R.id.txt_children);
		 findViewById(R.id.ib_activity_mybabay_back).setOnClickListener(this);
		 txt_for_pregnant.setOnClickListener(this);
		 txt_pregnant.setOnClickListener(this);
		 txt_children.setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ib_activity_mybabay_back:
			// The back button does nothing until an option has been picked.
			if (type!=0) {				
				finish();
			}
			break;
		case R.id.txt_for_pregnant:
			// Set before the request so that leaving is allowed while the save is pending.
			type=1;
			httpSavebabyStatus("1");
			break;
		case R.id.txt_pregnant:
			type=2;
			startIntent("2");
			break;
		case R.id.txt_children:
			type=3;
			startIntent("3");
			break;

		default:
			break;
		}
	}
	
	/**
	 * Sends only the user status. The parameter hides the int field of the same name, so the field
	 * is not changed here.
	 */
	private void httpSavebabyStatus(String type) {
		SaveBabyRequest savebabyRequest = new SaveBabyRequest();
		savebabyRequest.setUser_status(type);
		HttpUtil.doPost(MomStatusActivity.this,
				savebabyRequest.getTextParams(mContext), new HttpHandler(
						MomStatusActivity.this, savehandler, savebabyRequest));
	}
	
	private Handler savehandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is checked for null and visibility before it is dismissed.
			if (MomStatusActivity.this.dialog != null
					&& MomStatusActivity.this.dialog.isShowing()) {
				MomStatusActivity.this.dialog.dismiss();
			}
			switch (msg.what) {
			case 1:

				BaseResponse mResponse = (BaseResponse) msg.obj;
				try {
					// Only a non-null response with a non-zero code is treated as an error. A null
					// response or code 0 both go on to MainActivity.
					if (mResponse != null && mResponse.getCode() != 0) {
						// 抛出异常 弹出错误Toast
						HttpHandler.throwError(
								MomStatusActivity.this,
								new CustomHttpException(4, mResponse
										.getMsg()));

						return;
					} else {
						Intent mIntent = new Intent(
								MomStatusActivity.this, MainActivity.class);
						MomStatusActivity.this.startActivity(mIntent);
						MomStatusActivity.this.finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * The status string is passed under "type", which MyBabyActivity reads with getStringExtra.
	 * finish() removes this screen from the back stack.
	 */
	private void startIntent(String type){
		Intent intent = new Intent(this, MyBabyActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
		finish();
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While no option is chosen, every key event is consumed, not only the back key.
		if (type!=0) {
			return super.onKeyDown(keyCode, event);
		} 
		return true;
    }

}
