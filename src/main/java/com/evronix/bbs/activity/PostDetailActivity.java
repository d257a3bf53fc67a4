/*
 * Shows one forum post with its author, images, supporter avatars and paged comments, and lets the
 * user comment, reply, support, collect, follow, report, share and delete. onCreate reads the post
 * id from the intent, and initView wires the views and calls initData. initData posts a detail
 * request whose reply reaches httpHander and loadData, then always posts a comment-page request
 * whose reply reaches httpHandercomment and loadCommentData. Paging state is shared through
 * pageIndex, isNoMoreData, orderby and post_type, and refresh paths set it back to the first page
 * before reloading. Each user action posts through HttpUtil.doPost with an HttpHandler bound to
 * its own Handler, which closes the waiting dialog and updates the views; onDestroy broadcasts the
 * final counts when a receiver_type was given.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.CommentAdapter;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.dataanalysis.DataAnalysis;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.manager.UmengShareManger;
import com.evronix.bbs.model.PostCommentModel;
import com.evronix.bbs.request.CollectRequest;
import com.evronix.bbs.request.PostDetailRequest;
import com.evronix.bbs.request.PostRequest;
import com.evronix.bbs.request.ReportRequest;
import com.evronix.bbs.request.SuportRequest;
import com.evronix.bbs.response.CollectResponse;
import com.evronix.bbs.response.PostDetailResponse;
import com.evronix.bbs.response.PostResponse;
import com.evronix.bbs.response.SuportResponse;
import com.evronix.bbs.response.data.RedPackageResponseData;
import com.evronix.bbs.util.CacheUtils;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ImageLoadingUtil;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.BottomScrollView;
import com.evronix.bbs.widget.CircleImageView;
import com.evronix.bbs.widget.CustomPopupMenu;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.KeyboardListenRelativeLayouts;
import com.evronix.bbs.widget.NestGridView;
import com.evronix.bbs.widget.NestListViewNew;
import com.evronix.bbs.widget.NineGridView;
import com.evronix.bbs.widget.PromptDialog;
import com.evronix.bbs.widget.PullToRefreshView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */
public class PostDetailActivity extends BaseActivity implements View.OnClickListener {

	public static final int REQUEST_CODE = 100;
	public static final int SPECIAL_REQUEST_CODE = 0;

	private EditText post_comment_edit;
	private ImageView post_user_building;
	private ImageView post_user_img,post_user_vip;
	private TextView post_user_name, post_user_from, post_address, post_date,
			post_collect,post_riqi;
	private TextView post_title;
	private TextView post_content,post_user_age;
	private NestListViewNew commentlist;
	private CommentAdapter adapter;
	private LinearLayout post_li,image_li,button_li;
	private TextView post_dianzan, post_comments, comment_sort;
	private LinearLayout p_detail,li_include,scroll_li,scroll_lis;
	private NineGridView post_detail_nine_view;
	private BottomScrollView detail_scroll;

	/**
	 * Opens the screen with only a post id, so receiver_type stays null; scrollByPositionIndex and
	 * broadcast then do nothing.
	 */
	public static void launch(Context activity, int post_id) {
		Intent intent = new Intent(activity, PostDetailActivity.class);
		intent.putExtra("post_id", post_id);
		activity.startActivity(intent);
	}

	/**
	 * Variant for list screens: position is echoed back in the broadcast so the caller can update
	 * that row, receiver_type is the broadcast action sent from onDestroy, position_index 1
	 * scrolls to the comment block after loading, and -100 hides the circle link.
	 */
	public static void launch(Context activity, int post_id, int position,
			String receiver_type, int position_index) {
		Intent intent = new Intent(activity, PostDetailActivity.class);
		intent.putExtra("post_id", post_id);
		intent.putExtra("position", position);
		intent.putExtra("receiver_type", receiver_type);
		intent.putExtra("position_index", position_index);
		activity.startActivity(intent);
	}

	private TextView title_bar,post_user_nickname;
	/**
	 * Prefix of the CacheUtils key that holds this post's comment total; the full key is p_key +
	 * post_id, for example "post_detail_42" for post 42.
	 */
	public String p_key = "post_detail_";
	/**
	 * Comments per page; calTotal divides the server's total by this value to find the last page.
	 */
	private int pageSize = 20;// 定义每页要显示的条目数
	private ImageView title_img, zan_img, share_img, cicrle_user_read,
			post_user_medal;

	private RelativeLayout circle_re;
	private LinearLayout praise_img_li, xunzhang_li;

	/**
	 * Page number of the next comment request; initCommentData resets it to 1 and
	 * httpHandercomment adds 1 after each successful page, so after the first page it reads 2.
	 */
	private int pageIndex = 1; // 当前所在页数
	private boolean isShow = false; // 判断软键盘状态

	private long lastClickTime = 0;
	private PullToRefreshView pullToRefresh;

	/**
	 * Set by calTotal once pageIndex has moved past the last page; the footer refresh then shows a
	 * toast instead of sending a request, and commentHander only appends a new comment locally
	 * while it is true.
	 */
	boolean isNoMoreData = false; // 是否加载完毕

	private EditText keyword;
	private KeyboardListenRelativeLayouts keyboard;

	private NestGridView img_grid;

	private ImageView send;
	private PostDetailActivity instance;

	/**
	 * Hint restored on the comment box whenever the reply target is dropped.
	 */
	private String c_str = "添加一条评论";

	private boolean isCollect = false;

	int _a = 0, _b = 0;

	private boolean isload = false;// 是否正在加载

	private TextView comment_num_text;

	private WebView web_content;

	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();

	private List<String> img = new ArrayList<String>();

	private ImageLoader imageLoader;

	private Dialog mEvaluteDialog;

	private List<PostCommentModel> list;

	/**
	 * circle_id comes from the detail response and is sent with new comments and used to open the
	 * circle list; post_id is the intent extra, 0 when missing.
	 */
	private int post_id = 0, circle_id = 0,para_id=0,user_id=0;

	/**
	 * Sort order sent with both detail and comment requests, either "asc" or "desc"; comment_sort
	 * toggles it, and commentHander appends a new comment locally only for "asc" and reloads for
	 * "desc".
	 */
	private String orderby = "asc";

	/**
	 * issort mirrors the sort button label; isfollow is flipped in follow() before the server
	 * answers; isdel comes from the post's is_delete flag and switches the post menus to their
	 * delete-only form.
	 */
	private boolean issort = false, isfollow = false, isdel;

	private long follow_id = 0;

	private int position = 0, position_index = 0;

	private String url, nick_name = "";

	private LinearLayout comment_yes;

	/**
	 * w is the screen width in pixels, read once when the activity is constructed and used to
	 * count how many supporter avatars fit on one row.
	 */
	private int prase_num = 0, comment_num = 0, w = SettingUtil
			.getDisplaywidthPixels();

	private TextView no_comment, post_share, post_comment;

	private ImageView post_love;

	private TextView tiezi_title;

	private String receiver_type;

	private PostDetailResponse response;

	private TextView post_jubao;

	private int is_support=0;
	/**
	 * Menu labels for the long-press menus; the listener's index2 is the position in the array
	 * shown: items for the post, items1 for the user's own comment, items2 for other comments, and
	 * items3 when the post has isdel set.
	 */
	String[] items = { "收藏", "复制", "举报" };
	String[] items1 = { "复制", "删除", "举报" };
	String[] items2 = { "复制", "举报" };
	String[] items3 = { "删除" };
	/**
	 * Filter sent as the request type: while it is 0 the menu offers the poster-only view, while
	 * it is 1 it offers all; both popup menus switch between these two values.
	 */
	private int post_type = 0;
	/**
	 * is_concern, is_collection, view_count and is_support hold the numeric values that
	 * broadcast() reports back to the opening screen.
	 */
	private int is_concern = 0;
	private int is_collection = 0;
	private int post_type_id = 0;
	private int view_count = 0;
	private TextView post_tip;

	/**
	 * Receives the post detail reply. -1 ends both refresh animations and puts httpView in status
	 * 2, the same status initData sets when offline. On success the response is kept in the field,
	 * because sharing, copying and reporting read it later; a non-zero code shows "post does not
	 * exist" and closes the screen.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httpHander = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case -1:
				try {
					pullToRefresh.onHeaderRefreshComplete();
					pullToRefresh.onFooterRefreshComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (httpView != null) {
					httpView.setStatus(2);
				}
				break;
			case 1:
				if (httpView != null) {
					httpView.setStatus(0);
				}
				response = (PostDetailResponse) msg.obj;
				if (response != null && response.getCode() == 0) {
					loadData(response);
				} else {
					UtilToast.show(mContext, "该帖子不存在！");
					finish();
				}
			}
		};
	};
	/**
	 * Receives a comment page. pageIndex is advanced before loadCommentData so that calTotal
	 * compares the page after the one just shown with the last page. Unlike httpHander, a failed
	 * code only shows a toast and leaves the screen open.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httpHandercomment = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case -1:
				try {
					pullToRefresh.onHeaderRefreshComplete();
					pullToRefresh.onFooterRefreshComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (httpView != null) {
					httpView.setStatus(2);
				}
				break;
			case 1:
				if (httpView != null) {
					httpView.setStatus(0);
				}
				PostDetailResponse response = (PostDetailResponse) msg.obj;
				if (response != null && response.getCode() == 0) {
					pageIndex = pageIndex + 1;
					loadCommentData(response);
				} else {
					UtilToast.show(mContext, "该帖子不存在！");
				}
			}
		};
	};

	/**
	 * Receives the result of sendComment, closing the input dialog and waiting dialog first. On
	 * code 0 with a comment list it clears the reply target and text, shows the list and updates
	 * the counts. Code 305 opens LoginActivity with requestType -1; any other code shows the
	 * server message or a generic failure.
	 */
	private Handler commentHander = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				dismissEvaluateDialog();
				DialogTools.closeWaittingDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			switch (msg.what) {
			case -1:
				UtilToast.show(instance, "提交失败");
				break;
			case 1:
				PostResponse response = (PostResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						UtilToast.show(instance, "发表成功");
						// A success without a comment list returns here, so the typed text, reply
						// target and counts stay as they were.
						if (response == null || response.getData() == null
								|| response.getData().getComment_list() == null) {
							return;
						}
						try {
							UtilToast.show(instance, "发表成功");
							if (comment != null) {
								comment = null;
							}
							if (keyword != null) {
								clearText();
								keyword.setHint(c_str);
							}
							if (commentlist.getVisibility() != View.VISIBLE) {
								commentlist.setVisibility(View.VISIBLE);
							}
							if (no_comment.getVisibility() != View.GONE) {
								no_comment.setVisibility(View.GONE);
							}

							// A zero total is shown as empty text rather than "0", the same
							// convention loadData uses.
							if (response.getData().getComment_total() == 0) {
								post_comments.setText("");
							} else {
								post_comments.setText(response.getData()
										.getComment_total() + "");
							}
							comment_num = response.getData().getComment_total();
							// With "asc" the newest comment sits on the last page, so it is
							// appended locally only when every page is already loaded; otherwise
							// paging will reach it. With "desc" it belongs at the top, so the list
							// is reloaded from page 1.
							if (orderby.equals("asc")) {
								// Adds 1 to the cached total under p_key + post_id and refreshes
								// comment_num_text.
								CacheUtils.commentDeal(instance,
										p_key + post_id, comment_num_text, 1);
								if (isNoMoreData) {
									adapter.addItemLast(response.getData().getComment_list());
									adapter.notifyDataSetChanged();
									// The 100 ms delay lets the list lay out the added rows before
									// the scroll target is computed as scroll_li's measured height
									// minus the visible height of detail_scroll.
									detail_scroll.postDelayed(new Runnable() {
										@Override
										public void run() {
											detail_scroll
													.scrollTo(
															0,
															(int) scroll_li.getMeasuredHeight()
																	- detail_scroll
																			.getHeight());
										}
									}, 100);

								}
							} else {
								pageIndex = 1;
								isNoMoreData = false;
								initData("yes", false);
							}

						} catch (Exception e) {
						}
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext,
								LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(instance, response.getMsg() != null ? response.getMsg() : "提交失败");
					}
				}
			default:
				break;
			}
		}
	};

	/**
	 * Receives the result of report(); it uses the same 305 login redirect and message fallback as
	 * the other handlers.
	 */
	private Handler reportHander = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				DialogTools.closeWaittingDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			switch (msg.what) {
			case -1:
				UtilToast.show(instance, "举报失败");
				break;
			case 1:
				PostResponse response = (PostResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						UtilToast.show(instance, "举报成功");
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext,
								LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(instance, response.getMsg() != null ? response.getMsg() : "举报失败");
					}
				}
			default:
				break;
			}
		}
	};

	/**
	 * Receives the collect result. response.getObj(), parsed as a boolean, sets is_collection and
	 * the icon, overriding the icon collect() set beforehand. isCollect itself is not touched
	 * here, and a non-zero code leaves collect()'s state in place.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httpcollect = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				CollectResponse response = (CollectResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						if (Boolean.parseBoolean(response.getObj().toString())) {
							is_collection = 1;
							new PromptDialog(instance, "收藏成功！",
									1).show();
							zan_img.setImageResource(R.drawable.icon_collect_end);
						} else {
							is_collection = 0;
							new PromptDialog(instance, "取消收藏！",
									2).show();
							zan_img.setImageResource(R.drawable.icon_collect_new);
						}
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext,
								LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast
								.show(instance,
										!TextUtils.isEmpty(response.getMsg()) ? response
												.getMsg() : "操作失败！");
					}
				} else {
					UtilToast.show(instance, "操作失败！");
				}

			}
		}
	};

	/**
	 * Receives the follow result. Only is_concern is updated from the reply, because isfollow was
	 * already flipped in follow(); a non-zero code leaves that flip in place.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httpfollow = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				CollectResponse response = (CollectResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						if (Boolean.parseBoolean(response.getObj().toString())) {
							is_concern = 1;
							UtilToast.show(instance, "关注成功！");
						} else {
							is_concern = 0;
							UtilToast.show(instance, "取消成功！");
						}
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext,
								LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast
								.show(instance,
										!TextUtils.isEmpty(response.getMsg()) ? response
												.getMsg() : "操作失败！");
					}
				} else {
					UtilToast.show(instance, "操作失败！");
				}

			}
		}
	};

	/**
	 * Receives a delete result. Success always shows a toast, but the screen closes only when obj
	 * reads "-1", the position del_Post sends when deleting the post itself. In that case it first
	 * asks an open CircleListActivity to reload. Comment rows were already removed locally by
	 * del_Post.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httpdel = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				CollectResponse response = (CollectResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						UtilToast.show(instance, "删除成功！");
						if (response.getObj().toString().equals("-1")) {
							if (CircleListActivity.instance != null) {
								CircleListActivity.instance.loadData("yes");
							}
							finish();
						}
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext,
								LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast
								.show(instance,
										!TextUtils.isEmpty(response.getMsg()) ? response
												.getMsg() : "操作失败！");
					}
				} else {
					UtilToast.show(instance, "操作失败！");
				}

			}
		}
	};

	/**
	 * Receives a support result. obj "-100" is the value post_dianzan sends for the post, and the
	 * whole page is then reloaded from page 1. Any other value is parsed as an adapter row whose
	 * support count and flag are replaced from the reply. A value that is not a number, or a row
	 * out of range, is caught and ignored.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httpsuport = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				SuportResponse response = (SuportResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						if (response.getObj().toString().equals("-100")) {
							if (response != null && response.getData() != null) {
								pageIndex = 1;
								isNoMoreData = false;
								initData("yes", false);
							}
						} else {
							try {
								int pos = Integer.valueOf(response.getObj()
										.toString());
								adapter.mInfos.get(pos)
										.setSupport_count(
												response.getData()
														.getSupport_count());
								adapter.mInfos.get(pos).setIs_support(
										response.getData().getIs_support());
								adapter.notifyDataSetChanged();
							} catch (Exception e) {

							}

						}
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext,
								LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast
								.show(mContext,
										!TextUtils.isEmpty(response.getMsg()) ? response
												.getMsg() : "操作失败！");
					}
				} else {
					UtilToast.show(mContext, "操作失败！");
				}

			}
		}
	};

	/**
	 * Reads the extras with 0 as the default. post_type_id is later overwritten by the detail
	 * response.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.postdetailactivity);
		post_id = getIntent().getIntExtra("post_id", 0);
		position = getIntent().getIntExtra("position", 0);
		receiver_type = getIntent().getStringExtra("receiver_type");
		position_index = getIntent().getIntExtra("position_index", 0);
		post_type_id=getIntent().getIntExtra("post_type_id", 0);
		imageLoader = ImageLoader.getInstance();
		// instance must be set before initView, because initView and createEvaluteDialog pass it
		// as the context.
		instance = PostDetailActivity.this;
		initView();
		DataAnalysis.setBuyPoint(this, 1, post_id+"");
		// Scrolling is requested only for callers that passed a receiver_type through the longer
		// launch method.
		if (!TextUtils.isEmpty(receiver_type)) {
			scrollByPositionIndex();
		}
	}

	private void initView() {
		button_li=(LinearLayout) findViewById(R.id.button_li);
		button_li.setOnClickListener(this);
		li_include = (LinearLayout) findViewById(R.id.li_include);
		p_detail = (LinearLayout) findViewById(R.id.p_detail);
		p_detail.setVisibility(View.GONE);
		xunzhang_li = (LinearLayout) findViewById(R.id.xunzhang_li);
		// The in-page box cannot take focus; tapping it opens the comment dialog, so all typing
		// happens in keyword inside that dialog.
		post_comment_edit = (EditText) findViewById(R.id.post_comment_edit);
		post_comment_edit.setFocusable(false);
		post_comment_edit.setOnClickListener(this);
		post_comment_edit.setLongClickable(false);
		title_img = (ImageView) findViewById(R.id.title_img);
		title_img.setVisibility(View.GONE);
		zan_img = (ImageView) findViewById(R.id.zan_img);
		zan_img.setOnClickListener(this);
		cicrle_user_read = (ImageView) findViewById(R.id.cicrle_user_read);
		share_img = (ImageView) findViewById(R.id.share_img);
		share_img.setOnClickListener(this);
		post_user_building = (ImageView) findViewById(R.id.cicrle_user_building);
		title_img = (ImageView) findViewById(R.id.title_img);
		title_img.setVisibility(View.GONE);
		post_title = (TextView) findViewById(R.id.tiezi_title);
		comment_num_text = (TextView) findViewById(R.id.comment_num_text);
		post_user_img = (ImageView) findViewById(R.id.post_user_img);
		post_user_img.setOnClickListener(this);
		post_user_name = (TextView) findViewById(R.id.post_user_name);
		post_riqi = (TextView) findViewById(R.id.post_riqi);
		post_date = (TextView) findViewById(R.id.post_date);
		post_share = (TextView) findViewById(R.id.post_share);

		scroll_lis = (LinearLayout) findViewById(R.id.scroll_lis);
		comment_yes = (LinearLayout) findViewById(R.id.comment_yes);
		no_comment = (TextView) findViewById(R.id.no_comment);
		no_comment.setVisibility(View.GONE);

		post_share.setOnClickListener(this);
		post_dianzan = (TextView) findViewById(R.id.post_dianzan);
		post_dianzan.setOnClickListener(this);
		post_comments = (TextView) findViewById(R.id.post_comments);
		post_comments.setOnClickListener(this);
		comment_sort = (TextView) findViewById(R.id.comment_sort);
		comment_sort.setOnClickListener(this);
		// orderby starts as "asc", so this shows the "最新" label with the up icon; onClick keeps
		// the label, issort and orderby in step afterwards.
		if (orderby.equals("asc")) {
			comment_sort.setText("最新");
			CommentUtils.setImage(instance, comment_sort,
					R.drawable.icon_comment_up);
		} else {
			comment_sort.setText("最早");
			CommentUtils.setImage(instance, comment_sort,
					R.drawable.icon_comment_dpwn);
		}
		circle_re = (RelativeLayout) findViewById(R.id.circle_re);
		circle_re.setVisibility(View.GONE);
		circle_re.setOnClickListener(this);
		praise_img_li = (LinearLayout) findViewById(R.id.praise_img_li);
		post_user_age = (TextView) findViewById(R.id.post_user_age);
		post_user_age.setVisibility(View.GONE);
		title_bar = (TextView) findViewById(R.id.title_bar);
		post_collect = (TextView) findViewById(R.id.post_collect);
		post_content = (TextView) findViewById(R.id.post_content);
		post_content.setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(this);
		post_user_nickname = (TextView) findViewById(R.id.post_user_nickname);
		post_user_nickname.setVisibility(View.GONE);
		post_user_vip = (ImageView) findViewById(R.id.post_user_vip);
		post_user_vip.setVisibility(View.GONE);
		image_li = (LinearLayout) findViewById(R.id.image_li);
		post_detail_nine_view = (NineGridView) findViewById(R.id.post_detail_nine_view);
		post_detail_nine_view.setVisibility(View.GONE);
		post_detail_nine_view.setWidth(30);
		scroll_li = (LinearLayout) findViewById(R.id.scroll_li);
		post_love = (ImageView) findViewById(R.id.post_love);
		post_love.setOnClickListener(this);
		post_user_from = (TextView) findViewById(R.id._post_cle);
		post_user_from.setOnClickListener(this);
		post_user_from.setVisibility(View.GONE);
		post_address = (TextView) findViewById(R.id._post_address);
		pullToRefresh = (PullToRefreshView) findViewById(R.id.pullToRefresh);
		pullToRefresh.mFooterView.setVisibility(View.GONE);
		commentlist = (NestListViewNew) findViewById(R.id.commentlist);
		// Tapping a row makes that comment the reply target and opens the dialog; an index outside
		// adapter.mInfos is caught and nothing opens.
		commentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					comment = adapter.mInfos.get(position);
					replys();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Long press shows items1 for the user's own comment and items2 otherwise, and index2 is
		// the position in that array. For example, on an own comment index2 1 deletes through
		// callBack.delPost with the row index, while on another user's comment index2 1 opens its
		// report URL.
		commentlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View itemView,
					final int itemPosition, long id) {

				@SuppressWarnings("deprecation")
				CustomPopupMenu menu = new CustomPopupMenu(
						mContext,
						(adapter.mInfos.get(itemPosition).getIs_myself() == 1) ? items1

								: items2, itemPosition,
						new CustomPopupMenu.CustomPopupMenuListener() {

							@Override
							public void onClick(View view, int index1, int index2) {
								if (adapter.mInfos.get(index1).getIs_myself() == 1) {
									if (index2 == 0) {
										Util.copy(adapter.mInfos.get(index1)
												.getComment_content(),
												mContext);
										UtilToast.show(mContext, "已复制到剪贴板！");
									} else if (index2 == 1) {
										if (adapter.mInfos.get(index1)
												.getIs_myself() == 1) {
											callBack.delPost(adapter.mInfos
													.get(index1).getComment_id(),
													index1);
										} else {
											UtilToast.show(mContext,
													"只能删除自己的评论！");
										}
									} else {

										CommentUtils
												.IntentActivity(
														mContext,
														adapter.mInfos.get(
																index1)
																.getReport_url());
									}
								} else {
									if (index2 == 0) {
										Util.copy(adapter.mInfos.get(index1)
												.getComment_content(),
												mContext);
										UtilToast.show(mContext, "已复制到剪贴板！");
									} else if (index2 == 1) {
										CommentUtils
												.IntentActivity(
														mContext,
														adapter.mInfos.get(
																index1)
																.getReport_url());
									}

								}
							}
						});
				menu.showMyself(itemView);
				return true;

			}
		});

		detail_scroll = (BottomScrollView) findViewById(R.id.detail_scroll);
		detail_scroll
				.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
					@Override
					public void onScrollBottomListener(boolean isBottom) {
						if (isBottom) {
							if (!isload) {
							}
						}
					}

					@Override
					public void onScroll(int scrollY, boolean flag) {
					}

					@Override
					public void onScrollDereion(int a, int b) {
						_a = a;
						_b = b;
					}
				});

		// Asks the scroll view to bring the title into view, so the page starts at the post
		// heading.
		detail_scroll.requestChildFocus(post_title, null);
		pullToRefresh
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// Pull-down resets paging and reloads the detail and first comment page
						// without the waiting dialog.
						pageIndex = 1;
						isNoMoreData = false;
						initData("yes", false);
					}
				});
		pullToRefresh
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// When every page is loaded, the toast and the end of the footer animation
						// come after one second. Otherwise the next page is requested with type
						// "no", so loadCommentData appends it instead of replacing the list.
						if (isNoMoreData) {
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									UtilToast.show(instance, "没有更多评论");
									pullToRefresh.onFooterRefreshComplete();
								}
							}, 1000);
						} else {
							initCommentData("no", false);
						}
					}
				});
		// Must run before keyword.addTextChangedListener below, because keyword is created inside
		// the dialog built here.
		createEvaluteDialog();
		keyboard = (KeyboardListenRelativeLayouts) findViewById(R.id.keyboard);
		keyboard.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayouts.IOnKeyboardStateChangedListener() {

			@Override
			public void onKeyboardStateChanged(int state) {
				// -2 is handled as the keyboard closing and -3 as it opening, matching the comment
				// below. Closing drops any reply target and its text, and the dialog is dismissed
				// 50 ms later.
				switch (state) {
				case -2:
					// 软键盘收起时清空回复对象并关闭输入框
					if (comment != null) {
						comment = null;
						clearText();
						if (keyword != null) {
							keyword.setHint(c_str);
						}
					}
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							dismissEvaluateDialog();
						}
					}, 50);
					isShow = false;
					break;
				case -3:
					isShow = true;
				default:
					break;
				}
			}
		});
		// When the box becomes empty, any reply target is dropped and the default hint restored,
		// so deleting all text cancels a reply.
		keyword.addTextChangedListener(new TextWatcher() {
			private boolean isEdit = true;
			private int selectionStart;
			private int selectionEnd;
			private CharSequence temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = keyword.getSelectionStart();
				selectionEnd = keyword.getSelectionEnd();
				if (TextUtils.isEmpty(keyword.getText())) {
					if (comment != null) {
						comment = null;
					}
					if (keyword != null) {
						clearText();
						keyword.setHint(c_str);
					}
				}
			}
		});
		// The adapter must exist before initData runs, because the comment and support handlers
		// read adapter.mInfos.
		adapter = new CommentAdapter(this, commentlist, callBack);
		commentlist.setAdapter(adapter);
		// The retry view reloads with the waiting dialog shown.
		initHttpView(new View.OnClickListener() {
			public void onClick(View v) {
				initData("yes", true);
			}
		});
		initData("yes", true);
	}

	/**
	 * Builds the comment dialog: a full-width Dialog anchored to the bottom of the screen, holding
	 * keyword and the send button, which is dismissed on a touch outside. keyword therefore lives
	 * in this dialog, not in the activity layout.
	 */
	private void createEvaluteDialog() {
		View editView = LayoutInflater.from(instance).inflate(
				R.layout.comment_view, null);
		keyword = (EditText) editView.findViewById(R.id.comment_edit);
		send = (ImageView) editView.findViewById(R.id.img_send);
		send.setOnClickListener(this);
		mEvaluteDialog = new Dialog(instance, R.style.DialogFullscreen);
		mEvaluteDialog.setContentView(editView);
		Window w = mEvaluteDialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.width = SettingUtil.getDisplaywidthPixels();
		lp.gravity = Gravity.BOTTOM;
		mEvaluteDialog.onWindowAttributesChanged(lp);
		mEvaluteDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Shows the dialog only if it is not already showing; focus and the soft keyboard are
	 * requested 50 ms later, after the dialog window has been shown.
	 */
	private void showEvaluateDialog() {
		if (mEvaluteDialog != null && !mEvaluteDialog.isShowing()) {
			mEvaluteDialog.show();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					keyword.requestFocus();
					InputMethodManager imm = (InputMethodManager) instance
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(keyword, 0);
				}
			}, 50);
		}
	}

	private void dismissEvaluateDialog() {
		if (mEvaluteDialog != null && mEvaluteDialog.isShowing()) {
			mEvaluteDialog.dismiss();
		}
	}

	/**
	 * 添加字符串
	 */
	public void addString(String sequence) {
		// Inserts at the cursor when it lies inside the text and appends otherwise. For example,
		// with "abc" and the cursor at 1, "X" gives "aXbc"; with the cursor at 3, which equals the
		// length, or at -1 for no selection, it appends.
		int index = getEditSelection();
		if (index >= 0 && index < getEditTextViewString().length()) {
			keyword.getEditableText().insert(index, sequence);
		} else {
			keyword.append(sequence);
		}
	}

	public int getEditSelection() {
		return keyword.getSelectionStart();
	}

	public String getEditTextViewString() {
		return keyword.getText().toString();
	}

	public void clearText() {
		if (keyword != null) {
			keyword.getText().clear();
		}
	}

	/**
	 * Removes the single character just before index, so index must be at least 1 and no more than
	 * the text length.
	 */
	public void deleteEditValue(int index) {
		keyword.getText().delete(index - 1, index);
	}

	public void setEditSelectionLoc(int index) {
		if (keyword != null) {
			keyword.setSelection(index);
		}
	}

	/**
	 * With type 1, flag true hides the keyboard and flag false shows it; any other type always
	 * shows it.
	 */
	private void keybord(boolean flag, int type) {
		if (type == 1) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (flag) {
				imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
			} else {
				imm.showSoftInput(keyword, 0);
			}
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(keyword, 0);
		}
	}

	/**
	 * Routes the adapter's row actions to this activity: replies to replys, reports to report (id
	 * 0 when the comment is null), support to sportDeal and deletion to del_Post.
	 */
	CommentAdapter.CommentCallBack callBack = new CommentAdapter.CommentCallBack() {

		@Override
		public void replyDeal(PostCommentModel comments) {
			comment = comments;
			replys();
		}

		@Override
		public void reportDeal(PostCommentModel comments) {
			report(comments == null ? 0 : comments.getComment_id());
		}

		@Override
		public void callSuport(int id, int type) {
			sportDeal(id, type);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void Adopt(PostCommentModel comment, int pos) {
		}

		@Override
		public void delPost(int id, int pos) {
			del_Post(id, pos);
		}

	};

	/**
	 * Loads the post detail using the current pageIndex, then always calls initCommentData with
	 * flag true, which resets paging to page 1 before the first comment page is requested. When
	 * offline, both calls only put httpView in status 2.
	 */
	private void initData(String type, boolean flag) {
		if (HttpUtil.isNetworkAvailable(this)) {
			if (flag) {
				DialogTools.showWaittingDialog(instance);
			}
			PostDetailRequest request = new PostDetailRequest();
			request.setPost_id(post_id);
			request.setPageSize(pageSize);
			request.setPageIndex(pageIndex);
			request.setOrderby(orderby);
			request.setType(post_type);
			request.setMethodname("get_post_detail");
			HttpUtil.doPost(instance, request.getTextParams(instance),
					new HttpHandler(instance, httpHander, request, type));
		} else {
			if (httpView != null) {
				httpView.setStatus(2);
			}
		}
		initCommentData("yes", true);
	}

	/**
	 * flag true restarts paging from page 1, which is done only when the network is available. The
	 * type string "yes" or "no" is the value loadCommentData compares with response.getObj() to
	 * choose between replacing and appending.
	 */
	private void initCommentData(String type, boolean flag) {
		if (HttpUtil.isNetworkAvailable(this)) {
			if (flag) {
				pageIndex = 1;
				isNoMoreData = false;
			}
			PostDetailRequest request = new PostDetailRequest();
			request.setPost_id(post_id);
			request.setPageSize(pageSize);
			request.setPageIndex(pageIndex);
			request.setOrderby(orderby);
			request.setType(post_type);
			request.setMethodname("get_post_detail_comment");
			HttpUtil.doPost(instance, request.getTextParams(instance),
					new HttpHandler(instance, httpHandercomment, request, type));
		} else {
			if (httpView != null) {
				httpView.setStatus(2);
			}
		}
	}

	/**
	 * URL 编码字符串
	 */
	private String fmtString(String str) {
		String notice = "";
		try {
			notice = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return notice;
	}

	/**
	 * 加载数据
	 * 
	 * @param response
	 */
	private void loadData(PostDetailResponse response) {
		// Acts only when response.getObj() reads "yes", the type string initData passes with the
		// detail request.
		if (response.getObj().toString().equals("yes")) {
			pullToRefresh.onHeaderRefreshComplete();
			p_detail.setVisibility(View.VISIBLE);
			if (response != null && response.getData() != null) {
				circle_id = response.getData().getCircle_id();
				if (response.getData().getPost_detail() != null) {
					if (!TextUtils.isEmpty(response.getData().getPost_detail()
							.getPost_title())) {
						post_title.setText(response.getData().getPost_detail()
								.getPost_title());
						post_title.setVisibility(View.VISIBLE);
					} else {
						post_title.setVisibility(View.GONE);
					}
					post_type_id=response.getData().getPost_detail().getPost_type();
					view_count=response.getData().getPost_detail().getView_count();
					
					// A post with replies forbidden disables the in-page box, so tapping it no
					// longer opens the comment dialog.
					if(response.getData().getPost_detail().getIs_forbid_reply()==0){
						post_comment_edit.setEnabled(true);
						post_comment_edit.setHint("写评论...");
					}else{
						post_comment_edit.setEnabled(false);
						post_comment_edit.setHint("管理员设置禁止回复");
					}
					// isCollect drives the collect toggle and menu label, while is_collection
					// keeps the same flag as a number for broadcast().
					if (response.getData().getPost_detail().getIs_collection() == 1) {
						isCollect = true;
						zan_img.setImageResource(R.drawable.icon_collect_end);
					} else {
						zan_img.setImageResource(R.drawable.icon_collect_new);
						isCollect = false;
					}
					is_collection=response.getData().getPost_detail().getIs_collection();
					if (response.getData().getPost_detail().getIs_concern() == 1) {
						isfollow = true;
					} else {
						isfollow = false;
					}
					is_concern=response.getData().getPost_detail().getIs_concern();
					isdel=response.getData().getPost_detail().getIs_delete()==1;
					if (!TextUtils.isEmpty(response.getData().getPost_detail()
							.getPost_content())) {
						post_content.setText(response.getData()
								.getPost_detail().getPost_content());
						post_content.setVisibility(View.VISIBLE);
						// Long press on the post text shows items (collect, copy, report), or
						// items3 (delete) when isdel is set, in which case any choice deletes the
						// post with position -1.
						post_content
								.setOnLongClickListener(new View.OnLongClickListener() {

									@SuppressWarnings("deprecation")
									@Override
									public boolean onLongClick(View v) {
										@SuppressWarnings("deprecation")
										CustomPopupMenu menu = new CustomPopupMenu(
												mContext,
												(isdel) ? items3
														: items,
												position,
												new CustomPopupMenu.CustomPopupMenuListener() {

													@Override
													public void onClick(View view,
															int index1, int index2) {
														if (!isdel) {
															if (index2 == 0) {
																collect();
															} else if (index2 == 1) {
																Util.copy(response
																		.getData()
																		.getPost_detail()
																		.getPost_content(),
																		mContext);
																UtilToast
																		.show(mContext,
																				"已复制到剪贴板！");
															} else if (index2 == 2) {
																CommentUtils
																		.IntentActivity(
																				mContext,
																				response
																						.getData()
																						.getPost_detail()
																						.getReport_url());
															}
														} else {
															if (isdel) {
																del_Post(
																		post_id,
																		-1);
															} else {
																UtilToast
																		.show(mContext,
																				"只能删除自己的帖子！");
															}
														}
													}
												});
										menu.showMyselfInCenter(post_content);
										return true;
									}
								});
					} else {
						post_content.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(response.getData().getPost_detail()
							.getArea())) {
						post_address.setText(response.getData()
								.getPost_detail().getArea());
						post_address.setVisibility(View.VISIBLE);
					} else {
						post_address.setVisibility(View.GONE);
					}
					List<String> imglist = response.getData().getPost_detail()
							.getImage_urls();
					if (imglist != null && imglist.size() > 0) {
						// The grid gets both the thumbnail and the large-image URL lists.
						post_detail_nine_view.setImagesData(imglist,  response.getData().getPost_detail()
								.getImage_big_urls());
						post_detail_nine_view.setVisibility(View.VISIBLE);
					} else {
						post_detail_nine_view.setVisibility(View.GONE);
					}
					post_date.setText(response.getData().getPost_detail()
							.getCreate_time());
					// A zero support count is shown as empty text; prase_num keeps the number for
					// broadcast().
					if (response.getData().getPost_detail().getSupport_count() == 0) {
						post_dianzan.setText("");
					} else {
						post_dianzan.setText(response.getData()
								.getPost_detail().getSupport_count()
								+ "");
					}
					prase_num = response.getData().getPost_detail()
							.getSupport_count();
					CommentUtils
							.setImage(
									instance,
									post_dianzan,
									(response.getData().getPost_detail()
											.getIs_support() == 1) ? R.drawable.icon_zan_yes
											: R.drawable.icon_zan_no);
					is_support=response.getData().getPost_detail()
							.getIs_support();
					if (response.getData().getPost_detail().getReply_count() == 0) {
						post_comments.setText("");
					} else {
						post_comments.setText(response.getData()
								.getPost_detail().getReply_count()
								+ "");
					}
					comment_num = response.getData().getPost_detail()
							.getReply_count();
					// Callers that pass position_index -100 never see the circle link.
					if (position_index != -100) {
						if (!TextUtils.isEmpty(response.getData()
								.getPost_detail().getCircle_name())) {
							post_user_from.setText(response.getData()
									.getPost_detail().getCircle_name()
									+ ">>");
							post_user_from.setVisibility(View.VISIBLE);
						} else {
							post_user_from.setVisibility(View.GONE);
						}
					} else {
						post_user_from.setVisibility(View.GONE);
					}

				}
				if (response.getData().getSupport_images() != null
						&& response.getData().getSupport_images().size() > 0) {
					// Removing old avatars first keeps a reload from adding them twice;
					// xunzhang_li is cleared the same way below.
					praise_img_li.removeAllViews();
					List<String> imglist = response.getData()
							.getSupport_images();
					// The number of avatars is the screen width minus 175 dp, divided by 70 px per
					// avatar, capped at the list size. For example, on a 1080 px screen where
					// dp2px(175) is 525, (1080 - 525) / 70 gives 7, so 12 supporters show 7
					// avatars and 4 supporters show 4.
					int cur_w = (w - SettingUtil.dp2px(175)) / 70;
					if (imglist.size() <= cur_w) {
						cur_w = imglist.size();
					}

					for (int i = 0; i < cur_w; i++) {
						CircleImageView img = new CircleImageView(instance);
						// The 70 here is in pixels, matching the divisor above; the 5 dp right
						// margin is not counted there.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								70, 70);
						params.rightMargin = SettingUtil.dp2px(5);
						img.setLayoutParams(params);
						ImageLoader.getInstance().displayImage(imglist.get(i),
								img);
						praise_img_li.addView(img);
					}
					circle_re.setVisibility(View.VISIBLE);
				} else {
					circle_re.setVisibility(View.GONE);

				}

				if (response.getData().getUser_profile() != null) {
					url = response.getData().getUser_profile()
							.getUser_index_url();
					imageLoader.displayImage(response.getData()
							.getUser_profile().getAvatar_image_url(),
							post_user_img);
					post_user_name.setText(response.getData().getUser_profile()
							.getNickname());
					nick_name = response.getData().getUser_profile()
							.getNickname();
					follow_id = response.getData().getUser_profile()
							.getFollow_id();
					if (!TextUtils.isEmpty(response.getData().getUser_profile()
							.getBaby_birthday_at())) {
						post_user_age.setText(response.getData()
								.getUser_profile().getBaby_birthday_at());
						post_user_age.setVisibility(View.VISIBLE);
					} else {
						post_user_age.setVisibility(View.GONE);
					}
					xunzhang_li.removeAllViews();
					if (response.getData().getUser_profile().getMedal_tags() != null
							&& response.getData().getUser_profile()
									.getMedal_tags().size() > 0) {
						List<String> arr = response.getData().getUser_profile()
								.getMedal_tags();
						for (int p = 0; p < arr.size(); p++) {
							ImageView img = new ImageView(instance);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									-2, -2);
							params.rightMargin = SettingUtil.dp2px(5);
							img.setLayoutParams(params);
							ImageLoader.getInstance().displayImage(arr.get(p),
									img);
							xunzhang_li.addView(img);
						}
					}

					if (!TextUtils.isEmpty(response.getData().getUser_profile()
							.getMedal_img())) {
						imageLoader.displayImage(response.getData()
								.getUser_profile().getMedal_img(),
								post_user_building);
						post_user_building.setVisibility(View.VISIBLE);
					} else {
						post_user_building.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(response.getData().getUser_profile()
							.getIs_building())) {
						imageLoader.displayImage(response.getData()
								.getUser_profile().getIs_building(),
								cicrle_user_read);
						cicrle_user_read.setVisibility(View.VISIBLE);
					} else {
						cicrle_user_read.setVisibility(View.GONE);
					}
					post_user_nickname.setVisibility(View.GONE);
					// post_user_vip starts hidden in initView and is made visible only here.
					if (!TextUtils.isEmpty(response.getData().getUser_profile()
							.getLevel())) {
						imageLoader.displayImage(response.getData()
								.getUser_profile().getLevel(), post_user_vip);
						post_user_vip.setVisibility(View.VISIBLE);
					}
					
					// A medal value of 2 colours the author name pink; any other value uses grey.
					if(response.getData().getUser_profile()
							.getMedal() == 2){
						post_user_name.setTextColor(Color.parseColor("#fa77a5"));
					}else{
						post_user_name.setTextColor(Color.parseColor("#999999"));
					}
				}

			}

		}
	}

	/**
	 * 加载评论数据
	 * 
	 * @param response
	 */
	private void loadCommentData(PostDetailResponse response) {
		if (response.getObj().toString().equals("yes")) {
			pullToRefresh.onHeaderRefreshComplete();
			if (response != null) {
				if (response.getData().getComment_list() != null
						&& response.getData().getComment_list().size() > 0) {
					adapter.clear();
					adapter.addItemLast(response.getData().getComment_list());
					adapter.notifyDataSetChanged();
					commentlist.setVisibility(View.VISIBLE);
					no_comment.setVisibility(View.GONE);
				} else {
					commentlist.setVisibility(View.GONE);
					no_comment.setVisibility(View.VISIBLE);
				}
			}
			calTotal(response.getData().getTotal_count());
		} else {
			pullToRefresh.onFooterRefreshComplete();
			if (response == null || response.getData() == null) {
				return;
			}
			if (response.getData().getComment_list() != null
					&& response.getData().getComment_list().size() > 0) {
				adapter.addItemLast(response.getData().getComment_list());
				adapter.notifyDataSetChanged();
			}
			calTotal(response.getData().getTotal_count());
		}
	}

	/**
	 * Shows the post_top image on title_img for type 1; any other value leaves title_img as it is.
	 */
	private void getImageInfo(int t) {
		switch (t) {
		case 1:
			title_img.setVisibility(View.VISIBLE);
			title_img.setImageResource(R.drawable.post_top);
			break;
		default:
			break;
		}
	}

	/**
	 * When the parent is a LinearLayout, the view is first sized as a square of screen width minus
	 * 20 dp. After loading, autoWidth resizes it to keep the bitmap's aspect ratio. For example,
	 * on a 1080 px screen with dip2px(20) = 60, nw is 1020, and an 800x600 bitmap gives nh = 1020
	 * * 600 / 800 = 765.
	 */
	private void setViewImage(final ImageView v, String uri,
			final boolean autoWidth) {
		try {
			ViewGroup parent = (ViewGroup) v.getParent();
			if (parent instanceof LinearLayout) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						-2, -2);
				params.topMargin = SettingUtil.dp2px(5);
				v.setLayoutParams(params);

				v.getLayoutParams().height = SettingUtil
						.getDisplaywidthPixels() - SettingUtil.dip2px(20);
				v.getLayoutParams().width = SettingUtil
						.getDisplaywidthPixels() - SettingUtil.dip2px(20);
			}
		} catch (Exception e) {
		}
		ImageLoadingUtil.loadingImg(v, uri, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				if (loadedImage != null && autoWidth) {
					float w = loadedImage.getWidth();
					float h = loadedImage.getHeight();
					int nw = SettingUtil.getDisplaywidthPixels()
							- SettingUtil.dip2px(20);
					int nh = (int) (nw * h / w);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							nw, nh);
					params.topMargin = SettingUtil.dp2px(5);
					v.setLayoutParams(params);
				}
			}
		});

	}

	/**
	 * 计算分页状态并更新评论总数
	 * 
	 * @param count
	 */
	private void calTotal(int count) {
		int total = count;
		int curPage;
		if (total % pageSize == 0) {
			curPage = total / pageSize;
		} else {
			curPage = total / pageSize + 1;
		}
		if (pageIndex - 1 >= curPage) {
			isNoMoreData = true;
		}
		// Stores the total under the same key that commentDeal adjusts by +1 or -1 after sending
		// or deleting a comment.
		CacheUtils.putData(instance, p_key + post_id, total + "");
		comment_num_text.setText("全部评论(" + total + ")");
	}

	/**
	 * 发送评论
	 */
	private void sendComment() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;// 相差时长
		// A second tap less than 3000 ms after the last accepted tap is rejected. The first tap
		// passes because lastClickTime starts at 0. The time is recorded even when the text then
		// turns out to be empty.
		if (0 < timeD && timeD < 3000) { // 不能过于频繁提交评论
			UtilToast.show(instance, "请于三秒后再点击");
			return;
		} else {
			lastClickTime = time;
		}
		final String content = keyword.getText().toString();
		if (TextUtils.isEmpty(content)) {
			UtilToast.show(instance, "评论内容不能为空");
		} else {
			try {
				keybord(true, 1);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						dismissEvaluateDialog();
					}
				}, 50);
			} catch (Exception e) {
				e.printStackTrace();
			}
			DialogTools.showWaittingDialog(mContext);
			PostRequest request = new PostRequest();
			request.setCircle_id(circle_id);
			request.setContent(content);
			request.setTitle(content);
			request.setUser_id(1);
			request.setPost_id(post_id);
			request.setPost_type(post_type_id);
			// comment_id 0 makes a top-level comment; otherwise the reply target's id is sent.
			if (comment != null) {
				request.setComment_id(comment.getComment_id());
			} else {
				request.setComment_id(0);
			}
			HttpUtil.doPost(instance, request.getTextParams(instance),
					new HttpHandler(instance, commentHander, request));
		}
	}

	/**
	 * 举报
	 */
	private void report(int id) {
		DialogTools.showWaittingDialog(mContext);
		ReportRequest request = new ReportRequest();
		request.setId(id);
		request.setReport_type(1);
		request.setMethod("set_report_in");
		HttpUtil.doPost(instance, request.getTextParams(instance),
				new HttpHandler(instance, reportHander, request));
	}

	/**
	 * The current reply target; null means the next send is a top-level comment. It is cleared
	 * when the keyboard closes, when the text is emptied and after a successful send.
	 */
	private PostCommentModel comment;

	/**
	 * 计算单条评论的高度
	 * 
	 * @return
	 */

	@SuppressWarnings("deprecation")
	private int getListViewHeight() {
		if (adapter == null) {
			return 80;
		}
		View item = adapter.getView(0, null, commentlist);
		item.measure(0, 0);
		int height = item.getMeasuredHeight();
		return height;
	}

	/**
	 * 回复
	 */
	private void replys() {
		try {

			if (comment == null) {
				return;
			}
			if (comment != null && keyword != null) {
				showEvaluateDialog();
				BbsApplication.getInstance();
				BbsApplication.handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// clearText triggers the TextWatcher, which nulls comment when the text
						// becomes empty, so the target is saved first and restored afterwards.
						PostCommentModel target = comment;
						clearText();
						comment = target;
						keyword.setHint("回复@"
								+ (comment != null
										&& comment.getUser_infor() != null ? comment
										.getUser_infor().getNickname() : "")
								+ ": ");
						keyword.requestFocus();
						send.setEnabled(true);
						InputMethodManager imm = (InputMethodManager) instance
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(keyword, 0);
					}
				}, 50);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 收藏
	 */
	private void collect() {
		DialogTools.showWaittingDialog(this);
		CollectRequest request = new CollectRequest();
		request.setCollection_post_id(post_id);
		request.setUser_id(1);
		request.setCollect_type(1);
		long user_id = Util.getPreferenceLong(mContext, "user_id", 0);
		String user_token = Util.getPreferenceString(mContext, "user_token");
		if (isCollect) {
			request.setMethod("set_collection_in");
			isCollect = false;
			zan_img.setImageResource(R.drawable.icon_collect_new);
		} else {
			request.setMethod("set_collection_in");
			isCollect = true;
			zan_img.setImageResource(R.drawable.icon_collect_end);
		}
		HttpUtil.doPost(instance, request.getTextParams(instance),
				new HttpHandler(instance, httpcollect, request, Boolean.valueOf(isCollect)));
	}

	/**
	 * 关注/取消关注
	 */
	private void follow() {
		DialogTools.showWaittingDialog(this);
		CollectRequest request = new CollectRequest();
		request.setFollow_id(follow_id);
		request.setUser_id(1);
		if (isfollow) {
			request.setMethod("set_follow_out");
			isfollow = false;
		} else {
			request.setMethod("set_follow_in");
			isfollow = true;

		}

		HttpUtil.doPost(instance, request.getTextParams(instance),
				new HttpHandler(instance, httpfollow, request, Boolean.valueOf(isfollow)));
	}

	/**
	 * 删除帖子
	 * 
	 * @param id
	 */
	private void del_Post(int id, final int Position) {
		DialogTools.showWaittingDialog(this);
		CollectRequest request = new CollectRequest();
		request.setPost_id(id);
		request.setUser_id(1);
		request.setMethod("delete_post");
		HttpUtil.doPost(instance, request.getTextParams(instance),
				new HttpHandler(instance, httpdel, request, Position + ""));
		if (Position != -1) {
			try {
				if (adapter.mInfos.size() > 0
						&& adapter.mInfos.size() > Position) {
					adapter.mInfos.remove(Position);
				}
				if (adapter.mInfos.size() == 0) {
					pageIndex = 1;
					isNoMoreData = false;
					initData("yes", false);
				} else {
					CacheUtils.commentDeal(instance, p_key + post_id,
							comment_num_text, -1);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The post_id parameter hides the field; for comment support it carries whatever id the
	 * adapter passes. type travels as a string: -100 for the post itself, otherwise the row that
	 * httpsuport updates.
	 */
	public void sportDeal(int post_id, final int type) {
		DialogTools.showWaittingDialog(mContext);
		SuportRequest request = new SuportRequest();
		request.setPost_id(post_id);
		request.setMethod("set_post_support");
		HttpUtil.doPost(mContext, request.getTextParams(mContext),
				new HttpHandler(mContext, httpsuport, request, type + ""));
	}

	/**
	 * Returns until the detail response has loaded, then copies its share title, text, URL and
	 * image into a RedPackageResponseData for UmengShareManger.
	 */
	private void sharePackageData() {
		if (response == null || response.getData() == null
				|| response.getData().getPost_detail() == null)
			return;
		RedPackageResponseData redpackdata = new RedPackageResponseData();
		redpackdata.setShare_title(response.getData().getPost_detail()
				.getShare_title());
		redpackdata.setShare_content(response.getData().getPost_detail()
				.getShare_content());
		redpackdata
				.setUrl(response.getData().getPost_detail().getShare_url());
		redpackdata.setImage_url(response.getData().getPost_detail()
				.getShare_image());
		UmengShareManger umengShareManger = new UmengShareManger(this);
		umengShareManger.setWebviewPagageContent(redpackdata, "");
		umengShareManger.startShare();
	}

	/**
	 * The single popup shared by title_tag_new and title_tag; menu actions dismiss it and set it
	 * back to null.
	 */
	PopupWindow pw = null;
	
	/**
	 * If pw is null, builds and shows the post menu under post_love: the follow, poster-filter,
	 * message, collect, share and report rows when the post is not flagged isdel, or only delete
	 * when it is. Labels are read from the current state each time the menu is built. If pw is
	 * set, the existing popup is dismissed and cleared instead.
	 */
	private void title_tag_new() {
		 if (pw==null) {
		View parentView = LinearLayout.inflate(
				instance,
				com.evronix.bbs.R.layout.titletagactivity,
				null);
		LinearLayout li_one = (LinearLayout) parentView
				.findViewById(R.id.tag_li_one);
		li_one.setVisibility(View.GONE);
		LinearLayout li_two = (LinearLayout) parentView
				.findViewById(R.id.tag_li_two);
		li_two.setVisibility(View.GONE);
		if (!isdel) {
			li_one.setVisibility(View.VISIBLE);
			TextView tag_look = (TextView) parentView
					.findViewById(R.id.tag_look);
			if (isfollow) {
				tag_look.setText("取消关注");
			} else {
				tag_look.setText("关注");
			}

			TextView post_tag = (TextView) parentView
					.findViewById(R.id.post_tag);
			if (post_type == 0) {
				post_tag.setText("只看楼主");
			} else {
				post_tag.setText("查看全部");
			}

			post_tag.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Switches between 0 and 1 and reloads; initData's call to initCommentData
					// restarts the comments at page 1.
					if (post_type == 1) {
						post_type = 0;
					} else {
						post_type = 1;
					}
					initData("yes", true);
					pw.dismiss();
					pw = null;
				}
			});
			TextView tag_message = (TextView) parentView
					.findViewById(R.id.tag_message);
			TextView tag_collect = (TextView) parentView
					.findViewById(R.id.tag_collect);
			if (isCollect) {
				tag_collect.setText("取消收藏");
			} else {
				tag_collect.setText("收藏帖子");
			}
			TextView tag_report = (TextView) parentView
					.findViewById(R.id.tag_report);
			tag_look.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					follow();
					pw.dismiss();
					pw = null;
				}
			});
			TextView tag_share = (TextView) parentView
					.findViewById(R.id.tag_share);
			tag_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sharePackageData();
					pw.dismiss();
					pw = null;
				}
			});
			tag_message.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// follow_id is converted to an int through its string form, so a value beyond
					// the int range would throw NumberFormatException here.
					MessageActivity
							.launch(instance,
									Integer.valueOf(follow_id
											+ ""), "");
					pw.dismiss();
					pw = null;
				}
			});
			tag_collect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					collect();
					pw.dismiss();
					pw = null;
				}
			});
			tag_report
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// An empty report URL is treated as meaning the user has already
							// reported this post.
							if (TextUtils.isEmpty(response
									.getData()
									.getPost_detail()
									.getReport_url())) {
								UtilToast.show(
										mContext,
										"你已举报过！");
							} else {
								CommentUtils
										.IntentActivity(
												mContext,
												response.getData()
														.getPost_detail()
														.getReport_url());
							}
							pw.dismiss();
							pw = null;
						}
					});
		} else {
			li_two.setVisibility(View.VISIBLE);
			TextView tag_del = (TextView) parentView
					.findViewById(R.id.tag_del);
			tag_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					del_Post(post_id, -1);
					pw.dismiss();
					pw = null;
				}
			});

		}

		pw = new PopupWindow(parentView, 235, -2);
		pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.touming));
		pw.setOutsideTouchable(true);
		pw.update();
		pw.showAsDropDown(
				findViewById(R.id.post_love),
				SettingUtil
						.getDisplaywidthPixels()
						- SettingUtil.dip2px(235),
				25);
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		pw.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// ACTION_OUTSIDE only reaches this interceptor because the popup was made
				// outside-touchable above.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					pw.dismiss();
					return true;
				}
				return false;
			}
		});
		pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	} else if (pw != null) {
		pw.dismiss();
		pw = null;
	}

}

	/**
	 * Shows an "all" and "poster only" dropdown centred under title_bar, with the current choice
	 * in the highlight colour. Both options reset paging, set post_type and reload with the
	 * waiting dialog.
	 */
	private void title_tag() {
		View _view = LinearLayout.inflate(instance,
				com.evronix.bbs.R.layout.bar_tag, null);
		TextView p_one = (TextView) _view.findViewById(R.id.post_all);
		TextView p_two = (TextView) _view
				.findViewById(R.id.post_the_landlord);

		int t_w;
		if (title_bar != null) {
			t_w = title_bar.getWidth();
		} else {
			t_w = SettingUtil.dip2px(200);
		}
		
			if (post_type == 1) {
				p_two.setTextColor(getResources().getColor(
						R.color.post_detail3));
			} else {
				p_one.setTextColor(getResources().getColor(
						R.color.post_detail3));
			}
		
		pw = new PopupWindow(
				_view,
				(title_bar != null ? title_bar.getWidth() + SettingUtil
						.dip2px(50) : SettingUtil.dip2px(200))
						+ SettingUtil.dip2px(30), -2);
		int p_w = pw.getWidth();
		// Centres the popup under the title by shifting it left by half the difference in widths.
		// For example, with a 400 px title and a 640 px popup, _w = -320 + 200 = -120.
		int _w = (-p_w / 2) + (t_w / 2);
		pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.touming));
		pw.setOutsideTouchable(true);
		pw.update();
		pw.showAsDropDown(title_bar, _w, 25);
		p_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				post_type = 0;
				pageIndex = 1;
				isNoMoreData = false;
				initData("yes", true);
				pw.dismiss();
				pw = null;
			}
		});
		p_two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				post_type = 1;
				pageIndex = 1;
				isNoMoreData = false;
				initData("yes", true);
				pw.dismiss();
				pw = null;
			}
		});
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});
		pw.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					pw.dismiss();
					return true;
				}
				return false;
			}
		});
		pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The first tap switches to "desc" with the "最早" label, the next back to "asc"; each tap
		// reloads from page 1.
		case R.id.comment_sort:
			if (issort) {
				CommentUtils.setImage(instance, comment_sort,
						R.drawable.icon_comment_up);
				comment_sort.setText("最新");
				issort = false;
				pageIndex = 1;
				isNoMoreData = false;
				orderby = "asc";
				initData("yes", true);
			} else {
				CommentUtils.setImage(instance, comment_sort,
						R.drawable.icon_comment_dpwn);
				comment_sort.setText("最早");
				issort = true;
				pageIndex = 1;
				isNoMoreData = false;
				orderby = "desc";
				initData("yes", true);
			}
			break;
		case R.id.post_user_img:
			Intent tabIntent = new Intent(this, WebViewActivity.class);
			tabIntent.putExtra("url", url);
			tabIntent.putExtra("type", "detail");
			tabIntent.putExtra("title", nick_name);
			startActivity(tabIntent);
			break;
		case R.id.circle_re:
			CommunityActivity.launch(instance, "get_all_support_user", post_id);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.img_send:
			sendComment();
			break;
		case R.id.post_love:
			title_tag_new();
			break;
		case R.id._post_cle:
			CircleListActivity.launch(instance, circle_id);
			break;
		case R.id.post_share:
		case R.id.button_li:
			sharePackageData();
			break;
		case R.id.post_dianzan:
			// -100 marks support for the post itself, so httpsuport reloads the page instead of
			// updating a comment row.
			sportDeal(post_id, -100);
			break;
		case R.id.post_comments:
			showEvaluateDialog();
			break;
		case R.id.post_comment_edit:
			showEvaluateDialog();
			break;
		case R.id.zan_img:
			collect();
			break;
		case R.id.share_img:
			sharePackageData();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs 1.5 seconds after onCreate on the application handler; only position_index 1 scrolls,
	 * to the top of scroll_lis.
	 */
	private void scrollByPositionIndex() {
		BbsApplication.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (position_index == 1) {
					detail_scroll
							.scrollTo(0, (int) getViewY(scroll_lis));
				}

			}
		}, 1500);
	}

	@SuppressLint("NewApi")
	private float getViewY(View view) {
		float y = 0;
		if (view != null) {
			y = view.getY();
			view = (View) view.getParent();
			while (view != null && view.getId() != detail_scroll.getId()) {
				y += view.getY();
				view = (View) view.getParent();
			}
		}
		return y;
	}

	/**
	 * Sends the final support, comment, follow, collect and view values under the action named by
	 * receiver_type, together with position, so the opening screen can update that row; nothing is
	 * sent without a receiver_type.
	 */
	private void broadcast() {
		try {
			if (!TextUtils.isEmpty(receiver_type)) {
				Intent intent = new Intent(receiver_type);
				intent.putExtra("position", position);
				intent.putExtra("prase_num", prase_num);
				intent.putExtra("comment_num", comment_num);
				intent.putExtra("is_support", is_support);
				intent.putExtra("is_concern", is_concern);
				intent.putExtra("is_collection", is_collection);
				intent.putExtra("view_count", view_count);
				sendBroadcast(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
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
		// Releases the adapter's images, ignoring any failure, before the final counts are
		// broadcast.
		super.onDestroy();
		try {
			adapter.clearImages();
		} catch (Exception e) {
		}
		broadcast();
	}

}
