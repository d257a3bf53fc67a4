/*
 * Home screen that lists circles in a pull-to-refresh list, with a banner carousel and a category
 * strip added as list headers. getHttpData posts a paged request built from pageIndex, category_id
 * and App_cache_secret. Replies arrive on httpHander, which stops the refresh and load-more
 * indicators and passes successful responses to homeResponeInit, which updates the headers and
 * replaces or extends the rows. An adapter callback stores circle_id and opens a popup; its
 * buttons post set_circle_top or set_circle_out through httpUpdate, and circleHander then reloads
 * the list. pageIndex is shared by all of these: it is reset to 1 before a fresh load, incremented
 * by each request and decremented when a request fails.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.NewMainItemAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.ProductBean;
import com.evronix.bbs.request.CircleChangeRequest;
import com.evronix.bbs.request.CircleRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.HomeMainResponse;
import com.evronix.bbs.response.data.HomeMainData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.CategoryIndicator;
import com.evronix.bbs.widget.LamaAdViewPage;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaViewFooter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

	private LaMaListView hostProcict;// 商品列表
	private PopupWindow popupWindow;
	/**
	 * Data from the latest successful reply; the category reselect listener reads its category
	 * list.
	 */
	private HomeMainData listData;
	private HomeMainResponse homeRespone;
	private LamaAdViewPage adPage;
	private List<ProductBean> productArray;
	NewMainItemAdapter new_main_adapter;
	/**
	 * Number of the next page to request. getHttpData post-increments it, so it is already 2 while
	 * the first page is loading.
	 */
	int pageIndex = 1;
	/**
	 * Taken from each successful reply and sent back with the next list request.
	 */
	private String App_cache_secret;
	private int Total_count = 0;// 列表的总数
	/**
	 * Set by the adapter callback just before the popup opens; httpUpdate sends it.
	 */
	private int circle_id;
	/**
	 * Stays 0 until a category is reselected, and is sent with every list request.
	 */
	private int category_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_fragment);
		hostProcict = (LaMaListView) findViewById(R.id.hostProcict_list);
		hostProcict.setVerticalScrollBarEnabled(false);
		// The image loader pauses during both scrolling and flinging, which are the two true
		// arguments.
		hostProcict
				.setOnScrollListener(new PauseOnScrollListener(imageLoader,
						true, true));
		// 通知有加载更多触发事件
		hostProcict.setXListViewListener(new LaMaListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Resetting to page 1 makes homeResponeInit replace the rows instead of appending
				// to them.
				pageIndex = 1;
				getHttpData(false);
			}

			@Override
			public void onLoadMore() {
				// Requests another page only while isMoreData is set; otherwise it just stops the
				// footer indicator.
				if (isMoreData) {
					getHttpData(false);
				} else {
					onLoad();
				}
			}

			@Override
			public void onShowTopView(int scroll) {

			}
		});
		// The footer's look-more action opens the circle list page in WebViewActivity.
		hostProcict
				.setOnLookMoreOnClickListener(new LaMaViewFooter.ILookMoreOnClickListener() {

					@Override
					public void onClick() {
						String url = HttpUtil
								.getHtml5Url("circle/list?showtitle=true");
						Intent intent = new Intent(HomeActivity.this,
								WebViewActivity.class);
						intent.putExtra("url", url);
						startActivity(intent);
					}
				});
		// The first load passes true, so the loading dialog is shown.
		getHttpData(true);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * 初始化弹出窗口
	 */
	private void initPopWindow() {

		// Inflates a new popup on each call, sized to the whole screen and centred over
		// activity_main. Background alpha 150 out of 255 lets the list show through. Its three
		// buttons are handled by onClick.
		View popView = LayoutInflater.from(mContext).inflate(
				R.layout.circle_top_popwindow, null);
		popView.getBackground().setAlpha(150);
		popupWindow = new PopupWindow(popView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		popView.findViewById(R.id.txt_top_circle).setOnClickListener(this);
		popView.findViewById(R.id.txt_out_circle).setOnClickListener(this);
		popView.findViewById(R.id.txt_window_finish).setOnClickListener(this);
		popupWindow.showAtLocation((View) this.findViewById(R.id.activity_main),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * Both circle actions reset pageIndex to 1 so the reload that circleHander triggers starts at
	 * the first page. Every button closes the popup.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_top_circle:
			pageIndex = 1;
			this.httpUpdate("set_circle_top");
			destroyPopwindow();
			break;
		case R.id.txt_out_circle:
			pageIndex = 1;
			this.httpUpdate("set_circle_out");
			destroyPopwindow();
			break;
		case R.id.txt_window_finish:
			destroyPopwindow();
			break;
		}
	}

	/**
	 * Sends the stored user_id (0 if none is stored) and token with circle_id. The reply goes to
	 * circleHander.
	 */
	private void httpUpdate(String method_name) {
		CircleChangeRequest request = new CircleChangeRequest();
		request.setUser_id(Util.getPreferenceLong(this, "user_id", 0L));
		request.setUser_token(Util.getPreferenceString(this, "user_token"));
		request.setCircle_id(circle_id);
		request.setMethod_name(method_name);
		HttpUtil.doPost(this, request.getTextParams(this), new HttpHandler(this,
				circleHander, request), "https://community.api.example/api/");

	}

	/**
	 * A nonzero code is reported through throwError and the list is left unchanged. Code 0 or a
	 * null response calls getHttpData(false), which reloads from the current pageIndex.
	 */
	@SuppressLint("HandlerLeak")
	public Handler circleHander = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!HomeActivity.this.isFinishing() && dialog != null
					&& dialog.isShowing())
				dialog.cancel();
			switch (msg.what) {
			case 1:
				// 成功访问网络，返回数据
				BaseResponse response = (BaseResponse) msg.obj;
				if (response != null && response.getCode() != 0) {
					HttpHandler.throwError(HomeActivity.this, new CustomHttpException(
							4,
							response.getMsg()));
					onHttpErroe();
				} else {
					getHttpData(false);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 消除popwindow
	 */
	private void destroyPopwindow() {
		// Dismisses only a popup that is showing, so calling it when none exists or it is already
		// closed does nothing.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Stops the banner pager through onFree and closes the popup before the superclass tears down
	 * the activity.
	 */
	@Override
	protected void onDestroy() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (adPage != null) {
			adPage.onFree();
		}
		destroyPopwindow();
		super.onDestroy();
	}

	/**
	 * The dialog is shown only when requested and not already showing, and no request is sent
	 * while the activity is finishing. page_no takes the current pageIndex before it advances; for
	 * example, pageIndex 1 sends page 1 and leaves 2.
	 */
	public void getHttpData(boolean showLoading) {
		if (showLoading) {
			if (null != dialog && !isFinishing() && !dialog.isShowing()) {
				dialog.show();
			}
		}
		if (!isFinishing()) {
			CircleRequest request = new CircleRequest();
			request.setUser_id(Util.getPreferenceLong(this, "user_id", 0L));
			request.setUser_token(Util.getPreferenceString(this,
					"user_token"));
			request.setPage_no(pageIndex++);
			request.setCategory_id(category_id);
			request.setApp_cache_secret(App_cache_secret);
			HttpUtil.doPost(this, request.getTextParams(this), new HttpHandler(
					this, httpHander, request), "https://community.api.example/api/");
		}
	}

	/**
	 * Copy of the banners most recently set on the pager; each reply is compared against it to
	 * decide whether to reload the carousel.
	 */
	ArrayList<ProductBean> arr = new ArrayList<ProductBean>();
	/**
	 * Gates onLoadMore. It is cleared when a page has no circles or no circle list, and set again
	 * when a first page arrives.
	 */
	boolean isMoreData = true;
	boolean isLoadData = false;

	/**
	 * Stops both indicators on every message. A nonzero code undoes the page advance; 311 shows a
	 * no-goods toast, other codes go through throwError, and 305 also logs the user out. Any what
	 * other than 1 also decrements pageIndex.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httpHander = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!HomeActivity.this.isFinishing() && dialog != null
					&& dialog.isShowing())
				dialog.cancel();
			onLoad();
			isLoadData = false;
			switch (msg.what) {
			case 1:
				// 成功访问网络，返回数据
				BaseResponse response = (BaseResponse) msg.obj;
				if (response != null && response.getCode() != 0) {
					pageIndex--;
					if (response.getCode() == 311) {
						ToastUtil.shortToast(HomeActivity.this,
								R.string.cart_no_goods);
					} else {
						HttpHandler.throwError(HomeActivity.this,
								new CustomHttpException(
										4,
										response.getMsg()));
					}
					if (response != null && response.getCode() == 305) {
						if (mApplication != null) {
							mApplication.loginOut();
						}
					}
				} else {
					if (response != null && response.getCode() != 0) {
						HttpHandler.throwError(HomeActivity.this,
								new CustomHttpException(
										4,
										response.getMsg()));
						onHttpErroe();
					} else {
						onHttpSuccess(response);
					}

				}
				break;
			default:
				pageIndex--;
				break;
			}
		}

	};

	private CategoryIndicator mTabIndicator;

	/**
	 * Reached with null when what is 1 but no object was attached, which shows a busy toast.
	 */
	private void onHttpSuccess(BaseResponse response) {
		if (response == null) {
			ToastUtil.shortToast(HomeActivity.this, "服务器忙");
		} else {
			homeResponeInit(response);
		}

	}

	private void onHttpErroe() {
	}

	/**
	 * Called on every list reply and whenever load-more finds no more data.
	 */
	private void onLoad() {
		hostProcict.stopRefresh();
		hostProcict.stopLoadMore("home");
	}

	/**
	 * 根据返回数据填充幻灯片、分类和列表
	 */
	private void homeResponeInit(BaseResponse respone) {
		// The cast assumes replies to the list request are HomeMainResponse. A nonzero code or
		// missing data shows a busy toast and leaves every view as it was.
		this.homeRespone = (HomeMainResponse) respone;
		if (null != homeRespone && homeRespone.getCode() == 0
				&& null != homeRespone.getData()) {
			listData = homeRespone.getData();
			if (listData != null) {
				Total_count = listData.getTotal_count();
			}
			App_cache_secret = homeRespone.getData().getApp_cache_secret();
			// 幻灯片需要判断网络数据的变化，如本地幻灯片的data是否与网络返回的data一致，以及需要清空数据。
			if (listData != null && listData.getBanner() != null
					&& listData.getBanner().size() > 0) {
				// 第一次进来初始化幻灯片
				if (adPage == null) {
					// The first reply with banners creates the pager once, adds it as a header,
					// records the banners in arr and starts the carousel.
					adPage = new LamaAdViewPage(HomeActivity.this);
					adPage.setActivity(HomeActivity.this);
					adPage.hideHDItem();
					hostProcict.addHeaderView(adPage);
					arr.addAll(listData.getBanner());
					// 第一次设置数据
					adPage.setViewData(listData.getBanner());
					adPage.startCarousel();
				}
				// 后面的幻灯片需要进行判断，是否相同，不相同就填充数据
				else {
					// With equal sizes, the banners are compared element by element with equals.
					// The first mismatch reloads the pager and replaces arr; if every element
					// matches, only the carousel is restarted.
					if (arr.size() == listData.getBanner().size()) {
						boolean flag = true;
						for (int i = 0; i < arr.size(); i++) {
							if (!arr.get(i).equals(
									listData.getBanner().get(i))) {
								// 设置新的数据
								adPage.setViewData(listData.getBanner());
								adPage.startCarousel();
								arr.clear();
								arr.addAll(listData.getBanner());
								flag = false;
								break;
							}
						}
						if (flag) {
							adPage.startCarousel();
						}
					} else {
						// 设置新的数据
						adPage.setViewData(listData.getBanner());
						adPage.startCarousel();
						adPage.startCarousel();
						arr.clear();
					}
				}
			}

			// 分类
			if (listData != null && listData.getCategory_list() != null
					&& listData.getCategory_list().size() > 0) {
				// The indicator header is added once, but its categories are reset on every reply.
				if (null == mTabIndicator) {
					mTabIndicator = new CategoryIndicator(HomeActivity.this);
					hostProcict.addHeaderView(mTabIndicator);
				}
				mTabIndicator.SetCategoryDatas(listData.getCategory_list());

				mTabIndicator.setCurrentCategory(0);
				mTabIndicator
						.setOnCategoryReselectedListener(new CategoryIndicator.OnCategoryReselectedListener() {
							@Override
							public void onCategoryReselected(int index) {
								// Switches category, reloads from page 1 and scrolls the list back
								// to the top.
								mTabIndicator.setCurrentCategory(index);
								category_id = listData.getCategory_list()
										.get(index).getCategory_id();
								pageIndex = 1;
								getHttpData(false);
								hostProcict.setSelection(0);
							}
						});

				// Re-selects the tab whose id matches category_id, so the strip keeps the chosen
				// category after a reload.
				for (int i = 0; i < listData.getCategory_list().size(); i++) {
					if (listData.getCategory_list().get(i).getCategory_id() == category_id) {
						mTabIndicator.setCurrentCategory(i);
						break;
					}
					mTabIndicator.setCurrentCategory(0);
				}

			}

			// 下面的循环列表就在此填充
			if (listData != null && listData.getCircle_list() != null) {
				if (listData.getCircle_list().size() <= 0) {
					isMoreData = false;
				}
				// pageIndex has already advanced when the reply arrives, so a value of at most 2
				// means this is page 1. For example, a refresh sets 1, the request sends 1 and
				// leaves 2, and here the old rows are cleared.
				if (pageIndex <= 2) {
					if (productArray != null) {
						productArray.clear();
					}
					isMoreData = true;
				}
				// 主列表
				if (productArray == null) {
					productArray = new ArrayList<ProductBean>();
				}
				productArray.addAll(listData.getCircle_list());
				// 第一次
				if (new_main_adapter == null) {
					new_main_adapter = new NewMainItemAdapter(
							HomeActivity.this);
					new_main_adapter
							.setHomeCallBack(new NewMainItemAdapter.HomeCallBack() {
								@Override
								public void showPopUpWindow(int id) {
									circle_id = id;
									initPopWindow();
								}
							});
					hostProcict.setAdapter(new_main_adapter);
				}
				// 填充adapter数据
				new_main_adapter.setAdapterdata(productArray);
				new_main_adapter.notifyDataSetChanged();
			} else {
				// A reply with no circle list stops paging and shows the look-more footer.
				isMoreData = false;
				hostProcict.setIsAllowShowLoadMore(true);
				hostProcict.showLookMore();
			}
		} else {
			ToastUtil.shortToast(HomeActivity.this, "服务器忙");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns true when it dismisses the popup; otherwise the key goes to the superclass.
		boolean isTrue = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				System.out.println("=====================homeactivity");
				isTrue = true;
			} else {
				isTrue = super.onKeyDown(keyCode, event);
			}
			break;
		}
		default:
			isTrue = super.onKeyDown(keyCode, event);
			break;
		}
		return isTrue;
	}

}
