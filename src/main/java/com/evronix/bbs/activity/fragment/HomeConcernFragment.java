/*
 * Shows a paginated, pull-to-refresh list of posts fetched from the server with type-2 home
 * requests, topped by a header card for a recommended user profile. getHttpData posts the current
 * page and advances pageIndex. httpHander receives the reply and passes a successful one to
 * homeResponeInit, which replaces or extends productArray and pushes it into HomeMainAdapter. A
 * broadcast on MAIN_ACTION either reloads from page one or patches the counts of one item, and
 * follow or like replies update the single row held in adapter_position. onAttach must run before
 * onCreate, because registering the receiver uses the stored activity.
 */
package com.evronix.bbs.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;
import com.evronix.bbs.activity.CommunityActivity;
import com.evronix.bbs.activity.HomePageActivity;
import com.evronix.bbs.activity.LoginActivity;
import com.evronix.bbs.activity.SearchclassifyActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.adapter.HomeMainAdapter;
import com.evronix.bbs.adapter.RecomCircleAdapter;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.manager.UmengShareManger;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.model.ProductBean;
import com.evronix.bbs.request.CirCleSupportRequest;
import com.evronix.bbs.request.HomeMainRequest;
import com.evronix.bbs.request.UserConcernRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.CirCleSupportResponse;
import com.evronix.bbs.response.HomeMainResponse;
import com.evronix.bbs.response.UserConcernResponse;
import com.evronix.bbs.response.data.CirCleSupportResponseData;
import com.evronix.bbs.response.data.HomeMainData;
import com.evronix.bbs.response.data.UserConcernData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.widget.WidgetHttpLoadView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HomeConcernFragment extends BaseFragment implements
		OnClickListener {

	private static final String TAG = "HomeConcernFragment";

	protected WidgetHttpLoadView httpView;

	/**
	 * Most recent feed reply handled by homeResponeInit; its data is copied into listData.
	 */
	private HomeMainResponse homeRespone;

	// 数据集
	private HomeMainData listData;

	/**
	 * Page number of the next request, not of the data shown: getHttpData sends it and then
	 * increments it, so after page 1 is requested it holds 2. That is why reply handling treats
	 * pageIndex <= 2 as the first page, and why failures decrement it.
	 */
	int pageIndex = 1;

	// 加载的数据集合
	private List<BaseBean> productArray;

	/**
	 * Host cast to BaseActivity in onAttach; its dialog, toast, imageLoader and httpView are used
	 * throughout, so these methods assume it is set.
	 */
	private BaseActivity activity;

	// 布局文件
	private View mMainView;

	// 主页ListView控件对象
	private LaMaListView hostProcict;
	
	/**
	 * Empty-result header, created lazily for an empty first page and removed and nulled again
	 * once a first page with posts arrives.
	 */
	private View ll_nodataView;

	HomeMainAdapter adapter;

	RecomCircleAdapter recomCircleAdapter;

	// 屏幕宽度
	int width;

	// 屏幕高度
	int height;

	ImageView img_avatar;

	private LinearLayout click_skip_usercenter;

	private RelativeLayout rl_click_community;

	/**
	 * 一键置顶的整体小布局
	 */
	private LinearLayout llayout_top_sort;

	/**
	 * Profile header, inflated and added to the list once, on the first successful reply; later
	 * replies reuse it.
	 */
	View concern_in_recom_top;
	
	LinearLayout ll_recom_hint_view;
	
	LinearLayout ll_circle_hint;

	/**
	 * Cleared whenever a feed reply arrives.
	 */
	boolean isLoadData = false;

	// 分享组件
	private UmengShareManger umengShareManger;

	/**
	 * 是否还有下页
	 */
	boolean isMoreData = true;

	ImageView img_nodata_hint;
	
	TextView txt_nodata_hint;

	/**
	 * Overlay built by initPopWindow and dismissed by destroyPopwindow before any of its buttons
	 * acts.
	 */
	private PopupWindow popupWindow;

	private int posttype;

	/**
	 * Sent as the follow id when the popup's follow button is pressed.
	 */
	private int postId;

	/**
	 * * 广播接收
	 */
	private ReceiveBroadCast receiveBroadCast;
	
	/**
	 * Action this fragment listens for, also passed to HomeMainAdapter, so changes made elsewhere
	 * can reach this list.
	 */
	private final String MAIN_ACTION = "action_main_update_concern";

	/**
	 * Stores the host and its shared load view before the base class runs; the cast throws
	 * ClassCastException if the host is not a BaseActivity.
	 */
	@Override
	public void onAttach(Activity activity) {
		if (null != activity) {
			this.activity = (BaseActivity) activity;
			httpView = this.activity.httpView;
		}
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// First load, once the activity exists; setUserVisibleHint may also start a load while
		// listData is still null.
		getHttpData();
	}

	/**
	 * Ends both the pull-to-refresh and load-more indicators; called after every reply, success or
	 * failure, and when no request is sent.
	 */
	private void onLoad() {
		hostProcict.stopRefresh();
		hostProcict.stopLoadMore("");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resets paging so a recreated fragment starts from the first page.
		pageIndex = 1;
		receiveBroadCast = new ReceiveBroadCast();
		// 注册广播接收者，动态接收发的广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(MAIN_ACTION);
		// Relies on the activity stored in onAttach; onDestroy unregisters this receiver.
		activity.registerReceiver(receiveBroadCast, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mMainView = inflater.inflate(R.layout.activity_new_main, null);

		llayout_top_sort = (LinearLayout) mMainView
				.findViewById(R.id.llayout_top_sort);

		// 主要是以一键置顶按钮
		ImageButton top_botton = (ImageButton) mMainView.findViewById(R.id.top_botton);

		top_botton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Jumps back to the first row and hides the floating button until the user scrolls
				// down again.
				hostProcict.setSelection(0);
				llayout_top_sort.setVisibility(View.GONE);
			}
		});

		// 获取屏幕的宽和高
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;

		// 设置主页面的listView对象及其对应的监听器
		hostProcict = (LaMaListView) mMainView
				.findViewById(R.id.hostProcict_list);

		hostProcict.setOnScrollListener(new OnScrollListener() {

			// Latest first visible row from onScroll, read when scrolling stops.
			int firstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView arg0, int scrollState) {
				switch (scrollState) {

				case OnScrollListener.SCROLL_STATE_IDLE:

					// The button shows only when scrolling stops with more than three rows above:
					// first visible item 4 shows it, 3 hides it. Header views count as rows in
					// this index.
					if (firstVisibleItem > 3) {
						llayout_top_sort.setVisibility(View.VISIBLE);
					} else {
						llayout_top_sort.setVisibility(View.GONE);
					}
					break;
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

					break;

				case OnScrollListener.SCROLL_STATE_FLING:

					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				this.firstVisibleItem = firstVisibleItem;
			}
		});

		hostProcict.setXListViewListener(new IXListViewListener() {

			@Override
			public void onShowTopView(int mHeight) {

			}

			@Override
			public void onRefresh() {
				// Pull-down refresh restarts paging, so the reply replaces the list instead of
				// extending it.
				pageIndex = 1;
				getHttpData();
			}

			@Override
			public void onLoadMore() {
				// Once a page came back empty, no request is sent; the footer is simply stopped.
				if (!isMoreData) {
					onLoad();
				} else {
					getHttpData();
				}
			}
		});
		hostProcict.setSearchOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(activity,
						SearchclassifyActivity.class);
				// Opens search with type 2, the same type number the feed request uses.
				intent.putExtra("type", 2);
				startActivity(intent);
			}
		});

		return mMainView;
	}

	private void onHttpSuccess(BaseResponse response) {
		// A null reply only shows a busy toast; httpHander has already stopped the indicators.
		if (null == response) {
			activity.toast.shortToast("服务器忙");
		} else {
			onLoad();
			homeResponeInit(response);
		}
	}

	/**
	 * 主页面的数据处理
	 */
	private void homeResponeInit(BaseResponse respone) {
		// Cast assumes the reply came from a HomeMainRequest, so it is a HomeMainResponse.
		homeRespone = (HomeMainResponse) respone;

		// A non-zero code or missing data falls through to the busy toast at the end, leaving the
		// current list untouched.
		if (homeRespone.getCode() == 0 && homeRespone.getData() != null) {
			listData = homeRespone.getData();
			// 设置消息提示
			((HomePageActivity) activity).setNewsTitle(listData
					.getTotal_notice_message());

			// Header added once; adding it on every page would stack duplicate profile cards.
			if (concern_in_recom_top == null) {
				concern_in_recom_top = LayoutInflater.from(activity).inflate(
						R.layout.concern_in_recom_top, null);
				hostProcict.addHeaderView(concern_in_recom_top);
			}

			ll_recom_hint_view = (LinearLayout) concern_in_recom_top.findViewById(R.id.ll_recom_hint_view);
			
			ll_circle_hint = (LinearLayout) concern_in_recom_top.findViewById(R.id.ll_circle_hint);

			click_skip_usercenter = (LinearLayout) concern_in_recom_top
					.findViewById(R.id.ll_user_profile);

			click_skip_usercenter.setBackgroundColor(Color.parseColor("#fafafa"));

			click_skip_usercenter.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
					Intent intent = new Intent(activity,
							WebViewActivity.class);
					
					// URL read at click time from listData, so it follows the latest reply.
					intent.putExtra("url", listData
							.getOffer_user_profile()
							.getUser_index_url());
					
					startActivity(intent);
				}
			});

			rl_click_community = (RelativeLayout) concern_in_recom_top
					.findViewById(R.id.rl_click_community);

			rl_click_community.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					CommunityActivity.launch(activity, "get_all_offer_user", 0);

				}
			});

			ImageView img_avatar = (ImageView) concern_in_recom_top
					.findViewById(R.id.img_avatar);

			TextView txt_nickname = (TextView) concern_in_recom_top
					.findViewById(R.id.txt_nickname);

			LinearLayout ll_nick_level = (LinearLayout) concern_in_recom_top
					.findViewById(R.id.ll_nick_level);

			LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Top margin scaled from a 1280-pixel-high design, e.g. 20 on a 1920-pixel screen
			// gives 30.
			ll_params.setMargins(0, getDengBiHeight(20), 0, 0);
			ll_nick_level.setLayoutParams(ll_params);

			ImageView img_level = (ImageView) concern_in_recom_top
					.findViewById(R.id.img_level);

			TextView txt_infor = (TextView) concern_in_recom_top
					.findViewById(R.id.txt_baby_birthday);
			// Unit 0 is pixels; the size scales with screen height over 1280, e.g. 20 * 1920 /
			// 1280 = 30 px.
			txt_infor.setTextSize(0, 20 * (float) (height / 1280f));

			((ImageButton) concern_in_recom_top
					.findViewById(R.id.imgbtn_interest))
					.setVisibility(View.GONE);

			// listData is already non-null here; the branch depends on the profile, whose absence
			// hides both header rows.
			if (listData != null && listData.getOffer_user_profile() != null) {

				((BaseActivity) activity).imageLoader.displayImage(listData
						.getOffer_user_profile().getAvatar_image_url(),
						img_avatar);

				// 根据比例来设置头像的布局
				LinearLayout.LayoutParams logo_params = new LinearLayout.LayoutParams(
						getDengBiWidth(66), getDengBiHeight(66));
				// On a 1080 x 1920 screen the 66 design size becomes a 99 x 99 avatar, with
				// margins 30, 36, 24 and 36.
				logo_params.setMargins(getDengBiWidth(20), getDengBiHeight(24),
						getDengBiWidth(16), getDengBiHeight(24));
				img_avatar.setLayoutParams(logo_params);

				txt_nickname
						.setText(listData.getOffer_user_profile().getNickname());
				txt_nickname
						.setTextSize(0, 22 * (float) (height / 1280f));

				((BaseActivity) activity).imageLoader.displayImage(listData
						.getOffer_user_profile().getLevel(), img_level);

				click_skip_usercenter.setVisibility(View.VISIBLE);

				rl_click_community.setVisibility(View.VISIBLE);

				// Shows the profile's info text, falling back to the baby birthday when info is
				// null.
				if (listData.getOffer_user_profile().getInfor() != null) {
					txt_infor.setText(listData.getOffer_user_profile()
							.getInfor());
				} else {
					txt_infor.setText(listData.getOffer_user_profile()
							.getBaby_birthday_at());
				}

			} else {
				click_skip_usercenter.setVisibility(View.GONE);

				rl_click_community.setVisibility(View.GONE);

			}

			// 对于列表数据的处理
			if (listData != null && listData.getPost_list() != null) {
				
				// Recommendation and circle hints are hidden whenever a post list is present, even
				// an empty one.
				if(ll_recom_hint_view!=null){
					ll_recom_hint_view.setVisibility(View.GONE);
				}
				
				if(ll_circle_hint!=null){
					ll_circle_hint.setVisibility(View.GONE);
				}
				
				// An empty page stops further load-more requests; on the first page the flag is
				// set back to true below.
				if (listData.getPost_list().size() <= 0) {

					isMoreData = false;

					// pageIndex <= 2 means page 1 was the request just answered.
					if (pageIndex <= 2) {
						// 如果是第一页和加载第一页则显示无数据提示
						if (null == ll_nodataView) {
							ll_nodataView = LayoutInflater.from(activity).inflate(
									R.layout.activity_nodata_view, null);
							img_nodata_hint = (ImageView) ll_nodataView.
									findViewById(R.id.img_nodata_hint);
							txt_nodata_hint = (TextView) ll_nodataView.
									findViewById(R.id.txt_nodata_hint);
							hostProcict.addHeaderView(ll_nodataView);
						}
						img_nodata_hint.setImageResource(R.drawable.icon_noconnect);
						txt_nodata_hint.setText(getResources().getString(R.string.noconnect_title));
					}
				} else {
					// A first page with posts removes the empty hint so it does not sit above the
					// new list.
					if (pageIndex <= 2 && null != ll_nodataView) {
						hostProcict.removeHeaderView(ll_nodataView);
						ll_nodataView = null;
					}
				}

				// First page replaces the list: old items are cleared before the new ones are
				// appended.
				if (pageIndex <= 2) {
					if (productArray != null) {
						productArray.clear();
					}
					isMoreData = true;
				}
				if (productArray == null) {
					productArray = new ArrayList<BaseBean>();
				}


				// Later pages append, so productArray holds every page loaded since the last
				// first-page reply.
				productArray.addAll(listData.getPost_list());

				// Adapter created and bound once; later replies only swap its data.
				if (adapter == null) {
					// 初始化adapter
					adapter = new HomeMainAdapter(activity,MAIN_ACTION);
					adapter.setHomeCallBack(new HomeMainAdapter.HomeCallBack() {
						
						@Override
						public void showPopUpWindow(int position, int follow_id,
								int postid, String report_url, int post_type,
								int collection_id, int concern_id) {
						}
						
						@Override
						public void add_concern_follow(int follow_id, int position,
								String method_name) {
							// Remembers the row that asked; handlerConcern updates whatever row
							// this holds when the reply arrives.
							adapter_position = position;
							HttpPostConcern(follow_id, method_name);
						}
					});
					hostProcict.setAdapter(adapter);
				}

				adapter.setAdapterdata(productArray);
				adapter.notifyDataSetChanged();

			} else {
				isMoreData = false;
			}

			onLoad();

		} else {
			activity.toast.shortToast("服务器忙");
		}
	}

	private void onHttpErroe() {
		activity.toast.shortToast("服务器忙");
	}

	public void getHttpData() {

		// Without a network no request is sent: the shared load view shows status 2 and the
		// indicators stop, with pageIndex unchanged.
		if (HttpUtil.isNetworkAvailable(activity)) {
			if (activity != null && !activity.isFinishing()) {
				// Shows the host's progress dialog only when it exists; httpHander cancels it.
				if (((BaseActivity) activity).dialog == null) {
				} else {
					((BaseActivity) activity).dialog.show();
				}
				HomeMainRequest request = new HomeMainRequest();
				// 设置当前页码
				request.setPage_no(pageIndex++);
				request.setType(2);
				// The reply comes back to httpHander through HttpHandler, with what -1 for failure
				// and 1 for a response.
				HttpUtil
						.doPost(activity, request.getTextParams(activity),
								new HttpHandler(activity, httpHander, request));
			}
		} else {
			// 加载失败后的缺省页面
			if (httpView != null) {
				httpView.setStatus(2);
			}

			onLoad();
		}
	}

	/**
	 * Built without a looper argument, so it runs on the looper of the thread that constructs the
	 * fragment.
	 */
	public Handler httpHander = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (activity != null && ((BaseActivity) activity).dialog != null
					&& ((BaseActivity) activity).dialog.isShowing()) {
				((BaseActivity) activity).dialog.cancel();
			}
			// Stops the indicators for every outcome, including those that return early below.
			onLoad();
			isLoadData = false;
			switch (msg.what) {
			case -1:
				if (httpView != null) {
					httpView.setStatus(2);
				}
				// Failure undoes the increment from getHttpData, so the next try asks for the same
				// page.
				pageIndex--;
				break;
			case 1:

				if (httpView != null) {
					httpView.setStatus(0);
				}

				BaseResponse response = (BaseResponse) msg.obj;

				// Server error: 311 shows a no-goods toast, others go through
				// HttpHandler.throwError, and 305 also logs the user out; the page increment is
				// undone before returning.
				if (response != null && response.getCode() != 0) {

					if (response.getCode() == 311) {
						activity.toast.shortToast(R.string.cart_no_goods);
					} else {
						HttpHandler.throwError(activity,
								new CustomHttpException(4, response
										.getMsg()));
					}

					if (response.getCode() == 305) {
						activity.mApplication.loginOut();
					}
					pageIndex--;
					return;
				}

				if (response.getCode() != 0) {
					HttpHandler.throwError(activity, new CustomHttpException(
							4, response.getMsg()));
					HomeConcernFragment.this.onHttpErroe();
				} else {
					HomeConcernFragment.this.onHttpSuccess(response);
				}
				break;
			}
		}
	};

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Loads when the tab becomes visible and no data has arrived yet; once listData is set,
		// returning to the tab does not reload.
		if (isVisibleToUser && listData == null) {
			getHttpData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 初始化弹出框
	 */
	private void initPopWindow(String txt_post_type) {
		View popView = LayoutInflater.from(activity).inflate(
				R.layout.circle_top_popwindow, null);
		// Background alpha 150 out of 255, so the screen behind shows through.
		popView.getBackground().setAlpha(150);
		popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		TextView txt_focus_subscriber = (TextView) popView
				.findViewById(R.id.txt_top_circle);
		txt_focus_subscriber.setText(txt_post_type);
		txt_focus_subscriber.setOnClickListener(this);
		popView.findViewById(R.id.txt_out_circle).setOnClickListener(this);
		popView.findViewById(R.id.txt_window_finish).setOnClickListener(this);
		// Centered in the window and anchored to the host's img_home_edit view, so the host layout
		// must contain that id.
		popupWindow.showAtLocation((View) activity.findViewById(R.id.img_home_edit),
				Gravity.CENTER, 0, 0);
	}

	@Override
	public void onDestroy() {

		if (adapter != null) {
			adapter.cleanAnimImageList();
		}

		// Cancels and clears the host's shared dialog so it does not outlive this fragment.
		if (((BaseActivity) activity).dialog != null
				&& ((BaseActivity) activity).dialog.isShowing()) {
			((BaseActivity) activity).dialog.cancel();
			((BaseActivity) activity).dialog = null;
		}

		if (adapter != null) {
			adapter.cleanAnimImageList();
		}

		if (receiveBroadCast != null) {
			// Pairs with the registration in onCreate.
			activity.unregisterReceiver(receiveBroadCast);
		}

		super.onDestroy();
	}

	/**
	 * An intent with a non-null delete extra reloads from page 1; otherwise its extras patch the
	 * support and reply counts of one loaded item.
	 */
	public class ReceiveBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String isDelete = intent.getStringExtra("delete");

			if (isDelete != null) {
				pageIndex = 1;
				getHttpData();
			} else {
				// A missing position defaults to 0, the first item; the position must lie within
				// productArray.
				int position = intent.getIntExtra("position", 0);
				int fav_count = intent.getIntExtra("prase_num", 0);
				int evaluate = intent.getIntExtra("comment_num", 0);
				/**
				 * 判断适配器是否为空，避免空指针
				 */
				if (adapter != null) {
					((BaseBean) productArray.get(position))
							.setSupport_count(fav_count);

					((BaseBean) productArray.get(position))
							.setReply_count(evaluate);
					adapter.setAdapterdata(productArray);
					adapter.notifyDataSetChanged();
				}
			}

		}

	}

	/**
	 * 设置宽度进行等比放大屏幕
	 */
	public int getDengBiWidth(int viewWidth) {
		// Scales a size from a 720-pixel-wide design, e.g. 66 on a 1080-wide screen gives 1080 *
		// 66 / 720 = 99; multiplying first keeps integer truncation to the final step.
		return width * viewWidth / 720;
	}

	/**
	 * 设置高度进行等比放大屏幕
	 */
	public int getDengBiHeight(int viewHeight) {
		// Same scaling against a 1280-pixel height, e.g. 24 on 1920 gives 36.
		return height * viewHeight / 1280;
	}

	/**
	 * Row index set by the adapter's follow callback and read by handlerConcern and
	 * handlerSupport.
	 */
	private int adapter_position;

	private Handler handlerConcern = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {

			// Hides the dialog instead of cancelling it.
			if (((BaseActivity) activity).dialog != null
					&& ((BaseActivity) activity).dialog.isShowing()) {
				((BaseActivity) activity).dialog.hide();
			}
			switch (msg.what) {
			case -1:
				if (httpView != null) {
					httpView.setStatus(2);
				}
				onLoad();
				break;
			case 1:

				if (httpView != null) {
					httpView.setStatus(0);
				}

				// Cast assumes the reply came from a UserConcernRequest.
				UserConcernResponse response = (UserConcernResponse) msg.obj;
				UserConcernData data = response.getData();

				if (response.getCode() != 0) {
					HttpHandler.throwError(activity, new CustomHttpException(4,
							response.getMsg()));
					// 305 logs out and opens the login screen with request code 10001.
					if (response.getCode() == 305) {
						BbsApplication.getInstance().loginOut();
						// 跳转到登录页面
						startActivityForResult(new Intent(activity,
								LoginActivity.class), 10001);
					}
					return;
				}

				if (data != null) {
					int is_concern = data.getIs_concern();
					// Updates the row only while adapter_position is inside the adapter's list;
					// index 5 with 5 items is skipped.
					if (adapter != null && adapter.getAdaterData() != null
							&& adapter.getAdaterData().size() > adapter_position) {
						ProductBean speciaBean = (ProductBean) adapter
								.getAdaterData().get(adapter_position);
						speciaBean.setIs_concern(is_concern);

						adapter.notifyDataSetChanged();
					}
				}

				break;
			}
		}
	};

	/**
	 * 请求关注达人网络接口
	 */
	private void HttpPostConcern(int follow_id, String method_name) {
		UserConcernRequest concernRequest = new UserConcernRequest();
		concernRequest.setFollow_id(follow_id);
		// method_name selects the server action, e.g. set_follow_in from the popup.
		concernRequest.setMethodName(method_name);

		HttpUtil.doPost(activity, concernRequest.getTextParams(activity),
				new HttpHandler(activity, handlerConcern, concernRequest));
	}

	private Handler handlerSupport = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {

			CirCleSupportResponse response = (CirCleSupportResponse) msg.obj;

			// A null reply or missing data returns without any message.
			if (null == response || response.getData() == null) {
				return;
			}

			CirCleSupportResponseData data = response.getData();
			if (null == data) {
				HttpHandler.throwError(activity, new CustomHttpException(1,
						response.getMsg()));
				return;
			}

			if (response.getCode() != 0) {
				HttpHandler.throwError(activity, new CustomHttpException(4,
						response.getMsg()));
				// Same logout and login redirect as the follow handler.
				if (response.getCode() == 305) {
					BbsApplication.getInstance().loginOut();
					// 跳转到登录页面
					startActivityForResult(new Intent(activity,
							LoginActivity.class), 10001);
				}
			} else {
				// Copies the new like state and count into the row at adapter_position, if it is
				// still in range.
				if (adapter != null && adapter.getAdaterData() != null
						&& adapter.getAdaterData().size() > adapter_position) {
					ProductBean speciaBean = (ProductBean) adapter
							.getAdaterData().get(adapter_position);
					speciaBean.setIs_support(data.getIs_support());
					speciaBean.setSupport_count(data.getSupport_count());

					adapter.notifyDataSetChanged();
				}
			}
		}
	};

	/**
	 * 请求点赞网络接口
	 */
	private void HttpPostSupport(int post_id) {
		CirCleSupportRequest supportRequest = new CirCleSupportRequest();
		supportRequest.setPost_id(post_id);

		HttpUtil.doPost(activity, supportRequest.getTextParams(activity),
				new HttpHandler(activity, handlerSupport, supportRequest));
	}

	/**
	 * 获取分享组件
	 */
	public UmengShareManger getShareManger() {

		// Prefers the adapter's share manager, falling back to the last one cached, which is null
		// until an adapter exists.
		if (adapter != null) {
			umengShareManger = adapter.getUmengShareManger();
		}
		return umengShareManger;
	}

	@Override
	public void refleshData() {
		getHttpData();
	}

	@Override
	public void onClick(View arg0) {
		// Popup dismissed before acting on any of its buttons.
		destroyPopwindow();
		switch (arg0.getId()) {
		case R.id.txt_top_circle:
			// Either branch sends a set_follow_in request for postId.
			if (posttype != 4) {
				HttpPostConcern(postId, "set_follow_in");
			} else {
				HttpPostConcern(postId, "set_follow_in");
			}
			break;
		case R.id.txt_out_circle:

			break;

		case R.id.txt_window_finish:

			break;
		}
	}

	private void destroyPopwindow() {
		// Does nothing when no popup exists or it is already hidden.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
