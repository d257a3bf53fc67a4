/*
 * Requests WeChat prepay parameters from the server for the order given in the "orderId" extra,
 * then uses them to open payment in the WeChat SDK. onCreate creates and registers the API object,
 * then posts the order. The HTTP handler delivers the parsed WXEntryRespone to handlerPaymode as
 * msg.obj. A zero code with data builds a PayReq and sends it to WeChat.
 */
package com.evronix.bbs.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.WXEntryRequest;
import com.evronix.bbs.response.WXEntryRespone;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity {
	public static final String APP_ID = "YOUR_WX_APP_ID";

	private static final String TAG = "WXEntryActivity";
	// IWXAPI (微信 API 的封装)
	// WXAPIFactory(实例化 IWXAPI 的工厂类)
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("测试微信支付");
		setContentView(text);

		api = WXAPIFactory.createWXAPI(this, APP_ID);
		// A missing extra gives 0, which is still posted as the order number.
		long orderId = getIntent().getLongExtra("orderId", 0);
		// Registration happens before orderPostToServer, so api is ready when sendReq runs.
		api.registerApp(APP_ID);
		orderPostToServer(orderId);
	}

	private Handler handlerPaymode = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			WXEntryRespone response = (WXEntryRespone) msg.obj;

			// A null response is reported as error code 1.
			if (response == null) {
				HttpHandler.throwError(mContext, new CustomHttpException(
						1, ""));
			} else {
				if(response.getCode()!=0){
					HttpHandler.throwError(mContext, new CustomHttpException(
							4,
							response.getMsg()));
					// Code 305 also logs the user out, after the error is shown.
					if (response.getCode() == 305) {
						mApplication.loginOut();
					}
				}else{
					// Code 0 with no data does nothing.
					if (response.getData() != null) {
						PayReq request = new PayReq();
						request.appId = APP_ID;
						request.partnerId = response.getData().getPartnerid();
						request.prepayId= response.getData().getPrepayid();
						request.nonceStr= response.getData().getNoncestr();
						request.timeStamp= response.getData().getTimestamp();
						// "Sign=WXPay" is the fixed package value WeChat's app payment request
						// expects.
						request.packageValue = "Sign=WXPay";
						request.sign= response.getData().getSign();
						ToastUtil.shortToast(mContext, "正常调起支付");
						api.sendReq(request);
					} 
				}
			}
		}
	};

	private void orderPostToServer(long orderid) {
		WXEntryRequest request = new WXEntryRequest();
		request.setUser_id(mApplication.getUserId_2());
		request.setUser_token(mApplication.getUserToken());
		request.setOrder_no(orderid + "");
		HttpUtil.doPost(this, request.getTextParams(mContext),
				new HttpHandler(this, handlerPaymode, request),
				"https://api.example/app?method=weixinpay_prepay");
	}

}
