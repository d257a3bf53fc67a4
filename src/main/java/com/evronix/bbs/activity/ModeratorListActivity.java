/*
 * Pages through the moderator list of one circle, whose id comes from the "cid" extra, on a list
 * view with pull-to-refresh and load-more. Each request carries a type tag: "yes1" for the first
 * load or a retry, which also shows the waiting dialog, "yes" for a pull refresh, and "no" for
 * load-more. initData replaces the rows for the first two tags and appends them for "no". The
 * pageIndex field moves forward when a request is sent and back when it fails. After each success,
 * the total count decides whether more pages remain.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.ModeratorAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.ModeratorRequest;
import com.evronix.bbs.response.ModeratorResponse;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListViewNew;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class ModeratorListActivity extends BaseActivity implements View.OnClickListener {
	public static final int SPECIAL_REQUEST_CODE = 0;
	private LinearLayout c_back;
	private LaMaListViewNew moderatorlist;
	private ModeratorAdapter adapter;
	private int circle_id;
	private int pageSize = 20;
	private int pageIndex = 1;
	/**
	 * Set once the loaded pages reach the total page count; refresh and retry clear it.
	 */
	boolean isNoMoreData = false;
	private ModeratorListActivity instance;

	public static void launch(Context activity, int cid) {
		Intent it = new Intent(activity, ModeratorListActivity.class);
		it.putExtra("cid", cid);
		activity.startActivity(it);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moderatoractivity);
		// A missing extra gives circle id 0.
		circle_id = getIntent().getIntExtra("cid", 0);
		instance = this;
		initView();

	}

	@SuppressLint("HandlerLeak")
	public Handler httppostHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The waiting dialog is closed on every response, whether it succeeded or failed.
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				if (httpView != null) {
					httpView.setStatus(0);
				}
				ModeratorResponse response = (ModeratorResponse) msg.obj;
				initData(response);
				break;
			case -1:
				// The failed request had already taken pageIndex++, so stepping back makes the
				// next load ask for the same page again.
				pageIndex--;
				if (httpView != null) {
					httpView.setStatus(2);
				}
				onLoad();
				break;
			}

		}
	};

	private void initView() {
		c_back = (LinearLayout) findViewById(R.id.c_back);
		c_back.setOnClickListener(this);
		moderatorlist = (LaMaListViewNew) findViewById(R.id.moderatorlist);
		// Pauses image loading while the list scrolls or flings.
		moderatorlist.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));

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
				if (isNoMoreData) {
					// With no more pages, only the footer indicator is stopped and no request is
					// sent.
					onLoad();
				} else {
					loadData("no");
				}
			}

			@Override
			public void onShowTopView(int seletion) {

			}
		});

		adapter = new ModeratorAdapter(instance);
		moderatorlist.setAdapter(adapter);
		moderatorlist.setHasSearcherFunction(false);
		// The retry view restarts from page 1 with the "yes1" tag, so it shows the dialog again.
		initHttpView(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isNoMoreData = false;
				pageIndex = 1;
				loadData("yes1");
			}
		});
		loadData("yes1");
	}

	private void loadData(String type) {
		if (HttpUtil.isNetworkAvailable(this)) {
			if (type.equals("yes1")) {
				DialogTools.showWaittingDialog(instance);
			}
			ModeratorRequest request = new ModeratorRequest();
			request.setCircle_id(circle_id);
			// Post-increment: after page n is requested, pageIndex holds n+1.
			request.setPageIndex(pageIndex++);
			request.setPageSize(pageSize);
			// The type tag goes into HttpHandler, and initData reads it back through
			// response.getObj().
			HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httppostHander, request, type));
		} else {
			if (httpView != null) {
				httpView.setStatus(2);
			}
		}
	}

	/**
	 * 处理版主列表数据并判断是否是最后一页
	 * @param response
	 */
	private void initData(ModeratorResponse response) {
		// On a refresh tag, the old rows are cleared only when the new list is non-empty, so an
		// empty refresh keeps what was shown.
		if (response.getObj().toString().equals("yes") || response.getObj().toString().equals("yes1")) {
			if (response != null & response.getCode() == 0) {
				if (response.getData() != null && response.getData().getModerator_list() != null && response.getData().getModerator_list().size() > 0) {
					adapter.clear();
					adapter.addItemLast(response.getData().getModerator_list());
					adapter.notifyDataSetChanged();
				}
			}
			onLoad();
			moderatorlist.setmTotalItemCount();
		} else {
			if (response != null & response.getCode() == 0) {
				if (response.getData() != null && response.getData().getModerator_list() != null && response.getData().getModerator_list().size() > 0) {
					adapter.addItemLast(response.getData().getModerator_list());
					adapter.notifyDataSetChanged();
				}
			}
			onLoad();
		}

		// 判断是否是最后一页
		if (response != null && response.getCode() == 0 && response.getData() != null) {
			int total = response.getData().getTotal_count();
			int p_temp = 0;
			if (total % pageSize == 0) {
				p_temp = total / pageSize;
			} else {
				p_temp = total / pageSize + 1;
			}
			// Worked case: a total of 45 with pageSize 20 gives 45 % 20 = 5, so p_temp = 3. After
			// page 3 loads, pageIndex is 4, and 4 - 1 >= 3 sets isNoMoreData. A total of 40 gives
			// exactly 2 pages.
			if (pageIndex - 1 >= p_temp) {
				Log.d("1-----1", p_temp + "");
				isNoMoreData = true;
			}
		}

	}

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
	 * Stops both the refresh header and the load-more footer; it is called after every response
	 * and after a failure.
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
