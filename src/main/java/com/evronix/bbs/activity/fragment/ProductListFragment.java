/*
 * Shows a paged, pull-to-refresh list of goods that match a keyword, filled into a
 * FondGoodsAdapter. Each page is fetched by posting a type 6 search request for 20 items.
 * getHttpData sends page pageIndex and advances it; httpHander receives HttpHandler's result and
 * passes successful responses straight to homeResponeInit, while failures step pageIndex back.
 * Pull-down and setKeywords restart at page 1, and pull-up requests the next page until an empty
 * page clears isMoreData.
 */
package com.evronix.bbs.activity.fragment;

import android.app.Activity;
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
import com.evronix.bbs.adapter.FondGoodsAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.request.SearchClassfyRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.SearchClassfyResponse;
import com.evronix.bbs.response.data.SearchClassfyData;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.widget.LoadingDialog;
import com.evronix.bbs.widget.WidgetHttpLoadView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaViewFooter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends Fragment {
	private BaseActivity activity;
	protected WidgetHttpLoadView httpView;

	private LaMaListView hostProcict_list;
	ImageButton top_botton;
	private FondGoodsAdapter food_goods_adapter;
	private List<BaseBean> productArray;
	private FrameLayout fl_data_content;
	private LinearLayout ll_nodata_view;
	private int width;
	private int height;
	private LayoutInflater inflater;
	private LoadingDialog dialog;
	private Handler mHandler;
	/**
	 * Next page to request; it reads 2 while the first page is in flight or shown, because
	 * getHttpData increments it after putting it into the request.
	 */
	int pageIndex = 1;
	boolean isLoadData = false;
	boolean isMoreData = true;
	/**
	 * Only the first getHttpData call shows the loading dialog, because every call clears this at
	 * its end.
	 */
	private boolean isShowLoading = true;
	private SearchClassfyResponse homeRespone;
	private SearchClassfyData listData;
	private View mMainView;

	
	/**
	 * Starts empty, but onCreateView replaces it with the "keywords" argument before the first
	 * fetch in onActivityCreated.
	 */
	private String keywords  = "";

	private boolean isScroll = false;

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
	 * Reloads from page 1 with the new term; a non-empty first page replaces the current rows when
	 * it comes back.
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

						pageIndex = 1;

						ProductListFragment.this.getHttpData();
					}

					@Override
					public void onLoadMore() {
						// When the last page was empty, this only stops the footer's loading
						// state.
						if (isMoreData) {
							ProductListFragment.this.getHttpData();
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


		this.keywords =getArguments().getString("keywords");
		return mMainView;
	}




	/**
	 * Offline, it marks the status view as failed and stops the spinners without touching
	 * pageIndex. Online, it sends page_no equal to pageIndex and then increments it, e.g. a
	 * pull-up with pageIndex 2 sends page 2 and leaves 3.
	 */
	public void getHttpData() {

		if (HttpUtil.isNetworkAvailable(activity)) {
			if (dialog != null && !dialog.isShowing() && isShowLoading) {
				dialog.show();
				// Dismiss the loading dialog after 3 seconds at the latest
				httpHander.postDelayed(new Runnable() {

					@Override
					public void run() {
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
			request.setType(6);
			request.setKeywords(this.keywords);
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
	 * What -1 means the request failed and rolls pageIndex back; what 1 carries the
	 * SearchClassfyResponse in obj. The dialog is hidden first in every case.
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

					homeResponeInit(response);
					break;
			}

		}
	};

	/**
	 * Stops both the refresh and the load-more indicators; every result path calls it.
	 */
	private void onLoad() {
		hostProcict_list.stopRefresh();
		hostProcict_list.stopLoadMore("");
	}


	/**
	 * A null response, a non-zero code or missing data shows a busy toast and steps pageIndex
	 * back, so the same page is asked for again. Otherwise a non-empty list replaces the rows on
	 * the first page (pageIndex at most 2) and is appended on later pages. An empty list ends
	 * paging and, on the first page, shows the no-data view.
	 */
	private void homeResponeInit(BaseResponse respone) {
		homeRespone = (SearchClassfyResponse) respone;
		if (homeRespone != null && homeRespone.getCode() == 0
				&& homeRespone.getData() != null) {
			listData = homeRespone.getData();
			ll_nodata_view.setVisibility(View.GONE);
			fl_data_content.setVisibility(View.VISIBLE);
			if (listData != null && listData.getList() != null
					&& listData.getList().size() > 0) {
				// E.g. a pull-down sends page 1 and leaves pageIndex at 2, so earlier rows are
				// cleared before the new page is added.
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
				if (food_goods_adapter == null) {
					food_goods_adapter = new FondGoodsAdapter(activity);
					hostProcict_list.setAdapter(food_goods_adapter);
				}
				food_goods_adapter.getSearchContent(keywords);
				food_goods_adapter.setAdapterdata(productArray);
				food_goods_adapter.notifyDataSetChanged();

			} else {
				isMoreData = false;
				if (pageIndex == 1 || pageIndex == 2) {
					ll_nodata_view.setVisibility(View.VISIBLE);
					fl_data_content.setVisibility(View.GONE);
				}
			}
			onLoad();
		} else {
			ToastUtil.shortToast(activity, "服务器忙");
			// E.g. a failed page 3 request leaves pageIndex at 3 again, so the next pull-up asks
			// for page 3.
			pageIndex--;
			onLoad();
		}

	}




	/**
	 * Fetches the next page with the current keywords; it does not reset pageIndex.
	 */
	public void refleshData() {
		this.getHttpData();
	}
}
