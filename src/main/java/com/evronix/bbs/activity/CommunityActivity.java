/*
 * Lists users for a post in a pull-to-refresh list, paged 20 at a time, and lets each row be
 * followed or unfollowed. The launch extras choose the server method, which also picks the title,
 * and the post id sent with every page request. getHttpData sends the current page and advances
 * pageIndex; httpHander and handerSuccess either roll that counter back on failure or pass the
 * data to homeResponeInit, which replaces or appends rows depending on the counter. A follow tap
 * records the row position, sends a separate request, and handlerConcern writes the returned
 * follow state into that row.
 */
package com.evronix.bbs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.CommunityAdapter;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.UserProfileBean;
import com.evronix.bbs.request.CommunityRequest;
import com.evronix.bbs.request.UserConcernRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.CommunityResponse;
import com.evronix.bbs.response.UserConcernResponse;
import com.evronix.bbs.response.data.CommunityData;
import com.evronix.bbs.response.data.UserConcernData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.widget.WidgetHttpLoadView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaViewFooter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class CommunityActivity extends BaseActivity implements View.OnClickListener {

	private CommunityResponse homeRespone;
	private ImageButton backBtn;
	/**
	 * Sent with every page request; 0 when the extra is missing.
	 */
	private int post_id;
	/**
	 * Row of the most recent follow tap; handlerConcern updates this row, so only the latest tap
	 * is tracked.
	 */
	private int adapter_position;
	private TextView topbar_title;
	private LaMaListView hostProcict_list;
	private CommunityAdapter communityAdapter;
	protected WidgetHttpLoadView httpView;
	/**
	 * Next page to request; getHttpData sends it and then adds one, so after page 1 goes out it
	 * holds 2.
	 */
	private int pageIndex = 1;
	/**
	 * isMoreData allows load-more only after a full page; isShowLoading is true only for the first
	 * getHttpData call.
	 */
	private boolean isMoreData = false, isShowLoading = true;
	private String method_name;

	public static void launch(Context context, String method_name, int postid) {
		Intent intent = new Intent(context, CommunityActivity.class);
		intent.putExtra("method_name", method_name);
		intent.putExtra("post_id", postid);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community);
		post_id = getIntent().getIntExtra("post_id", 0);
		topbar_title = (TextView) findViewById(R.id.topbar_title);
		backBtn = (ImageButton) findViewById(R.id.topbar_back);
		backBtn.setOnClickListener(this);
		method_name = getIntent().getStringExtra("method_name");
		// "get_all_offer_user" selects the brains title, and any other value selects the support
		// title; the extra must be present, since equals is called on it.
		if (method_name.equals("get_all_offer_user")) {
			topbar_title.setText(getResources().getString(
					R.string.brains_community_title));
		} else {
			topbar_title.setText(getResources().getString(
					R.string.support_community_title));
		}
		hostProcict_list = (LaMaListView) findViewById(R.id.hostProcict_list);
		hostProcict_list.setPullLoadEnable(true);
		hostProcict_list.setPullRefreshEnable(true);
		hostProcict_list.setOnScrollListener(new PauseOnScrollListener(
				imageLoader, true, true));

		hostProcict_list.setVerticalScrollBarEnabled(false);
		hostProcict_list.setXListViewListener(new LaMaListView.IXListViewListener() {

			@Override
			public void onShowTopView(int firstVisibleItem) {

			}

			@Override
			public void onRefresh() {
				// Resetting to page 1 makes the response replace the list instead of appending to
				// it.
				pageIndex = 1;
				getHttpData();
			}

			@Override
			public void onLoadMore() {
				// With no further pages, only the footer spinner is stopped.
				if (isMoreData) {
					getHttpData();
				} else {
					onLoad();
				}
			}
		});
		hostProcict_list
				.setOnLookMoreOnClickListener(new LaMaViewFooter.ILookMoreOnClickListener() {

					@Override
					public void onClick() {
					}
				});
		hostProcict_list.setHasSearcherFunction(false);
		getHttpData();
	}

	public void getHttpData() {

		if (HttpUtil.isNetworkAvailable(this)) {
			// The dialog shows only on the first load, not on refresh or load-more.
			if (dialog != null && !dialog.isShowing() && isShowLoading) {
				dialog.show();
				// Closes the dialog after 3000 ms if no response arrives; it is posted on
				// httpHander so homeResponeInit can cancel it with removeCallbacksAndMessages.
				httpHander.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!isFinishing() && dialog != null
								&& dialog.isShowing()) {
							try {
								dialog.dismiss();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, 3000);
			}
			CommunityRequest request = new CommunityRequest();
			request.setPage_no(pageIndex++);
			request.setRequest_method_name(method_name);
			request.setPage_size(20);
			request.setPost_id(post_id);
			HttpUtil.doPost(this, request.getTextParams(this), new HttpHandler(
					this, httpHander, request));
		} else {
			if (isShowLoading) {
				if (httpView != null)
					httpView.setStatus(2);
			}
			onLoad();
		}
		// Cleared after the first attempt, so later failures no longer switch httpView to status
		// 2.
		isShowLoading = false;
	}

	public Handler httpHander = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.hide();
			}
			switch (msg.what) {
			case 1:
				if (httpView != null)
					httpView.setStatus(0);
				CommunityResponse response = (CommunityResponse) msg.obj;
				handerSuccess(response);
				break;
			case -1:
				if (httpView != null)
					httpView.setStatus(2);
				// The page that failed is asked for again on the next load.
				pageIndex--;
				onLoad();
				break;
			default:
				break;
			}
		}
	};

	private void handerSuccess(CommunityResponse response) {
		// For a non-zero code, 311 shows a no-goods toast and any other code raises an error; 305
		// also logs the user out, and each of these rolls the page counter back.
		if (response != null && response.getCode() != 0) {
			if (response.getCode() == 311) {
				ToastUtil.shortToast(this, R.string.cart_no_goods);
			} else {
				HttpHandler.throwError(this, new CustomHttpException(
						4, response.getMsg()));
			}

			if (response.getCode() == 305) {

				mApplication.loginOut();
			}
			pageIndex--;
			onLoad();
		} else if (response.getCode() != 0) {
			HttpHandler.throwError(this, new CustomHttpException(
					4, response.getMsg()));
			onLoad();
		} else {
			onLoad();
			onHttpSuccess(response);
		}
	}

	private void onHttpSuccess(BaseResponse response) {
		if (response == null) {

			ToastUtil.shortToast(this, "服务器忙");
			onLoad();
		} else {
			homeResponeInit(response);
		}
	}

	/**
	 * Ends both pull indicators; called on every outcome so the list never stays in a loading
	 * state.
	 */
	private void onLoad() {
		hostProcict_list.stopRefresh();
		hostProcict_list.stopLoadMore("");
	}

	private void homeResponeInit(BaseResponse respone) {
		try {
			homeRespone = (CommunityResponse) respone;
			if (homeRespone.getCode() == 0 && null != homeRespone.getData()) {
				// Cancels the pending 3-second dismiss now that data has arrived.
				if (httpHander != null)
					httpHander.removeCallbacksAndMessages(null);
				CommunityData listData = homeRespone.getData();
				if (listData != null && listData.getUser_list() != null) {
					if (communityAdapter == null)
						communityAdapter = new CommunityAdapter(this);
					// Installed again on each response; a follow tap stores its row and sends the
					// follow request.
					communityAdapter.setHomeCallBack(new CommunityAdapter.CommunityCallback() {

						@Override
						public void add_concern_follow(int follow_id,
								int position, String method_name) {
							adapter_position = position;
							HttpPostConcern(follow_id, method_name);
						}
					});
					// A full page means another may follow; a later page is added below the rows shown.
					isMoreData = listData.getUser_list().size() >= 20;
					// The counter is already past the page just received: a first load sends page
					// 1 and leaves 2, so the rows are replaced; load-more sends page 2 and leaves
					// 3, so rows are appended; a refresh resets to 1 and replaces again.
					if (pageIndex > 2) {
						communityAdapter.getAdaterData().addAll(listData.getUser_list());
						communityAdapter.notifyDataSetChanged();
					} else {
						communityAdapter.setAdapterdata(listData.getUser_list());
						hostProcict_list.setAdapter(communityAdapter);
					}
				}

			} else {
				ToastUtil.shortToast(this, "服务器忙");
				onLoad();
				return;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The method name passed by the row decides the follow action; the reply goes to
	 * handlerConcern.
	 */
	private void HttpPostConcern(int follow_id, String method_name) {
		UserConcernRequest concernRequest = new UserConcernRequest();
		concernRequest.setFollow_id(follow_id);
		concernRequest.setMethodName(method_name);
		HttpUtil.doPost(this, concernRequest.getTextParams(this),
				new HttpHandler(this, handlerConcern, concernRequest));
	}

	private Handler handlerConcern = new Handler() {
		public void handleMessage(Message msg) {
			// Failed requests (what other than 1) are ignored here.
			if (msg.what != 1)
				return;
			UserConcernResponse response = (UserConcernResponse) msg.obj;
			UserConcernData data = response.getData();
			if (response.getCode() != 0) {
				HttpHandler.throwError(CommunityActivity.this,
						new CustomHttpException(
								4, response
										.getMsg()));
				// Code 305 logs the user out and opens the login screen with request code 10001.
				if (response.getCode() == 305) {

					BbsApplication.getInstance().loginOut();
					startActivityForResult(new Intent(CommunityActivity.this,
							LoginActivity.class), 10001);
				}
			} else if (data != null) {
				int is_concern = data.getIs_concern();

				// Bounds check, since the list may have been replaced or shortened between the tap
				// and the reply.
				if (communityAdapter != null
						&& communityAdapter.getAdaterData() != null
						&& communityAdapter.getAdaterData().size() > adapter_position) {
					UserProfileBean speciaBean = (UserProfileBean) communityAdapter
							.getAdaterData().get(adapter_position);
					speciaBean.setIs_concern(is_concern);
					communityAdapter.notifyDataSetChanged();
				}

			}
		}
	};

	@Override
	public void onClick(View v) {
		// Only the top-bar back button is handled, and it closes the screen.
		switch (v.getId()) {
		case R.id.topbar_back:
			finish();
			break;
		}

	}

}
