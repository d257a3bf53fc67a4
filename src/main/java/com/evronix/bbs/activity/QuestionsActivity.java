/*
 * Lists questions of one type in pages of 20, either all of them or only the rewarded ones, chosen
 * by the two title tabs. loadData resets pageIndex to 1 and calls getHttpData, which posts a
 * QuestionsRequest and advances pageIndex. The reply comes back through httpHander to
 * handerSuccess, which replaces or appends rows, updates isMoreData and toggles the empty hint. A
 * failed or rejected request steps pageIndex back so the same page is asked for next time.
 * Pull-to-refresh, the retry view and the tab switch all go through loadData, while load-more
 * calls getHttpData only while isMoreData holds.
 */
package com.evronix.bbs.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.QuestionsMainAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.request.QuestionsRequest;
import com.evronix.bbs.response.QuestionsResponse;
import com.evronix.bbs.response.data.QuestionData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions of one type ("question_type" extra, 1 when absent), 20 a page, with pull-to-refresh,
 * load-more and an ask button; two lists (q_type): all of them, newest first, and the rewarded
 * ones. A row opens its question (the adapter does that).
 */
public class QuestionsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set while this screen exists, so that publishing or deleting a question elsewhere can reload
	 * the list.
	 */
	public static QuestionsActivity instance;

	/**
	 * Page size sent with every request and used to work out the page count from total_count.
	 */
	private int pageNum = 20;
	/**
	 * Sent as the request's type id and handed on to the ask flow.
	 */
	private int question_type;
	/** 0 the newest list, 1 the reward list. */
	private int q_type = 0;
	private TextView title1, title2;
	private LaMaListView listView;
	private View img_noquestion_hint;
	private QuestionsMainAdapter questions_adapter;
	private List<BaseBean> productArray;

	/**
	 * pageIndex is post-incremented when a page is asked for, so on a reply 1 or 2 means that the
	 * first page came back.
	 */
	int pageIndex = 1;
	/**
	 * Cleared when a page comes back empty or the last page by total_count arrives; set again on
	 * every first-page reply.
	 */
	boolean isMoreData = true;
	/**
	 * True only until the first getHttpData call ends, whatever its outcome, so later loads run
	 * without the dialog.
	 */
	private boolean isShowLoading = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questions);
		instance = this;
		question_type = getIntent().getIntExtra("question_type", 1);

		findViewById(R.id.topbar_back).setOnClickListener(this);
		findViewById(R.id.imgbtn_questions).setOnClickListener(this);
		title1 = (TextView) findViewById(R.id.title1);
		title1.setOnClickListener(this);
		title2 = (TextView) findViewById(R.id.title2);
		title2.setOnClickListener(this);
		img_noquestion_hint = findViewById(R.id.img_noquestion_hint);

		listView = (LaMaListView) findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setHasSearcherFunction(false);
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		listView.setXListViewListener(new LaMaListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				loadData();
			}

			@Override
			public void onLoadMore() {
				if (isMoreData) {
					getHttpData();
				} else {
					// With nothing more to load, this only stops the footer animation so the list
					// does not stay in its loading state.
					onLoad();
				}
			}

			@Override
			public void onShowTopView(int firstVisibleItem) {
			}
		});

		initHttpView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadData();
			}
		});

		loadData();
	}

	/**
	 * Reloads from the first page.
	 */
	public void loadData() {
		pageIndex = 1;
		getHttpData();
	}

	private void getHttpData() {
		if (HttpUtil.isNetworkAvailable(this)) {
			// Only the first load shows the loading dialog.
			if (dialog != null && !dialog.isShowing() && isShowLoading) {
				dialog.show();
			}
			QuestionsRequest request = new QuestionsRequest();
			request.setType_id(question_type);
			request.setQ_type(q_type);
			// Sends the current page and then advances it; e.g. loadData sends page 1 and leaves
			// pageIndex at 2.
			request.setPage_no(pageIndex++);
			request.setPage_size(pageNum);
			HttpUtil.doPost(this, request.getTextParams(this), new HttpHandler(this, httpHander, request));
		} else {
			if (httpView != null) {
				// Same status the handler sets for a failed request, and the list's animations are
				// stopped as they would be after a reply.
				httpView.setStatus(2);
			}
			onLoad();
		}
		isShowLoading = false;
	}

	public Handler httpHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.hide();
			}
			switch (msg.what) {
			case -1:
				if (httpView != null) {
					httpView.setStatus(2);
				}
				// Undoes the increment from getHttpData so the failed page is requested again.
				pageIndex--;
				onLoad();
				break;
			case 1:
				if (httpView != null) {
					httpView.setStatus(0);
				}
				handerSuccess((QuestionsResponse) msg.obj);
				break;
			}
		}
	};

	private void handerSuccess(QuestionsResponse response) {
		// Header and footer animations stop on every reply, including the error paths below.
		onLoad();
		// A success code with no data is treated the same as no response at all, and pageIndex
		// stays advanced.
		if (response == null || (response.getCode() == 0 && response.getData() == null)) {
			toast.shortToast("服务器忙");
			return;
		}
		// A non-zero code shows the server message; 305 also logs the user out.
		if (response.getCode() != 0) {
			HttpHandler.throwError(this, new CustomHttpException(4, response.getMsg()));
			if (response.getCode() == 305) {
				mApplication.loginOut();
			}
			// Same undo as for a network failure, so the rejected page is asked for again.
			pageIndex--;
			return;
		}
		QuestionData listData = response.getData();

		// The first page replaces the list; later pages are appended.
		if (pageIndex <= 2) {
			if (productArray != null) {
				productArray.clear();
			}
			isMoreData = true;
		}
		if (productArray == null) {
			productArray = new ArrayList<BaseBean>();
		}
		if (listData.getQuestion_list() != null && listData.getQuestion_list().size() > 0) {
			productArray.addAll(listData.getQuestion_list());
		} else {
			// An empty page ends paging even when total_count suggests more.
			isMoreData = false;
		}

		// The adapter is made once; later replies only hand it the list again and redraw.
		if (questions_adapter == null) {
			questions_adapter = new QuestionsMainAdapter(this);
			listView.setAdapter(questions_adapter);
		}
		questions_adapter.setAdapterdata(productArray);
		questions_adapter.notifyDataSetChanged();

		// Ceiling of total / page size; once the page just received is the last, loading more
		// stops.
		int total = listData.getTotal_count();
		// E.g. total 45 with pageNum 20 gives 2 pages; after the second page pageIndex is 3, 3 - 1
		// >= 2, so load-more stops. A total of 0 gives 0 pages and stops at once.
		int totalPage = total % pageNum == 0 ? total / pageNum : total / pageNum + 1;
		if ((pageIndex - 1) >= totalPage) {
			isMoreData = false;
		}

		img_noquestion_hint.setVisibility(productArray.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_back:
			finish();
			break;
		case R.id.title1:
		case R.id.title2:
			// Switches the list and reloads it from the first page.
			q_type = v.getId() == R.id.title2 ? 1 : 0;
			title1.setTextColor(Color.parseColor(q_type == 0 ? "#ff6c8a" : "#666666"));
			title2.setTextColor(Color.parseColor(q_type == 1 ? "#ff6c8a" : "#666666"));
			loadData();
			break;
		case R.id.imgbtn_questions:
			// Asking goes through the reward choice, which then opens PublishActivity.
			QuestionGoldActivity.launch(this, question_type);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (questions_adapter != null) {
			questions_adapter.cleanAnimImageList();
		}
		// Clearing the static reference tells other screens there is no list left to reload.
		instance = null;
		super.onDestroy();
	}
}
