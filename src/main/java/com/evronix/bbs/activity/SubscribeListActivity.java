/*
 * Shows a paged, pull-to-refresh list of subscriptions and lets the user follow an entry from it.
 * loadData posts a SubscribeRequest tagged "yes1" for the first load or a retry, "yes" for a pull
 * refresh or "no" for load-more. httppostHander receives the result, and initData either replaces
 * the adapter contents or appends to them, then works out from total_count whether more pages
 * remain. pageIndex and isNoMoreData are shared by all three paths and are reset together before a
 * first-page request. Follow taps from the adapter go through AddCicle to httpcommon, which
 * updates the tapped row in place.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.SubscribeAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.CommentRequest;
import com.evronix.bbs.request.SubscribeRequest;
import com.evronix.bbs.response.CommentResponse;
import com.evronix.bbs.response.SubscribeResponse;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListViewNew;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class SubscribeListActivity extends BaseActivity implements
		View.OnClickListener {
	private LaMaListViewNew moderatorlist;
	/**
	 * Page size sent with every request and also used to turn total_count into a page count.
	 */
	private int pageSize = 20;
	private int pageIndex = 1;
	private SubscribeAdapter adapter;
	/**
	 * Set by initData once the last page has been loaded; while true, load-more only closes the
	 * footer instead of sending a request.
	 */
	boolean isNoMoreData = false;
	private LinearLayout c_back;
	public static final int SPECIAL_REQUEST_CODE = 0;
	private SubscribeListActivity instance;
	/**
	 * Read from the "cid" extra in onCreate, defaulting to 0, and sent only by the "addcicle"
	 * branch of AddCicle.
	 */
	private int circle_id;

	public static void launch(Context activity, int cid) {
		Intent intent = new Intent(activity,
				com.evronix.bbs.activity.SubscribeListActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moderatoractivity);
		circle_id = getIntent().getIntExtra("cid", 0);
		instance = this;
		initView();
	}

	private void initView() {
		c_back = (LinearLayout) findViewById(R.id.c_back);
		c_back.setOnClickListener(this);
		moderatorlist = (LaMaListViewNew) findViewById(R.id.moderatorlist);
		// Pauses image loading on the shared imageLoader during both scroll and fling.
		moderatorlist.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				true, true));

		moderatorlist.setPullLoadEnable(true);
		moderatorlist.setPullRefreshEnable(true);
		moderatorlist.setVerticalScrollBarEnabled(false);
		moderatorlist.setXListViewListener(new LaMaListViewNew.IXListViewListener() {

			@Override
			public void onRefresh() {
				isNoMoreData = false;
				pageIndex = 1;
				loadData("yes");
			}

			@Override
			public void onLoadMore() {
				// Stopping the footer is still needed here, otherwise it would stay in its loading
				// state with no request pending.
				if (isNoMoreData) {
					SubscribeListActivity.this.onLoad();
					return;
				} else {
					loadData("no");
				}
			}

			@Override
			public void onShowTopView(int firstVisibleItem) {
			}
		});

		adapter = new SubscribeAdapter(instance, callBack);
		moderatorlist.setAdapter(adapter);
		moderatorlist.setHasSearcherFunction(false);

		// The status view's retry reloads the first page with the waiting dialog, the same as the
		// initial load below.
		initHttpView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isNoMoreData = false;
				pageIndex = 1;
				loadData("yes1");
			}
		});
		loadData("yes1");
	}

	private void loadData(String type) {

		if (HttpUtil.isNetworkAvailable(this)) {
			// Only the "yes1" path shows the blocking dialog, while pull refresh uses the list
			// header; both handler branches close the dialog.
			if (type.equals("yes1")) {
				isNoMoreData = false;
				pageIndex = 1;
				DialogTools.showWaittingDialog(instance);
			}
			if (type.equals("yes")) {

			}
			SubscribeRequest request = new SubscribeRequest();
			// Post-increment sends the current page and leaves pageIndex on the next one; a
			// failed request steps it back.
			request.setPageIndex(pageIndex++);
			request.setPageSize(pageSize);
			HttpUtil.doPost(instance, request.getTextParams(instance),
					new HttpHandler(instance, httppostHander, request, type));
		} else {
			// Offline, no request is sent and pageIndex is left untouched; the status view is
			// switched to its no-network state.
			if (httpView != null) {
				httpView.setStatus(2);// 无网络
			}
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler httppostHander = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			// msg.what 1 carries a SubscribeResponse in msg.obj, and -1 marks a failed request.
			switch (msg.what) {
			case 1:
				if (httpView != null) {
					httpView.setStatus(0);
				}
				SubscribeResponse response = (SubscribeResponse) msg.obj;
				initData(response);
				break;
			case -1:
				if (httpView != null) {
					httpView.setStatus(2);// 网络异常
				}
				// Undoes the post-increment from loadData so the same page is requested again on
				// the next load.
				pageIndex--;
				onLoad();
				break;
			default:
				break;
			}
		}
	};

	private void initData(SubscribeResponse response) {
		// A response whose obj is "yes" or "yes1" belongs to a first-page load, so existing rows
		// are cleared before adding; any other tag appends to the end.
		if (response != null
				&& (response.getObj().toString().equals("yes") || response
						.getObj().toString().equals("yes1"))) {

			if (response != null && response.getCode() == 0
					& response.getData() != null
					&& response.getData().getSubscribe_list() != null
					&& response.getData().getSubscribe_list().size() > 0) {
				adapter.clear();
				adapter.addItemLast(response.getData().getSubscribe_list());
				adapter.notifyDataSetChanged();
			}
			onLoad();
			moderatorlist.setmTotalItemCount();// 重置Adapter中item个数
		} else if (response != null) {
			if (response != null && response.getCode() == 0
					& response.getData() != null
					&& response.getData().getSubscribe_list() != null
					&& response.getData().getSubscribe_list().size() > 0) {
				adapter.addItemLast(response.getData().getSubscribe_list());
				adapter.notifyDataSetChanged();
			}
			onLoad();
		}

		// Rounds total_count up to whole pages: a total of 45 with pageSize 20 gives 45 % 20 = 5,
		// so curPage = 2 + 1 = 3. After page 3 is sent, pageIndex is 4, and 4 - 1 >= 3 marks the
		// end. A total of 0 gives curPage 0, so that response ends paging at once.
		if (response != null && response.getCode() == 0
				&& response.getData() != null) {
			int total = response.getData().getTotal_count();

			int curPage = 0;
			if (total % pageSize == 0) {
				curPage = total / pageSize;
			} else {
				curPage = total / pageSize + 1;
			}
			if (pageIndex - 1 >= curPage) {
				Log.d("1-----1", curPage + "");
				isNoMoreData = true;
			}
		}
	}

	/**
	 * Receives follow taps from the adapter with the target's id and the row position.
	 */
	SubscribeAdapter.CommentCallBack callBack = new SubscribeAdapter.CommentCallBack() {
		@Override
		public void follow(int followid, int pos) {
			AddCicle("follow", followid, pos);
		}
	};

	/**
	 * 加圈、关注
	 */
	private void AddCicle(String type, int followid, int pos) {
		// The type and row position are joined as "type,pos" for the handler, and httpcommon
		// splits the response obj on the comma to find the row again; a follow on row 3 uses the
		// tag "follow,3".
		DialogTools.showWaittingDialog(instance);
		CommentRequest request = new CommentRequest();
		// "addcicle" sends circle_id with set_circle_in, and "follow" sends the followed id with
		// set_follow_in.
		if (type.equals("addcicle")) {
			request.setId(circle_id);
			request.setMethodname("set_circle_in");
		} else if (type.equals("follow")) {
			request.setFollow_id(followid);
			request.setMethodname("set_follow_in");
		}
		HttpUtil.doPost(instance, request.getTextParams(instance),
				new HttpHandler(instance, httpcommon, request, type + "," + pos));
	}

	@SuppressLint("HandlerLeak")
	public Handler httpcommon = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				CommentResponse response = (CommentResponse) msg.obj;
				if (response != null && response.getCode() == 0
						& response.getData() != null) {
					String[] ret = null;
					try {
						ret = response.getObj().toString().split(",");
						if (ret[0].equals("addcicle")) {

						} else if (ret[0].equals("follow")) {
							// ret[1] is the row position from the tag; if it does not parse, id
							// stays 0. An exception such as a position outside mInfos is caught by
							// the outer try and leaves the list unchanged.
							int id = 0;
							try {
								id = Integer.valueOf(ret[1]);
							} catch (Exception ex) {
							}
							// Updates only the tapped row with the server's is_concern value, then
							// redraws the list.
							adapter.mInfos.get(id).setIs_follow(
									response.getData().getIs_concern());
							adapter.notifyDataSetChanged();

						}
					} catch (Exception e) {
					}
				} else {
					// Shows the server message when there is one, otherwise a generic failure
					// text.
					UtilToast.show(mContext,
							!TextUtils.isEmpty(response.getMsg()) ? response
									.getMsg() : "操作失败！");
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.c_back:
			finish();
			break;
		case R.id.my_bang:
			String url = HttpUtil.getHtml5Url("circle/rule??user_id=203");
			CommentUtils.IntentActivity(instance, url);
			break;
		default:

			break;
		}

	}

	/**
	 * Closes both the pull header and the load-more footer; it is called after each non-null
	 * response, after a failed request and when load-more is skipped.
	 */
	private void onLoad() {

		moderatorlist.stopRefresh();
		moderatorlist.stopLoadMore();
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

}
