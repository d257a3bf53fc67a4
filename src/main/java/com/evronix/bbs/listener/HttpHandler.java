/*
 * Turns a raw HTTP response body into a typed response and hands it to the caller's Handler.
 * onSuccess logs the body, parses it with Gson into the request's response class, attaches the
 * handler code and optional object, and sends it as a Message with what 1. Parse failures and null
 * results go through onError, which sends an empty message with what -1 and then calls throwError
 * to pick a toast by exception type. A server code of 306 shows a dialog before the message is
 * sent. The toast and the dialog are posted through a new Handler on the calling thread's Looper.
 */
package com.evronix.bbs.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evronix.bbs.R;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.request.BaseRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.widget.AlertDialog;

import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpHandler<T extends BaseResponse> implements HttpHandlerCallBack {
	private static final String TAG = "HttpHandler";
	private Context mContext;
	private Handler handler;
	private BaseRequest<T> request;
	/**
	 * Optional caller value attached to each parsed response so the receiving Handler can tell
	 * requests apart; only the Object constructor sets it.
	 */
	private Object obj;
	/**
	 * Set onto every non-null parsed response through setHandeCode; it stays 0 unless the int
	 * constructor is used.
	 */
	private int handerCode;
	
	/**
	 * The three constructors differ only in the extra value they store; a field a constructor does
	 * not set keeps its null or 0 default.
	 */
	public HttpHandler(Context mCon, Handler hand, BaseRequest<T> request) {
		mContext = mCon;
		handler = hand;
		this.request = request;
	}
	public HttpHandler(Context mCon, Handler hand, BaseRequest<T> request,Object obj) {
		mContext = mCon;
		handler = hand;
		this.request = request;
		this.obj=obj;
	}
	public HttpHandler(Context mCon, Handler hand, BaseRequest<T> request,int handerCode) {
		mContext = mCon;
		handler = hand;
		this.request = request;
		this.handerCode=handerCode;
	}
	
	@Override
	public void onSuccess(String result) {
		// A null result throws on length() and is caught here; Gson then returns null for it,
		// which leads to the service-error path below.
		try {
			Log.e(request.getApiMethodName(), result);
			// Bodies over 2048 characters are logged in three slices and shorter ones whole; a
			// body of exactly 2048 falls to the last branch and is logged in two halves. For
			// example, a 3000-character body logs [0,1000), [1000,2000) and [2000,3000).
			if (result.length() > 1024 * 2) {
				Log.e(TAG, "method-->" + request.getApiMethodName() + "--result0-->"  + result.substring(0, result.length() / 3));
				Log.e(TAG, "method-->" + request.getApiMethodName() + "--result1-->" + result.substring(result.length() / 3,result.length() * 2 / 3));
				Log.e(TAG, "method-->" + request.getApiMethodName() + "--result2-->" + result.substring(result.length() * 2 / 3));
			} else if (result.length() < 1024 * 2) {
				Log.e(TAG, "method-->" + request.getApiMethodName()+ "--result-->" + result);
			} else {
				Log.e(TAG, "method-->" + request.getApiMethodName()	+ "--result0-->" 	+ result.substring(0, result.length() / 2));
				Log.e(TAG, "method-->" + request.getApiMethodName() + "--result1-->" + result.substring(result.length() / 2));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Gson gson = new Gson();
		BaseResponse response;
		try {
			// Any exception here, including malformed JSON, goes to onError, and the success
			// message is not sent.
			response =gson.fromJson(result, request.getResponseClass());
		} catch (Exception e) {
			Log.e(TAG, "------------->gson.fromJson()解析出错", e);
			onError(e);
			return;
		}
		// A null parse result is reported as a CustomHttpException with code 1, so throwError
		// shows the service-error string.
		if (response == null) {
			onError(new CustomHttpException(1,mContext.getString(R.string.httperror_service_error)));
		}else {
			// Code 306 prepares a Looper on this thread, queues the dialog on it and blocks in
			// Looper.loop(), so the steps below run only after that loop exits.
			if(response.getCode()==306){
				Looper.prepare();
				showdialog(response);
				Looper.loop();
			}
			response.setHandeCode(handerCode);
			if(obj!=null){
				response.setObj(obj);
			}
			// what 1 marks success for the receiving Handler, and onError uses -1.
			Message msg = new Message();
			msg.what = 1;
			msg.obj = response;
			handler.sendMessage(msg);	
		}
	}

	@Override
	public void onError(Throwable error) {
		// The caller's Handler gets only what -1 with no error details; the user-facing message
		// comes from throwError.
		error.printStackTrace();
		handler.sendEmptyMessage(-1);
		throwError(mContext, error);
	}
	/**
	 * Posts a dialog with the server's message to the current thread's Looper. Its confirm button
	 * calls finishActivity(true) on the application.
	 */
	public void showdialog(final BaseResponse response) { 
		Handler handler=new Handler();
		handler.post(new Runnable() {
	                public void run() {
	                	AlertDialog alertDialog =new  AlertDialog(mContext).builder();
	                	alertDialog.setMsg(response.getMsg());
	                	alertDialog.setPositiveButton("确定", new View.OnClickListener() {
			 			      	     @Override
			 			      	     public void onClick(View v) {
		                    	 BbsApplication.getInstance().finishActivity(true);
			 			      	     }
			 			      	});
	                    alertDialog.show();
	                }
	            }
		 );

	}
	/**
	 * 错误处理
	 * */
	public static void throwError(Context mContext, Throwable error) {
		// It is static, so code without an instance can report errors this way, as QqLoginRunImpl
		// does.
		Log.e("HttpResponseTest", "onFailure-->" + error.getMessage());
		try {
			// Every CustomHttpException code reaches the toast after the switch. Codes other than
			// 306, 307 and 309 also get the toast in the default branch.
			if (error instanceof CustomHttpException) {
				int code=((CustomHttpException) error).getCode();
				switch (code) {
				case 306:
					break;
				case 307:

					break;
				case 309:

					break;
				default:
					showToast(mContext, ((CustomHttpException) error).getMsg());
					break;
				}
				showToast(mContext, ((CustomHttpException) error).getMsg());
			} else if (error instanceof JsonParseException) {
				Log.e(TAG, "JSON数据异常");
			}  else if (error instanceof UnknownHostException) {
				showToast(mContext, "无法连接服务器，请稍后重试");
			}else if (error instanceof ConnectTimeoutException) {
				showToast(mContext, "请求超时，请稍后重试");
			}else if (error instanceof TimeoutException) {
				showToast(mContext, "请求超时，请稍后重试");
			} else {
				showToast(mContext, "网络异常，请稍后重试");
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}


	/**
	 * 通过当前线程的Handler弹出Toast
	 **/
	private static void showToast(final Context context, final String msg) {
		// new Handler() binds to the calling thread's Looper, so the toast runs on that thread's
		// queue.
		Handler handler=new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtil toast = new ToastUtil(context);
				toast.shortToast(msg);	
			}
		});
	}

}
