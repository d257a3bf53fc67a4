/*
 * Shows a paged, pull-to-refresh list of posts that match a keyword. Each page is fetched by
 * posting a type 2 search request for 20 items. getHttpData sends the request for pageIndex and
 * advances it; HttpHandler reports back through httpHander, which routes success to handerSuccess
 * and then homeResponeInit to fill the adapter, and on failure undoes the page advance. Pull-down,
 * setKeywords and a delete broadcast restart at page 1, while pull-up asks for the next page until
 * an empty page clears isMoreData. A receiver registered in onCreate and removed in onDestroy
 * patches the like and reply counts of a single row in place.
 */
package com.evronix.bbs.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;
import com.evronix.bbs.adapter.HomeMainAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.manager.UmengShareManger;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.request.SearchClassfyRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.SearchClassfyResponse;
import com.evronix.bbs.response.data.SearchClassfyData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.widget.LoadingDialog;
import com.evronix.bbs.widget.WidgetHttpLoadView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaViewFooter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class PostListFragment extends Fragment {
	private BaseActivity activity;
	protected WidgetHttpLoadView httpView;

	private LaMaListView hostProcict_list;
	ImageButton top_botton;
	private HomeMainAdapter new_main_adapter;
	private List<BaseBean> productArray;
	private FrameLayout fl_data_content;
	private LinearLayout ll_nodata_view;
	private int width;
	private int height;
	private LayoutInflater inflater;
	private LoadingDialog dialog;
	private Handler mHandler;
	/**
	 * Page number for the next request, not the last one loaded: getHttpData sends it and then
	 * adds one, so it holds 2 while the first page is in flight or shown.
	 */
	int pageIndex = 1;
	boolean isLoadData = false;
	/**
	 * Cleared when a page comes back empty; while it is false, pull-up only stops the footer
	 * instead of sending a request.
	 */
	boolean isMoreData = true;
	/**
	 * Only the first getHttpData call shows the loading dialog, because every call clears this at
	 * its end.
	 */
	private boolean isShowLoading = true;
	private SearchClassfyResponse homeRespone;
	private SearchClassfyData listData;
	private View mMainView;

	private UmengShareManger umengShareManger;
	private ReceiveBroadCast receiveBroadCast;
	/**
	 * Broadcast action this fragment listens for; it is also handed to the adapter so both sides
	 * use the same action string.
	 */
	private final String MAIN_ACTION = "action_main_update_postlist";

	private String keywords;

	@Override
	public void onAttach(Activity activity) {
		this.activity = (BaseActivity) activity;
		this.httpView = this.activity.httpView;
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.getHttpData();
	}

	/**
	 * Replaces the search term and reloads from page 1; the old rows stay until a non-empty first
	 * page arrives and clears them.
	 */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
		pageIndex = 1;
		this.getHttpData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.pageIndex = 1;
		activity.getWindow().setFormat(PixelFormat.RGB_565);
		dialog = new LoadingDialog(activity);
		if (activity == null) {
			activity = (BaseActivity) getActivity();
		}

		// Listens for MAIN_ACTION for the fragment's whole life; onDestroy unregisters it on the
		// same activity.
		receiveBroadCast = new ReceiveBroadCast();
		IntentFilter filter = new IntentFilter();
		filter.addAction(this.MAIN_ACTION);
		activity.registerReceiver(receiveBroadCast, filter);
	}

	private void initView() {
		this.mHandler = new Handler();

		inflater = activity.getLayoutInflater();

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;

		inflater = activity.getLayoutInflater();
		inflater = LayoutInflater.from(activity.getApplicationContext());

		initPullToRefreshListView();
	}

	private boolean isScroll = false;

	/**
	 * Wires the list's refresh and load-more gestures to getHttpData, and pauses image loading
	 * during scrolls through the activity's imageLoader.
	 */
	private void initPullToRefreshListView() {
		hostProcict_list = (LaMaListView) mMainView
				.findViewById(R.id.hostProcict_list);
		hostProcict_list.setPullLoadEnable(true);
		hostProcict_list.setPullRefreshEnable(true);
		hostProcict_list.setOnScrollListener(new PauseOnScrollListener(((BaseActivity) activity).imageLoader,true,true));
		hostProcict_list.setVerticalScrollBarEnabled(false);
		hostProcict_list
				.setXListViewListener(new LaMaListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						Log.i("print", "下拉刷新");

						// Resetting before the fetch makes the request ask for page 1, and makes
						// homeResponeInit clear the old rows when the data comes back.
						pageIndex = 1;

						PostListFragment.this.getHttpData();
					}

					@Override
					public void onLoadMore() {
						if (isMoreData) {
							PostListFragment.this.getHttpData();
						} else {
							onLoad();
						}
					}

					@Override
					public void onShowTopView(int state) {

					}

				});

		hostProcict_list
				.setOnLookMoreOnClickListener(new LaMaViewFooter.ILookMoreOnClickListener() {

					@Override
					public void onClick() {
					}
				});
		hostProcict_list.setHasSearcherFunction(false);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.activity_new_main, null);

		this.initView();

		fl_data_content = (FrameLayout) mMainView
				.findViewById(R.id.fl_data_content);
		ll_nodata_view = (LinearLayout) mMainView
				.findViewById(R.id.ll_nodata_view);


		// Read after initView, so the first fetch in onActivityCreated uses the argument's
		// keywords; getArguments must not be null here.
		this.keywords = getArguments().getString("keywords");
		return mMainView;
	}




	/**
	 * Without network it only marks the status view as failed and stops the list's spinners.
	 * Otherwise it posts page pageIndex and increments it right away, e.g. pageIndex 3 sends
	 * page_no 3 and leaves 4, and the failure handlers decrement it back.
	 */
	public void getHttpData() {

		if (HttpUtil.isNetworkAvailable(activity)) {
			if (dialog != null && !dialog.isShowing() && isShowLoading) {
				dialog.show();
				// Dismiss the loading dialog after 3 seconds at the latest
				httpHander.postDelayed(new Runnable() {

					@Override
					public void run() {
						// The timeout is posted on httpHander, so it is dropped when
						// homeResponeInit clears that handler's queue after a page with data.
						if (!activity.isFinishing()) {
							if (dialog != null && dialog.isShowing()) {
								try {
									dialog.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}, 3000);
			}
			SearchClassfyRequest request = new SearchClassfyRequest();
			request.setType(2);
			request.setKeywords(keywords);
			request.setPage_no(pageIndex ++);
			request.setPage_size(20);
			HttpUtil.doPost(activity, request.getTextParams(activity),
					new HttpHandler(activity, httpHander, request),
					"http://bbs-service.example/api/");
		} else {
			if (httpView != null) {
				httpView.setStatus(2);
			}
			onLoad();
		}
		isShowLoading = false;
	}

	/**
	 * Non-zero codes show a message, log the user out on 305, and step pageIndex back so the same
	 * page is asked for again. Code 311 shows a fixed string resource instead of the server's
	 * message. Code 0 stops the spinners and hands the response to homeResponeInit.
	 */
	private void handerSuccess(SearchClassfyResponse response) {
		if (response != null && response.getCode() != 0) {
			if (response.getCode() == 311) {
				ToastUtil.shortToast(activity, R.string.cart_no_goods);

			} else {
				HttpHandler.throwError(activity, new CustomHttpException(4, response.getMsg()));
			}

			if (response.getCode() == 305) {// 用户失效
				activity.mApplication.loginOut();
			}
			// Undoes the increment made when the request was sent, e.g. a failed page 2 request
			// leaves pageIndex at 2 again.
			pageIndex--;
			onLoad();
		} else if (response.getCode() != 0) {
			HttpHandler.throwError(activity, new CustomHttpException(4, response.getMsg()));
			onLoad();
		} else {
			onLoad();
			homeResponeInit(response);
		}

	}

	/**
	 * Receives HttpHandler's result on the main thread: what -1 is a failed request, and what 1
	 * carries a SearchClassfyResponse in obj. Any other value only hides the dialog.
	 */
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
					pageIndex--;
					onLoad();
					break;
				case 1:
					if (httpView != null) {
						httpView.setStatus(0);
					}
					SearchClassfyResponse response = (SearchClassfyResponse) msg.obj;

					handerSuccess(response);
					break;
			}

		}
	};

	/**
	 * Applies a code-0 response that has data. A non-empty list on the first page (pageIndex at
	 * most 2 after the send) replaces the rows, later pages are appended, and the adapter is
	 * created on first use. An empty list ends paging, shows the footer's look-more view, and on
	 * the first page swaps in the no-data view. Any exception, such as a failed cast, only stops
	 * the spinners.
	 */
	private void homeResponeInit(BaseResponse respone) {
		try {
			homeRespone = (SearchClassfyResponse) respone;
			if (homeRespone.getCode() == 0 && homeRespone.getData() != null) {
				if (httpHander != null) {
					// Drops the pending 3-second dismiss and any other queued messages on this
					// handler.
					httpHander.removeCallbacksAndMessages(null);
				}

				listData = homeRespone.getData();
				ll_nodata_view.setVisibility(View.GONE);
				fl_data_content.setVisibility(View.VISIBLE);
				if (listData != null && listData.getList() != null && listData.getList().size() > 0) {
					// E.g. a refresh sends page 1 and leaves pageIndex at 2, so the rows from
					// earlier pages are cleared here before the new ones are added.
					if (pageIndex <= 2) {
						if (productArray != null) {
							productArray.clear();
						}
						isMoreData = true;
					}
					if (productArray == null) {
						productArray = new ArrayList<BaseBean>();
					}

					productArray.addAll(listData.getList());
					if (new_main_adapter == null) {
						new_main_adapter = new HomeMainAdapter(activity, MAIN_ACTION);
						new_main_adapter.setHomeCallBack(new HomeMainAdapter.HomeCallBack() {
							@Override
							public void showPopUpWindow(int position, int follow_id, int postid, String report_url,
														int post_type, int is_collection, int is_concern) {

							}

							@Override
							public void add_concern_follow(int follow_id, int position, String method_name) {

							}
						});
						hostProcict_list.setAdapter(new_main_adapter);
					}
					new_main_adapter.getSearchContent(this.keywords);
					new_main_adapter.setAdapterdata(productArray);
					new_main_adapter.notifyDataSetChanged();

				} else {
					isMoreData = false;
					hostProcict_list.setIsAllowShowLoadMore(true);
					hostProcict_list.showLookMore();
					if (pageIndex == 1 || pageIndex == 2) {
						ll_nodata_view.setVisibility(View.VISIBLE);
						fl_data_content.setVisibility(View.GONE);
					}
				}
				onLoad();
			} else {
				ToastUtil.shortToast(activity, "服务器忙");
				onLoad();
			}
		} catch (Exception e) {
			onLoad();
			e.printStackTrace();
		}

	}

	/**
	 * Takes the share manager from the adapter when one exists; otherwise it returns the last one
	 * fetched, which is null until an adapter has been built.
	 */
	public UmengShareManger getShareManger() {
		if (new_main_adapter != null) {
			umengShareManger = new_main_adapter.getUmengShareManger();
		}
		return umengShareManger;
	}

	/**
	 * Ends both the pull-down refresh and the load-more state so the list's indicators stop; every
	 * outcome path calls it.
	 */
	private void onLoad() {
		hostProcict_list.stopRefresh();
		hostProcict_list.stopLoadMore("");
	}

	@Override
	public void onDestroy() {
		// The dialog is cancelled and dropped only if it is still showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog = null;
		}
		if (new_main_adapter != null) {
			new_main_adapter.cleanAnimImageList();
		}
		if (receiveBroadCast != null) {
			activity.unregisterReceiver(receiveBroadCast);
		}

		super.onDestroy();
	}

	/**
	 * Fetches the next page with the current keywords; it does not reset pageIndex.
	 */
	public void refleshData() {
		this.getHttpData();
	}

	/**
	 * A "delete" string extra reloads from page 1. Otherwise position, prase_num and comment_num
	 * update the support and reply counts of that row, and an out-of-range position or a missing
	 * adapter is ignored.
	 */
	public class ReceiveBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String isDelete = intent.getStringExtra("delete");
			if (isDelete != null) {
				pageIndex = 1;
				getHttpData();
			} else {
				int position = intent.getIntExtra("position", 0);
				int fav_count = intent.getIntExtra("prase_num", 0);
				int evaluate = intent.getIntExtra("comment_num", 0);

				if (new_main_adapter != null && productArray != null
						&& position >= 0 && position < productArray.size()) {
					productArray.get(position).setSupport_count(fav_count);
					productArray.get(position).setReply_count(evaluate);
					new_main_adapter.setAdapterdata(productArray);
					new_main_adapter.notifyDataSetChanged();
				}
			}
		}

	}
}
