/*
 * Shows the user's gold balance and a daily sign-in button, loads the figures from the server when
 * the screen is created, and posts a sign-in when the button is tapped. onCreate inflates the
 * layout and calls initView, which binds the views and listeners and then calls initData. initData
 * posts a "get_user_credit" request; its reply arrives on the httptag handler, and parseData fills
 * in the balance, the button state and the task rows. Tapping sign_text calls signPost, whose
 * "signin_get_credit" reply goes to httppost. Each request opens a waiting dialog, and the handler
 * for that request closes it.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.GoldSignRequest;
import com.evronix.bbs.response.GoldSignResponse;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.NestListViewNew;

public class GoldSignActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set to this activity in onCreate before initView runs, so both requests and both handlers
	 * use it as their Context. It is null until onCreate.
	 */
	private GoldSignActivity instance;
	public static final int SPECIAL_REQUEST_CODE = 0x0;

	private ImageView back;
	private RelativeLayout info_re;
	private RelativeLayout info_re1;
	private RelativeLayout info_re2;
	private TextView jinbitip;
	private TextView my_glod;
	private TextView sign_text;
	private TextView my_glod_tip;
	private TextView info_num;
	private TextView info_num1;
	private TextView info_num2;
	private TextView info_status;
	private TextView info_status2;
	private ImageView gold_sign_img;
	private RelativeLayout biaoqian_re;
	private NestListViewNew prolist;

	/**
	 * Starts this screen from any Context and passes no extras.
	 */
	public static void launch(Context activity) {
		Intent intent = new Intent(activity, GoldSignActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goldsignactivity);
		instance = this;
		initView();

	}

	/**
	 * Must run after setContentView, because every findViewById here reads that layout. It calls
	 * initData last, so the request only starts once all click listeners are bound.
	 */
	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		jinbitip = (TextView) findViewById(R.id.jinbitip);
		jinbitip.setOnClickListener(this);
		my_glod = (TextView) findViewById(R.id.my_glod);
		my_glod.setOnClickListener(this);
		sign_text = (TextView) findViewById(R.id.sign_text);
		sign_text.setOnClickListener(this);
		prolist = (NestListViewNew) findViewById(R.id.prolist);

		info_status = (TextView) findViewById(R.id.info_status);
		info_re = (RelativeLayout) findViewById(R.id.info_re);
		info_re.setOnClickListener(this);
		info_re1 = (RelativeLayout) findViewById(R.id.info_re1);
		info_re1.setOnClickListener(this);
		info_re2 = (RelativeLayout) findViewById(R.id.info_re2);
		info_re2.setOnClickListener(this);
		my_glod_tip = (TextView) findViewById(R.id.my_glod_tip);
		my_glod_tip.setOnClickListener(this);
		info_status2 = (TextView) findViewById(R.id.info_status2);
		info_num = (TextView) findViewById(R.id.info_num);
		info_num1 = (TextView) findViewById(R.id.info_num1);
		info_num2 = (TextView) findViewById(R.id.info_num2);
		initData();
		
	}

	/**
	 * The reply is delivered to httptag, and the waiting dialog opened here is closed there.
	 */
	private void initData() {
		DialogTools.showWaittingDialog(instance);
		GoldSignRequest request = new GoldSignRequest();
		request.setMethodname("get_user_credit");
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(
				instance, httptag, request));
	}

	/**
	 * Changes views only when the response is present, has code 0 and carries data; otherwise the
	 * screen keeps its layout defaults. is_sign equal to 1 means the user has already signed in,
	 * so the button gets the finished background and grey text and is disabled. Any other value
	 * shows the reward from add_credit in pink; for example, add_credit 5 renders as "领取5金币".
	 */
	private void parseData(GoldSignResponse response) {
		if (null != response && response.getCode() == 0
				&& response.getData() != null) {
			my_glod.setText(response.getData().getUser_credit() + "");
			if (response.getData().getIs_sign()==1) {
				sign_text.setBackgroundResource(R.drawable.icon_gold_sign_finish);
				sign_text
						.setText(Html
								.fromHtml("<html><font color='#999999'>领取金币成功</font></html>"));
				sign_text.setEnabled(false);
			} else {
				sign_text.setBackgroundResource(R.drawable.icon_gold_sign);
				sign_text
						.setText(Html
								.fromHtml("<html><font color='#333333'>领取</font><font color='#ff4a9b'>"
										+ response.getData().getAdd_credit()
										+ "</font><font color='#333333'>金币</font></html>"));
				sign_text.setEnabled(true);
			}
			// Only is_complete equal to 1 shows "已完成". Any other value, including 0, shows "未完成".
			info_status.setText(response.getData().getIs_complete()==1?"已完成":"未完成");
			info_num.setText("可获得"+response.getData().getFill_status_code()+"金币");
			info_num1.setText("每回答一个问题可获得"+response.getData().getAnswer_question_code()+"金币");
			info_num2.setText("可获得"+response.getData().getInvite_new_user_code()+"金币");
			info_status2
					.setText(Html
							.fromHtml("<html><font color='#999999'>已邀请</font><font color='#ff4a9b'>"
									+ response.getData().getCode_num()
									+ "</font><font color='#999999'>人</font></html>"));
		}

	}

	/**
	 * Uses the same request class as initData but a different method name, and routes the reply to
	 * httppost rather than httptag.
	 */
	private void signPost() {
		DialogTools.showWaittingDialog(instance);
		GoldSignRequest request = new GoldSignRequest();
		request.setMethodname("signin_get_credit");
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(
				instance, httppost, request));

	}

	/**
	 * Holds the last page address built by onClick. Every case that reads it assigns it first.
	 */
	private String url = "";

	/**
	 * jinbitip and my_glod_tip open the same help page. info_re2 appends the user id taken from
	 * the application object to the invite address, and info_re1 opens QuestionsActivity with
	 * question_type 1.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			
			break;
		case R.id.jinbitip:
			Intent tabIntent8 = new Intent(this, WebViewActivity.class);
			url = HttpUtil.getHtml5Url("help-15.html");
			tabIntent8.putExtra("url", url);
			tabIntent8.putExtra("type", "detail");
			startActivity(tabIntent8);
			break;
		case R.id.my_glod:
			Intent tabIntent2 = new Intent(this, WebViewActivity.class);
			url = HttpUtil.getHtml5Url("cotest/gold");
			tabIntent2.putExtra("url", url);
			tabIntent2.putExtra("type", "detail");
			startActivity(tabIntent2);
			break;
		case R.id.my_glod_tip:
			Intent tabIntent = new Intent(this, WebViewActivity.class);
			url = HttpUtil.getHtml5Url("help-15.html");
			tabIntent.putExtra("url", url);
			tabIntent.putExtra("type", "detail");
			startActivity(tabIntent);
			break;

		case R.id.sign_text:
			signPost();
			break;
		case R.id.info_re:
			Intent tabIntent3 = new Intent(this, WebViewActivity.class);
			url = HttpUtil.getHtml5Url("user/settings");
			tabIntent3.putExtra("url", url);
			tabIntent3.putExtra("type", "detail");
			startActivity(tabIntent3);
			break;
		case R.id.info_re1:
			Intent intent = new Intent(instance, QuestionsActivity.class);
			intent.putExtra("question_type", 1);
			startActivity(intent);
			break;
		case R.id.info_re2:
			Intent tabIntent4 = new Intent(this, WebViewActivity.class);
			url = HttpUtil.getHtml5Url("user/invite?user_id="
					+ ((BbsApplication) getApplication()).getUserId_2());
			tabIntent4.putExtra("url", url);
			tabIntent4.putExtra("type", "detail");
			startActivity(tabIntent4);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Closes the waiting dialog for every message, but only what equal to 1 is parsed. msg.obj is
	 * cast to GoldSignResponse.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httptag = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:

				GoldSignResponse response = (GoldSignResponse) msg.obj;
				parseData(response);
				break;

			default:
				break;
			}
		}
	};
	/**
	 * On code 0, puts the button into the same finished, disabled state that parseData uses for
	 * is_sign 1, so a second sign-in cannot be sent. The toast shows a fixed +5 rather than
	 * add_credit. A nonzero code shows the server message, or "签到失败" when that message is null. A
	 * null response shows nothing.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httppost = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:

				GoldSignResponse response = (GoldSignResponse) msg.obj;
				if (null != response) {
					if (response.getCode() == 0) {
						UtilToast.show(instance, "签到成功\n金币+5！");
						sign_text.setBackgroundResource(R.drawable.icon_gold_sign_finish);
						sign_text.setText(Html.fromHtml("<html><font color='#999999'>领取金币成功</font></html>"));
						sign_text.setEnabled(false);
					} else {
						UtilToast.show(instance, null != response.getMsg() ? response.getMsg()
								: "签到失败");
					}
				}
				break;

			default:
				break;
			}
		}
	};

}
