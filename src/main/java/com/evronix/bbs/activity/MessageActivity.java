/*
 * Shows the conversation with one user, whose id and nickname come from the launch extras, and
 * lets the user send a message, refresh, or delete the conversation. Each request goes through
 * HttpUtil.doPost with an HttpHandler that reports back to one of three Handlers: httpHander for
 * the list, responseHander for sends and deleteHander for deletes. A successful list load queues
 * another load five seconds later through dopostHandler. A successful send reloads page 1, and a
 * successful delete closes the screen. The pageIndex field is shared by all three requests.
 */
package com.evronix.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.MessageContentAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.DeleteMsgRequest;
import com.evronix.bbs.request.MessageContentRequest;
import com.evronix.bbs.request.SendMessageRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.MessageResponse;
import com.evronix.bbs.response.data.MessageData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;

/**
 * 我的消息
 * 
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Every request post-increments this field, so list reloads reset it to 1 first to ask for
	 * page 1 again.
	 */
	private int pageIndex = 1;
	private ListView listview;
	private boolean isShowLoading;
	private TextView txt_username_title;
	private EditText edit_msg_content;
	private MessageContentAdapter msg_adapter;
	private MessageResponse msgResponse;
	private ImageButton topbar_back;
	private MessageActivity activity;
	private int userid;
	private String nickname;
	/**
	 * Set in onDestroy so that a list response arriving afterwards does not schedule another poll.
	 */
	private boolean destroyed;

	/**
	 * Starts the screen for one conversation partner, given by id and by the nickname shown in the
	 * title.
	 */
	public static void launch(Context context, int userId, String nickname) {
		Intent i = new Intent(context, MessageActivity.class);
		i.putExtra("user_id", userId);
		i.putExtra("nickname", nickname);
		context.startActivity(i);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		activity = this;
		// A missing extra gives user id 0.
		userid = getIntent().getIntExtra("user_id", 0);
		nickname = getIntent().getStringExtra("nickname");
		// initView sets the title from nickname, so nickname must be read before this call.
		initView();
		listview = (ListView) findViewById(R.id.msg_listview);
		msg_adapter = new MessageContentAdapter(activity);
		listview.setAdapter(msg_adapter);
		httpPostdata();
	}

	private void initView() {
		txt_username_title = (TextView) findViewById(R.id.txt_username_title);
		txt_username_title.setText(nickname);
		ImageView img_delete_msg = (ImageView) findViewById(R.id.img_delete_msg);
		ImageView img_refresh_msg = (ImageView) findViewById(R.id.img_refresh_msg);
		edit_msg_content = (EditText) findViewById(R.id.edit_msg_content);
		TextView txt_send_msg = (TextView) findViewById(R.id.txt_send_msg);

		this.topbar_back = (ImageButton) this.findViewById(R.id.topbar_back);

		topbar_back.setOnClickListener(this);
		img_refresh_msg.setOnClickListener(this);
		img_delete_msg.setOnClickListener(this);
		txt_send_msg.setOnClickListener(this);
	}

	/**
	 * Target of the five-second poll: message 1 resets to page 1 and reloads the list.
	 */
	public Handler dopostHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				pageIndex = 1;
				httpPostdata();
				break;
			}
		}
	};

	private void httpPostdata() {
		// With no network, no request is sent at all.
		if (HttpUtil.isNetworkAvailable(activity)) {
			if (dialog != null && !dialog.isShowing()) {
				if (isShowLoading) {
					dialog.show();
					// Closes the loading dialog after 3 seconds, whether or not a response has
					// come, unless the activity is finishing.
					httpHander.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!isFinishing()&&dialog != null && dialog.isShowing()) {
								try {
									dialog.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}, 3000);
				}
			}
			MessageContentRequest request = new MessageContentRequest();
			// Post-increment: the request carries the current page and the field moves on by one.
			request.setPage_no(pageIndex++);
			request.setFrom_user_id(userid);
			HttpUtil.doPost(activity, request.getTextParams(activity), new HttpHandler(activity, httpHander, request));
		} else {
			if (isShowLoading) {
				if (httpView != null) {
					httpView.setStatus(2);
				}
			}
		}
		isShowLoading = false;
	}

	/**
	 * what 1 means a response was received and -1 means the request failed; a failure schedules no
	 * new poll, so polling stops after a failed load.
	 */
	public Handler httpHander = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.hide();
			}
			switch (msg.what) {
			case 1:
				if (httpView != null) {
					httpView.setStatus(0);
				}
				MessageResponse response = (MessageResponse) msg.obj;
				handerSuccess(response);
				// Each successful list load schedules another one 5 s later through dopostHandler,
				// which resets pageIndex to 1. The list keeps polling page 1 until the activity
				// is destroyed.
				if (!destroyed) {
					dopostHandler.sendEmptyMessageDelayed(1, 5 * 1000);
				}
				break;
			case -1:
				if (httpView != null) {
					httpView.setStatus(2);
				}
				break;
			}
		}
	};

	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.topbar_back:
			// Reports RESULT_OK to the caller before closing.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.img_delete_msg:
			DeleteHttpData();
			break;
		case R.id.img_refresh_msg:
			pageIndex =1;
			httpPostdata();
			break;
		case R.id.txt_send_msg:
			String method_name = "send_message";
			getHttpData(method_name);
			// getHttpData has already read the text into the request, so the field can be cleared
			// straight away.
			edit_msg_content.setText("");
			break;
		}
	}

	/**
	 * Sends the delete request for this conversation; the result goes to deleteHander.
	 */
	private void DeleteHttpData() {
		DeleteMsgRequest request = new DeleteMsgRequest();
		request.setPage_no(pageIndex++);
		request.setTo_user_id(userid);
		HttpUtil.doPost(activity, request.getTextParams(activity), new HttpHandler(activity, deleteHander, request));
	}

	public Handler deleteHander = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.hide();
			}
			switch (msg.what) {
			case 1:
				if (httpView != null) {
					httpView.setStatus(0);
				}
				MessageResponse response = (MessageResponse) msg.obj;
				// Code 0 is success. Code 311 shows the cart_no_goods toast and any other non-zero
				// code goes through throwError; code 305 also logs the user out, so 305 gives an
				// error plus logout.
				if (response != null && response.getCode() != 0) {
					if (response.getCode() == 311) {
						ToastUtil.shortToast(activity, R.string.cart_no_goods);
					} else {
						HttpHandler.throwError(activity, new CustomHttpException(4, response.getMsg()));
					}
					if (response.getCode() == 305) {
						activity.mApplication.loginOut();
					}
					return;
				}
				// A successful delete closes the conversation screen.
				finish();
				break;
			case -1:
				if (httpView != null) {
					httpView.setStatus(2);
				}
				break;
			}
		}
	};

	/**
	 * Reads the message text from the input box at call time; the result goes to responseHander.
	 */
	private void getHttpData(String method_name) {
		SendMessageRequest request = new SendMessageRequest();
		request.setPage_no(pageIndex++);
		request.setTo_user_id(userid);
		request.setMessage(edit_msg_content.getText().toString());
		HttpUtil.doPost(activity, request.getTextParams(activity), new HttpHandler(activity, responseHander, request));
	}

	public Handler responseHander = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.hide();
			}
			switch (msg.what) {
			case 1:
				if (httpView != null) {
					httpView.setStatus(0);
				}
				MessageResponse response = (MessageResponse) msg.obj;
				// Same code rules as in deleteHander: only code 0 goes on to reload.
				if (response != null && response.getCode() != 0) {
					if (response.getCode() == 311) {
						ToastUtil.shortToast(activity, R.string.cart_no_goods);
					} else {
						HttpHandler.throwError(activity, new CustomHttpException(4, response.getMsg()));
					}
					if (response.getCode() == 305) {
						activity.mApplication.loginOut();
					}
					return;
				}
				// After a successful send, page 1 is reloaded so the new message shows up.
				pageIndex =1;
				httpPostdata();
				break;
			case -1:
				if (httpView != null) {
					httpView.setStatus(2);
				}
				break;
			}
		}
	};

	/**
	 * 处理消息列表请求的结果
	 * @param response
	 */

	private void handerSuccess(MessageResponse response) {

		// Only a response with code 0 reaches onHttpSuccess; non-zero codes follow the same 311,
		// 305 and error rules as the other handlers.
		if (response != null && response.getCode() != 0) {
			if (response.getCode() == 311) {
				ToastUtil.shortToast(activity, R.string.cart_no_goods);
			} else {
				HttpHandler.throwError(activity, new CustomHttpException(4, response.getMsg()));
			}
			if (response.getCode() == 305) {
				activity.mApplication.loginOut();
			}
		} else if (response.getCode()!=0) {
			HttpHandler.throwError(activity, new CustomHttpException(4, response.getMsg()));
		} else {
			onHttpSuccess(response);
		}
	}

	/**
	 * http请求成功后的数据解析处理
	 * 
	 * @param response
	 */
	private void onHttpSuccess(BaseResponse response) {
		if (response == null) {
			ToastUtil.shortToast(activity, "服务器忙");
			return;
		}
		homeResponeInit(response);
	}

	/**
	 * 解析结果并刷新列表
	 */
	private void homeResponeInit(BaseResponse respone) {
		try {
			msgResponse = (MessageResponse) respone;
			// On code 0 with data, the title takes the server's nickname when it is present and
			// the adapter's rows are replaced with the returned list.
			if (msgResponse.getCode() == 0 && msgResponse.getData() != null) {
				MessageData data = msgResponse.getData();
				if (data.getNickname() != null) {
					txt_username_title.setText(data.getNickname());
				}
				if (data != null && data.getList() != null) {
					msg_adapter.setAdapterdata(data.getList());
					msg_adapter.notifyDataSetChanged();
				}
			} else {
				ToastUtil.shortToast(activity, "服务器忙");
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The flag stops new polls from being queued, and removeMessages drops the poll already
		// waiting in the queue.
		destroyed = true;
		if (dopostHandler != null) {
			dopostHandler.removeMessages(1);
		}
	}
}
