/*
 * Shows one question with its asker, its best answer and a paged list of other answers, and lets
 * the user answer, reply, collect, share, report, delete, support and adopt. initData posts a
 * QuestionGoldDetailRequest built from pageIndex, pageSize and orderby, and passes "yes" or "no"
 * to HttpHandler; httpHander receives the response, advances pageIndex and calls loadData, which
 * rebuilds the screen when getObj() is "yes" and otherwise appends a page. Each action shows the
 * waiting dialog and sends through HttpUtil.doPost, and a dedicated Handler closes the dialog and
 * reacts to the result, with code 305 opening LoginActivity. Shared state spans these paths:
 * comment is the current reply target, pageIndex and isNoMoreData drive paging, and the answer
 * total is cached in preferences so sending or deleting can adjust the label without a reload. On
 * destroy, a broadcast carries support state back under the action given at launch.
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
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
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
import com.evronix.bbs.request.PublishRequest;
import com.evronix.bbs.request.QuestionBestRequest;
import com.evronix.bbs.request.QuestionGoldDetailRequest;
import com.evronix.bbs.request.ReportRequest;
import com.evronix.bbs.request.SuportRequest;
import com.evronix.bbs.response.CollectResponse;
import com.evronix.bbs.response.PostResponse;
import com.evronix.bbs.response.PublishResponse;
import com.evronix.bbs.response.QuestionBestResponse;
import com.evronix.bbs.response.QuestionGoldDetailResponse;
import com.evronix.bbs.response.SuportResponse;
import com.evronix.bbs.response.data.RedPackageResponseData;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ImageLoadingUtil;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.BottomScrollView;
import com.evronix.bbs.widget.BottomScrollView.OnScrollToBottomListener;
import com.evronix.bbs.widget.CustomPopupMenu;
import com.evronix.bbs.widget.CustomPopupMenu.CustomPopupMenuListener;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.KeyboardListenRelativeLayouts;
import com.evronix.bbs.widget.KeyboardListenRelativeLayouts.IOnKeyboardStateChangedListener;
import com.evronix.bbs.widget.NestListViewNew;
import com.evronix.bbs.widget.NineGridView;
import com.evronix.bbs.widget.PromptDialog;
import com.evronix.bbs.widget.PullToRefreshView;
import com.evronix.bbs.widget.PullToRefreshView.OnFooterRefreshListener;
import com.evronix.bbs.widget.PullToRefreshView.OnHeaderRefreshListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * “问题详情” Activity
 */
@SuppressLint("HandlerLeak")
public class QuesttionDetail extends BaseActivity implements OnClickListener {

	public static final int SPECIAL_REQUEST_CODE = 0;
	/**
	 * Page size sent with every detail request and used by calTotal to turn the total answer count
	 * into a page count.
	 */
	private int pageSize = 20;
	/**
	 * Next page to request, not the page on screen: httpHander increments it after each successful
	 * load, and every full reload resets it to 1 first.
	 */
	private int pageIndex = 1;

	/**
	 * Question id from the launch intent (0 if absent), sent with every request and used in the
	 * preference key for the cached answer count.
	 */
	private int post_id = 0;
	private int circle_id = 0;

	private TextView post_collect, post_content, post_dianzan, post_comments, post_share, post_jubao;
	private TextView post_user_name;
	private TextView post_riqi, post_date, comment_sort;
	private TextView comment_num_s;
	private ImageView post_user_img, post_user_medal, share_img, zan_img;
	private ImageView cicrle_user_read;
	private ImageView post_user_building;
	private TextView post_user_age;
	private TextView post_user_from;
	private TextView post_user_nickname;
	private TextView post_user_glod;
	private ImageView post_user_vip;

	private TextView no_comment;
	private TextView post_title;

	/**
	 * Built with callBack, so taps on a row's own buttons come back into this activity's reply,
	 * report, support, adopt and delete paths.
	 */
	private CommentAdapter adapter;
	/**
	 * Answer currently being replied to; null means the next send is a top-level answer.
	 * sendComment sends its comment_id, or 0 when null.
	 */
	private PostCommentModel comment;

	private List<PostCommentModel> list;
	private ImageLoader imageLoader;

	private LinearLayout image_li;
	private ImageView title_img;
	private ImageView send;
	private BottomScrollView detail_scroll;
	private PullToRefreshView pullToRefresh;
	private NestListViewNew commentlist;
	private LinearLayout p_detail;
	private EditText post_comment_edit;
	private EditText keyword;
	private LinearLayout comment_yes;
	private LinearLayout praise_img_li;
	private TextView post_time;
	private LinearLayout scroll_li;
	private KeyboardListenRelativeLayouts keyboard;
	private Dialog mEvaluteDialog;
	private RelativeLayout circle_re;
	private LinearLayout button_li;
	private TextView post_address;
	private ImageView post_love;
	private LinearLayout scroll_lis;
	private TextView post_tip;
	private TextView tiezi_title;
	private NineGridView post_detail_nine_view;
	private View q_line;
	private int question_type;

	/**
	 * Set to this in onCreate and used as the Context for dialogs, toasts and requests, including
	 * inside anonymous listeners.
	 */
	private QuesttionDetail instance;
	private boolean isShow = false;
	/**
	 * Time in milliseconds of the last accepted send press, used by sendComment to refuse presses
	 * within 3000 ms of it.
	 */
	private long lastClickTime = 0;
	/**
	 * Set by calTotal once every page has been fetched; the footer refresh then only shows a
	 * toast, and a newly sent answer in "asc" order is appended to the list.
	 */
	boolean isNoMoreData = false;
	private String c_str = "添加一条评论";
	/**
	 * Collected state of the question. It starts from the server's is_collection value, is flipped
	 * by collect() before the server answers, and sets the popup menu label.
	 */
	private boolean isCollect = false;
	int scrollPrev = 0;
	int scrollNext = 0;
	private boolean isload = false;

	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	private List<String> img = new ArrayList<String>();
	private int para_id = 0;
	private int user_id = 0;
	private int medal;
	private String url;
	/**
	 * "asc" or "desc", flipped together with issort by the sort button; commentHander appends a
	 * new answer locally only for "asc" and reloads page one for "desc".
	 */
	private String orderby = "asc";
	private boolean issort = true;
	private boolean isfollow = false;
	/**
	 * True when the server marks the question deletable (is_delete == 1); the long-press menu and
	 * popup then offer only delete instead of collect, copy/share and report.
	 */
	private boolean isdel = false;
	private long follow_id = 0;
	private int position = 0;
	/**
	 * Defaults to 10 when the launcher gave none; scrollByPositionIndex scrolls to the answers
	 * only when it is exactly 1.
	 */
	private int position_index = 0;
	private String nick_name = "";
	/**
	 * Broadcast action taken from the launch intent; when it is null or empty, onDestroy sends
	 * nothing.
	 */
	private String receiver_type;
	private int prase_num = 0;
	private int comment_num = 0;
	private int w = SettingUtil.getDisplaywidthPixels();
	/**
	 * Support flag from the latest per-answer support response, carried out in the onDestroy
	 * broadcast.
	 */
	private int is_support = 0;

	/**
	 * Menu labels. The handlers branch on the tapped index, so each array's order must match:
	 * items and items3 serve the question body (items3 when deletable), items1 the user's own
	 * answers, items2 everyone else's.
	 */
	String items[] = { "收藏", "复制", "举报" };
	String items1[] = { "复制", "删除", "举报" };
	String items2[] = { "复制", "举报" };
	String items3[] = { "删除" };
	/**
	 * Last successful detail response, kept for sharing and for the popup's report option; null
	 * until the first load succeeds.
	 */
	private QuestionGoldDetailResponse response;
	/**
	 * Whether a best answer came back; it switches the count label between "其他答案" and "全部答案" on
	 * load, send and delete.
	 */
	private boolean is_have_best = false;
	private int best_btn;
	private LinearLayout best_li;
	/**
	 * Caller's medal from the detail response; for question_type 2, post_comment_edit opens the
	 * answer box only when it is 1 or 2.
	 */
	private int my_medal = 0;
	/**
	 * Short launch form: position, receiver_type and position_index are not put, so onCreate falls
	 * back to 0, null and 10 and no broadcast is sent on destroy.
	 */
	public static void launch(Context activity, int post_id) {
		Intent intent = new Intent(activity, QuesttionDetail.class);
		intent.putExtra("post_id", post_id);
		activity.startActivity(intent);
	}

	/**
	 * Full launch form used when the caller wants a broadcast back: position and receiver_type
	 * return in the onDestroy broadcast, and position_index 1 marks a jump to the answers.
	 */
	public static void launch(Context activity, int post_id, int position, String receiver_type, int position_index) {
		Intent intent = new Intent(activity, QuesttionDetail.class);
		intent.putExtra("post_id", post_id);
		intent.putExtra("position", position);
		intent.putExtra("receiver_type", receiver_type);
		intent.putExtra("position_index", position_index);
		activity.startActivity(intent);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questiongloddetail);
		instance = this;
		post_id = getIntent().getIntExtra("post_id", 0);
		position = getIntent().getIntExtra("position", 0);
		receiver_type = getIntent().getStringExtra("receiver_type");
		// Default 10 when missing, so only an explicit 1 from the launcher triggers the scroll in
		// scrollByPositionIndex.
		position_index = getIntent().getIntExtra("position_index", 10);
		imageLoader = ImageLoader.getInstance();
		initView();
		DataAnalysis.setBuyPoint(this, 1, post_id + "");
		if (!TextUtils.isEmpty(receiver_type)) {
		}
	}

	/**
	 * Binds the header views, wires list, scroll, refresh and keyboard listeners, creates the
	 * answer dialog and adapter, and finally starts the first load with the waiting dialog.
	 */
	private void initView() {

		button_li = (LinearLayout) findViewById(R.id.button_li);
		button_li.setOnClickListener(this);
		 
		p_detail = (LinearLayout) findViewById(R.id.p_detail);
		p_detail.setVisibility(View.GONE);

		q_line = findViewById(R.id.q_line);
		post_comment_edit = (EditText) findViewById(R.id.post_comment_edit);
		// Not focusable, so tapping it fires onClick (which checks the answering rule) instead of
		// opening a keyboard on this field.
		post_comment_edit.setFocusable(false);
		post_comment_edit.setOnClickListener(this);
		post_comment_edit.setLongClickable(false);

		title_img = (ImageView) findViewById(R.id.title_img);
		title_img.setVisibility(View.GONE);

		cicrle_user_read = (ImageView) findViewById(R.id.cicrle_user_read);

		xunzhang_li = (LinearLayout) findViewById(R.id.xunzhang_li);
		 
		post_user_building = (ImageView) findViewById(R.id.post_user_building);

		post_user_glod = (TextView) findViewById(R.id.post_user_glod);

		post_title = (TextView) findViewById(R.id.tiezi_title);

		post_user_img = (ImageView) findViewById(R.id.post_user_img);
		post_user_img.setOnClickListener(this);
		zan_img = (ImageView) findViewById(R.id.zan_img);
		zan_img.setOnClickListener(this);
		share_img = (ImageView) findViewById(R.id.share_img);
		share_img.setOnClickListener(this);
		post_user_name = (TextView) findViewById(R.id.post_user_name);

		post_riqi = (TextView) findViewById(R.id.post_riqi);
		post_date = (TextView) findViewById(R.id.post_date);

		post_share = (TextView) findViewById(R.id.post_share);
		scroll_lis = (LinearLayout) findViewById(R.id.scroll_lis);

		best_li = (LinearLayout) findViewById(R.id.best_li);

		comment_yes = (LinearLayout) findViewById(R.id.comment_yes);
		no_comment = (TextView) findViewById(R.id.no_comment);
		no_comment.setVisibility(View.GONE);
		comment_num_s = (TextView) findViewById(R.id.comment_num_s);

		post_share.setOnClickListener(this);

		post_dianzan = (TextView) findViewById(R.id.post_dianzan);
		post_dianzan.setOnClickListener(this);

		post_comments = (TextView) findViewById(R.id.post_comments);
		post_comments.setOnClickListener(this);

		comment_sort = (TextView) findViewById(R.id.comment_sort);
		comment_sort.setOnClickListener(this);
		circle_re = (RelativeLayout) findViewById(R.id.circle_re);
		circle_re.setVisibility(View.GONE);
		circle_re.setOnClickListener(this);
		praise_img_li = (LinearLayout) findViewById(R.id.praise_img_li);

		post_user_age = (TextView) findViewById(R.id.post_user_age);
		post_user_age.setVisibility(View.GONE);
		post_collect = (TextView) findViewById(R.id.post_collect);
		post_content = (TextView) findViewById(R.id.post_content);

		findViewById(R.id.back).setOnClickListener(this);
		post_user_nickname = (TextView) findViewById(R.id.post_user_nickname);
		post_user_nickname.setVisibility(View.GONE);
		post_user_vip = (ImageView) findViewById(R.id.post_user_vip);
		post_user_vip.setVisibility(View.GONE);

		image_li = (LinearLayout) findViewById(R.id.image_li);
		post_detail_nine_view = (NineGridView) findViewById(R.id.post_detail_nine_view);
		post_detail_nine_view.setVisibility(View.GONE);
		post_detail_nine_view.setWidth(30);

		findViewById(R.id.title_bar).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		post_time = (TextView) findViewById(R.id.post_time);
		scroll_li = (LinearLayout) findViewById(R.id.scroll_li);
		post_love = (ImageView) findViewById(R.id.post_love);
		// 弹出操作菜单
		post_love.setOnClickListener(this);
		post_user_from = (TextView) findViewById(R.id._post_cle);
		post_user_from.setOnClickListener(this);
		post_user_from.setVisibility(View.GONE);
		post_address = (TextView) findViewById(R.id._post_address);

		pullToRefresh = (PullToRefreshView) findViewById(R.id.pullToRefresh);
		// The built-in footer view starts hidden; loading more is driven by the footer refresh
		// listener below.
		pullToRefresh.mFooterView.setVisibility(View.GONE);
		commentlist = (NestListViewNew) findViewById(R.id.commentlist);
		commentlist.setFocusable(false);

		commentlist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {
					// The tapped row becomes the reply target; an index outside the adapter's list
					// throws and is only logged.
					comment = adapter.mInfos.get(position);
					replys();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		commentlist.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
				// The row index arg2 is handed to the menu and read back as index1. Own answers
				// (is_myself == 1) get items1, so index 1 means delete; other answers get items2,
				// so index 1 means report.
				CustomPopupMenu menu = new CustomPopupMenu(mContext, adapter.mInfos.get(arg2).getIs_myself() == 1 ? items1 : items2, arg2, new CustomPopupMenuListener() {

					@Override
					public void onClick(View view, int index1, int index2) {
						if (adapter.mInfos.get(index1).getIs_myself() == 1) {
							if (index2 == 0) {// 复制
								Util.copy(adapter.mInfos.get(index1).getComment_content(), mContext);
								UtilToast.show(mContext, "已复制到剪贴板！");
							} else if (index2 == 1) {// 删除
								if (adapter.mInfos.get(index1).getIs_myself() == 1) {
									callBack.delPost(adapter.mInfos.get(index1).getComment_id(), index1);
								} else {
									UtilToast.show(mContext, "只能删除自己的评论！");
								}
							} else {// 举报
								// An empty report URL is taken to mean the user has already
								// reported this answer, so only a toast is shown.
								if (TextUtils.isEmpty(adapter.mInfos.get(index1).getReport_url())) {
									UtilToast.show(mContext, "你已举报过！");
								} else {
									CommentUtils.IntentActivity(mContext, adapter.mInfos.get(index1).getReport_url());
								}
							}
						} else {
							if (index2 == 0) {// 复制
								Util.copy(adapter.mInfos.get(index1).getComment_content(), mContext);
								UtilToast.show(mContext, "已复制到剪贴板！");
							} else if (index2 == 1) {// 举报
								if (TextUtils.isEmpty(adapter.mInfos.get(index1).getReport_url())) {
									UtilToast.show(mContext, "你已举报过！");
								} else {
									CommentUtils.IntentActivity(mContext, adapter.mInfos.get(index1).getReport_url());
								}
							}
						}

					}
				});

				menu.showMyself(arg1);

				return true;
			}
		});

		detail_scroll = (BottomScrollView) findViewById(R.id.detail_scroll);
		detail_scroll.setOnScrollToBottomLintener(new OnScrollToBottomListener() {

			@Override
			public void onScrollBottomListener(boolean isBottom) {
				if (isBottom && !isload) {
				}
			}

			@Override
			public void onScroll(int scrollY, boolean fromUser) {

			}

			@Override
			public void onScrollDereion(int prevScroll, int nextScroll) {
				scrollPrev = prevScroll;
				scrollNext = nextScroll;
			}
		});
		detail_scroll.requestChildFocus(q_line, null);
		pullToRefresh.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {

				// Pull-down restarts at page one and tags the request "yes", so loadData rebuilds
				// the whole screen; flag false skips the waiting dialog because the header spinner
				// already shows progress.
				pageIndex = 1;
				isNoMoreData = false;
				initData("yes", false);
			}
		});
		pullToRefresh.setOnFooterRefreshListener(new OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// When all pages are loaded no request is sent; after 1000 ms the toast shows and
				// the footer spinner is closed.
				if (isNoMoreData) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							UtilToast.show(instance, "没有更多评论");
							pullToRefresh.onFooterRefreshComplete();
						}
					}, 1000);
				} else {
					// Tagged "no", so loadData appends this page instead of rebuilding; pageIndex
					// already points at the next page.
					initData("no", false);
				}
			}
		});

		// 评论输入框
		createEvaluteDialog();
		keyboard = (KeyboardListenRelativeLayouts) findViewById(R.id.keyboard);
		keyboard.setOnKeyboardStateChangedListener(new IOnKeyboardStateChangedListener() {

			@Override
			public void onKeyboardStateChanged(int state) {
				// -3 and -2 are the layout's keyboard-shown and keyboard-hidden states. On hide
				// the reply target and text are cleared, the hint reset, and the answer dialog
				// dismissed 50 ms later.
				switch (state) {
				case -3:// 键盘弹出
					isShow = true;
					break;
				case -2:// 键盘收起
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
				default:
					break;
				}
			}
		});

		// keyword exists only after createEvaluteDialog has inflated the dialog layout, so this
		// listener must be attached after that call.
		keyword.addTextChangedListener(new TextWatcher() {

			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;
			private boolean isEdit = true; // 改变文本框新内容的标志位

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = keyword.getSelectionStart();
				selectionEnd = keyword.getSelectionEnd();

				// Emptying the box drops the reply target, so the next send becomes a top-level
				// answer and the hint reverts to c_str.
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
		adapter = new CommentAdapter(instance, commentlist, callBack);
		commentlist.setAdapter(adapter);
		// The retry action on the network-status view reloads page one with the waiting dialog, as
		// the first load does.
		initHttpView(new OnClickListener() {

			@Override
			public void onClick(View view) {
				initData("yes", true);
			}
		});
		// First load: flag true resets paging and shows the waiting dialog, and "yes" makes
		// loadData fill the whole screen.
		initData("yes", true);

	}

	/**
	 * Builds the answer dialog once: a full-screen-style Dialog pinned to the bottom at screen
	 * width, holding keyword and the send button; touching outside it cancels it.
	 */
	private void createEvaluteDialog() {
		View editView = LayoutInflater.from(instance).inflate(R.layout.comment_view, null);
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
	 * Shows the dialog only if it is not already showing, then requests focus and the soft
	 * keyboard for keyword 50 ms later, once the dialog is on screen.
	 */
	private void showEvaluateDialog() {
		if (mEvaluteDialog != null && !mEvaluteDialog.isShowing()) {
			mEvaluteDialog.show();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					keyword.requestFocus();
					((InputMethodManager) (instance.getSystemService(Context.INPUT_METHOD_SERVICE))).showSoftInput(keyword, 0);
				}
			}, 50);
		}
	}

	private void dismissEvaluateDialog() {
		if (mEvaluteDialog != null && mEvaluteDialog.isShowing()) {
			mEvaluteDialog.dismiss();

		}
	}

	/** 向编辑框写入字符 */
	public void addString(String str) {
		// A cursor of -1 or at or past the end appends; otherwise the text is inserted at the
		// cursor. For "abc" with the cursor at 1, adding "X" gives "aXbc".
		int index = getEditSelection();
		if (index < 0 || index >= getEditTextViewString().length()) {
			keyword.append(str);
		} else {
			keyword.getEditableText().insert(index, str);
		}
	}

	/** 获取最后的选中偏移值 */
	public int getEditSelection() {
		return keyword.getSelectionStart();
	}

	/** 获取输入框的文字 */
	public String getEditTextViewString() {
		return keyword.getText().toString();
	}

	/** 清空编辑框 */
	public void clearText() {
		if (null != keyword) {
			keyword.getText().clear();
		}
	}

	/** 删除指定位置前的一个字符 */
	public void deleteEditValue(int editSelection) {
		// Removes the one character before the given position, so callers must pass at least 1;
		// for "abc" and 2 the result is "ac".
		keyword.getText().delete(editSelection - 1, editSelection);
	}

	/** 设置输入框偏移值 */
	public void setEditSelectionLoc(int loc) {
		if (null != keyword) {
			keyword.setSelection(loc);
		}
	}

	/**
	 * With what == 1, oping true hides the keyboard and false shows it; any other what value
	 * always shows it, whatever oping is.
	 */
	private void keybord(boolean oping, int what) {

		if (what == 1) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (oping) {
				imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);// 强制隐藏键盘
			} else {
				imm.showSoftInput(keyword, 0);
			}
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(keyword, 0);
		}
	}

	/**
	 * flag true resets paging and shows the waiting dialog; flag false leaves paging to the
	 * caller. type is passed to HttpHandler and decides in loadData whether to rebuild or append.
	 * With no network no request is sent and the status view shows state 2.
	 */
	private void initData(final String type, final boolean flag) {
		if (HttpUtil.isNetworkAvailable(this)) {
			if (flag) {
				pageIndex = 1;
				isNoMoreData = false;
				DialogTools.showWaittingDialog(instance);
			}
			QuestionGoldDetailRequest request = new QuestionGoldDetailRequest();
			request.setQuestion_id(post_id);
			request.setPageSize(pageSize);
			request.setPageIndex(pageIndex);
			request.setOrderby(orderby);
			HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httpHander, request, type));
		} else {
			if (httpView != null) {
				httpView.setStatus(2);
			}
		}
	}

	/**
	 * 将字符串按 UTF-8 进行 URL 编码
	 */
	private String fmtString(String str) {
		// Returns "" when the charset is unsupported; for "a b" URLEncoder gives "a+b".
		String temp = "";
		try {
			temp = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return temp;
	}

	/**
	 * 数据填充
	 */
	private void loadData(QuestionGoldDetailResponse response) {
		// "yes" is the tag initData passes for a first-page load; this branch closes the header
		// spinner, reveals the body and rebuilds every section.
		if (response.getObj().toString().equals("yes")) {
			pullToRefresh.onHeaderRefreshComplete();
			p_detail.setVisibility(View.VISIBLE);
			// 判断是否收藏
			if ((response.getData().getQuestion_detail().getIs_collection()) == 0) {
				isCollect = false;
			} else {
				isCollect = true;
			}
			if (response.getData() != null) {
				// 数据初始化
				if (response.getData().getQuestion_detail() != null) {
					// Type 2 questions are for experts only: the placeholder text changes here,
					// and the click handler enforces the my_medal check.
					question_type = response.getData().getQuestion_detail().getQuestion_type();
					post_comment_edit.setText(question_type == 2 ? "达人或专家才能回答" : "添加答案");
					// 判断是否可删除贴子
					isdel = (response.getData().getQuestion_detail().getIs_delete() == 1);
					if (response.getData().getQuestion_detail().getReward() > 0) {
						post_user_glod.setText(response.getData().getQuestion_detail().getReward() + "");
						post_user_glod.setVisibility(View.VISIBLE);
					} else {
						post_user_glod.setVisibility(View.GONE);
					}
					if ((response.getData().getQuestion_detail().getIs_collection()) == 1) {
						isCollect = true;
						zan_img.setImageResource(R.drawable.icon_collect_end);
					} else {
						zan_img.setImageResource(R.drawable.icon_collect_new);
						isCollect = false;
					}
					if (!TextUtils.isEmpty(response.getData().getQuestion_detail().getContent())) {
						post_content.setText(response.getData().getQuestion_detail().getContent());
						post_content.setVisibility(View.VISIBLE);
						// Long-press menu on the question body. When deletable, the only choice
						// calls del_Post with -1, which marks the question itself rather than an
						// answer row; otherwise index 0 collects, 1 copies and 2 opens the report
						// page.
						post_content.setOnLongClickListener(new OnLongClickListener() {

							@Override
							public boolean onLongClick(View v) {
								CustomPopupMenu menu = new CustomPopupMenu(mContext, isdel ? items3 : items, position, new CustomPopupMenuListener() {

									@Override
									public void onClick(View view, int index1, int index2) {
										if (!isdel) {
											if (index2 == 0) {// 收藏
												collect();
											} else if (index2 == 1) {// 复制
												Util.copy(response.getData().getQuestion_detail().getContent(), mContext);
												UtilToast.show(mContext, "已复制到剪贴板！");
											} else if (index2 == 2) {// 举报
												CommentUtils.IntentActivity(mContext, response.getData().getQuestion_detail().getReport_url());
											}
										} else {
											if (isdel) {// 删除
												del_Post(post_id, -1);
											} else {
												UtilToast.show(mContext, "只能删除自己的帖子！");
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

					// The grid takes the thumbnail list and the big-image list together; it is
					// hidden when there are no thumbnails.
					final List<String> imglist = response.getData().getQuestion_detail().getImage_urls();
					if ((imglist != null) && (imglist.size() > 0)) {
						post_detail_nine_view.setImagesData(imglist, response.getData().getQuestion_detail().getImage_big_urls());
						post_detail_nine_view.setVisibility(View.VISIBLE);
					} else {
						post_detail_nine_view.setVisibility(View.GONE);
					}
					// 贴子时间
					post_time.setText(response.getData().getQuestion_detail().getCreate_time());
				}

				if (response.getData().getUser_profile() != null) {

					medal = response.getData().getUser_profile().getMedal();

					url = response.getData().getUser_profile().getUser_index_url();
					imageLoader.displayImage(response.getData().getUser_profile().getAvatar_image_url(), post_user_img);
					post_user_name.setText(response.getData().getUser_profile().getNickname());
					// Medal value 2 gives the name its own colour; any other value uses the grey
					// one.
					if (response.getData().getUser_profile().getMedal() == 2) {
						post_user_name.setTextColor(Color.parseColor("#fa77a5"));
					} else {
						post_user_name.setTextColor(Color.parseColor("#999999"));
					}
					// Cleared first so each reload replaces the medal icons instead of stacking a
					// second set.
					xunzhang_li.removeAllViews();
					if(response.getData().getUser_profile().getMedal_tags()!=null&&response.getData().getUser_profile().getMedal_tags().size()>0){
						List<String> arr = response.getData().getUser_profile().getMedal_tags();
						for (int i = 0; i < arr.size(); i++) {
							ImageView img = new ImageView(instance);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							params.rightMargin = SettingUtil.dp2px(5);
							img.setLayoutParams(params);
							ImageLoader.getInstance().displayImage(arr.get(i), img);
							xunzhang_li.addView(img);
						}
					}
					if (!TextUtils.isEmpty(response.getData().getUser_profile().getMedal_img())) {
						imageLoader.displayImage(response.getData().getUser_profile().getMedal_img(), post_user_building);
						post_user_building.setVisibility(View.VISIBLE);
					} else {
						post_user_building.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(response.getData().getUser_profile().getIs_building())) {
						ImageLoader.getInstance().displayImage(response.getData().getUser_profile().getIs_building(), cicrle_user_read);
						cicrle_user_read.setVisibility(View.VISIBLE);
					} else {
						cicrle_user_read.setVisibility(View.GONE);
					}
					nick_name = response.getData().getUser_profile().getNickname();
					follow_id = response.getData().getUser_profile().getFollow_id();
					if (!TextUtils.isEmpty(response.getData().getUser_profile().getBaby_birthday_at())) {
						post_user_age.setText(response.getData().getUser_profile().getBaby_birthday_at());
						post_user_age.setVisibility(View.VISIBLE);
					} else {
						post_user_age.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(response.getData().getUser_profile().getIs_building())) {
						post_user_nickname.setText(response.getData().getUser_profile().getIs_building());
						post_user_nickname.setVisibility(View.VISIBLE);
					} else {
						post_user_nickname.setVisibility(View.GONE);
					}
					post_user_nickname.setVisibility(View.GONE);
					// 用户等级
					if (!TextUtils.isEmpty(response.getData().getUser_profile().getLevel())) {
						imageLoader.displayImage(response.getData().getUser_profile().getLevel(), post_user_vip);
						post_user_vip.setVisibility(View.VISIBLE);
					}
				}

				// Cleared so a reload replaces the best answer; it is rebuilt from the
				// bestansweritem layout only when the response carries one.
				best_li.removeAllViews();
				if (response.getData().getBest_comment_list() != null) {
					LayoutInflater layoutInflator = LayoutInflater.from(this);
					// The locals below shadow the header fields of the same names, so inside this
					// block post_user_img, post_user_name, post_user_age and post_user_nickname
					// are views of the inflated best-answer row, not the asker's header.
					View view = layoutInflator.inflate(R.layout.bestansweritem, null);
					ImageView post_user_img = (ImageView) view.findViewById(R.id.post_user_img);
					TextView post_user_name = (TextView) view.findViewById(R.id.post_user_name);
					ImageView post_user_nickname = (ImageView) view.findViewById(R.id.post_user_nickname);
					TextView post_user_age = (TextView) view.findViewById(R.id.post_user_age);
					TextView comment_content = (TextView) view.findViewById(R.id.comment_content);
					TextView reply_content = (TextView) view.findViewById(R.id.replys);
					ImageView view1 = (ImageView) view.findViewById(R.id.best_answer_img);
					TextView comment_time = (TextView) view.findViewById(R.id.comment_time);
					
					PostCommentModel mu = response.getData().getBest_comment_list();
					if (mu.getUser_infor() != null) {
						ImageLoader.getInstance().displayImage(mu.getUser_infor().getAvatar_image_url(), post_user_img);
						post_user_img.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
							}
						});
						
						post_user_age.setText(mu.getUser_infor().getBaby_birthday_at());
						post_user_name.setText(mu.getUser_infor().getNickname());
						if (!TextUtils.isEmpty(mu.getUser_infor().getLevel())) {
							ImageLoader.getInstance().displayImage(mu.getUser_infor().getLevel(), post_user_nickname);
							post_user_nickname.setVisibility(View.VISIBLE);
						} else {
							post_user_nickname.setVisibility(View.GONE);
						}
						post_user_age.setVisibility(View.VISIBLE);
						post_user_name.setVisibility(View.VISIBLE);
					} else {
						// With no author info, the row's avatar is loaded from "" and the name,
						// age and level views are cleared and hidden.
						ImageLoader.getInstance().displayImage("", post_user_img);
						post_user_age.setText("");
						post_user_name.setText("");
						post_user_nickname.setVisibility(View.GONE);
						post_user_age.setVisibility(View.GONE);
						post_user_name.setVisibility(View.GONE);

					}
					if (!TextUtils.isEmpty(mu.getArea())) {
						post_address.setText(mu.getArea());
						post_address.setVisibility(View.VISIBLE);
					} else {
						post_address.setVisibility(View.GONE);
					}
					post_address.setVisibility(View.GONE);
					// A quoted reply is shown as "name :content" in two colours through
					// Html.fromHtml; without reply data the line is hidden and emptied.
					if (mu.getReply_data() != null) {
						reply_content.setVisibility(View.VISIBLE);
						reply_content.setText(Html.fromHtml("<html><font color='#3b69a7'>" + mu.getReply_data().getUser_name() + "</font><font color='#666666'> :" + mu.getReply_data().getReply_content()
								+ "</font></html>"));
					} else {
						reply_content.setVisibility(View.GONE);
						reply_content.setText("");
					}
					comment_time.setText(mu.getCreate_at());
					comment_content.setText(mu.getComment_content());
					best_li.addView(view);
					is_have_best = true;
				} else {
					is_have_best = false;
				}
				// 将贴子信息添加到adapter
				if ((response.getData().getComment_list() != null) && response.getData().getComment_list().size() > 0) {
					adapter.clear();
					adapter.Show_deal(response.getData().getShow_best_btn());
					adapter.addItemLast(response.getData().getComment_list());
					adapter.notifyDataSetChanged();
					commentlist.setVisibility(View.VISIBLE);
					no_comment.setVisibility(View.GONE);
				} else {
					commentlist.setVisibility(View.GONE);
					no_comment.setVisibility(View.VISIBLE);
				}
				// 评论总数
				best_btn = response.getData().getShow_best_btn();
				if (is_have_best) {
					comment_num_s.setText("其他答案(" + response.getData().getTotal_count() + ")");
				} else {
					comment_num_s.setText("全部答案(" + response.getData().getTotal_count() + ")");
				}
				my_medal = response.getData().getMy_medal();
				// Caches the total as a string so commentHander and del_Post can move the label by
				// ±1 without reloading.
				putData(response.getData().getTotal_count() + "");
				calTotal(response.getData().getTotal_count());
			}
		} else {
			// Append branch for later pages: closes the footer spinner, adds the rows after the
			// existing ones and rechecks whether more pages remain.
			pullToRefresh.onFooterRefreshComplete();
			if (response.getData() != null) {

				// 将贴子信息添加到adapter
				if ((response.getData().getComment_list() != null) && response.getData().getComment_list().size() > 0) {
					adapter.addItemLast(response.getData().getComment_list());
					adapter.notifyDataSetChanged();
				}
				calTotal(response.getData().getTotal_count());
			}
		}
	}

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
	 * 计算是否已无更多数据
	 * 
	 * @param total
	 */
	private void calTotal(int total) {
		// Called after httpHander has already incremented pageIndex, so pageIndex - 1 is the page
		// just loaded. For total 45 and pageSize 20 there are 3 pages: after page 2 pageIndex is 3
		// (2 < 3, more to load); after page 3 it is 4 (3 ≥ 3, no more). A total of 0 means 0
		// pages, so the first load already marks the end. It only ever sets the flag; callers
		// reset it.
		int curPage = 0;
		if (total % pageSize == 0) {
			curPage = total / pageSize;
		} else {
			curPage = total / pageSize + 1;
		}
		if (pageIndex - 1 >= curPage) {
			isNoMoreData = true;
		}
	}

	/**
	 * 设置图片
	 * 
	 * @param v
	 *            ImageView id
	 * @param uri
	 *            图片URL
	 * @param autoWidth
	 *            是否自动配置宽度
	 */
	private void setViewImage(final ImageView v, String uri, final boolean autoWidth) {
		// Inside a LinearLayout the view first gets a square placeholder of screen width minus
		// 20dp with a 5dp top margin; any failure while setting it is ignored and loading still
		// goes ahead.
		try {
			ViewGroup parent = (ViewGroup) v.getParent();
			if (parent instanceof LinearLayout) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = SettingUtil.dp2px(5);
				v.setLayoutParams(params);
				v.getLayoutParams().height = SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(20);
				v.getLayoutParams().width = SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(20);
			}
		} catch (Exception e1) {
		}
		// With autoWidth, the final height keeps the bitmap's aspect ratio at width nw: for nw
		// 1020 and an 800×600 bitmap, nh = 1020·600/800 = 765.
		ImageLoadingUtil.loadingImg(v, uri, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if ((loadedImage != null) && (autoWidth)) {
					float w = loadedImage.getWidth();
					float h = loadedImage.getHeight();
					int nw = SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(20);
					int nh = (int) (nw * h / w);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(nw, nh);
					params.topMargin = SettingUtil.dp2px(5);
					v.setLayoutParams(params);
				}
			}
		});
	}

	/**
	 * 评论提交
	 */
	private void sendComment() {
		// Presses within 3000 ms of the last accepted one are refused without moving
		// lastClickTime, so the window is not extended; an empty-text press does move it, because
		// the time is stored before the content check.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 3000) {
			UtilToast.show(instance, "请于三秒后再点击");
			return;
		}
		lastClickTime = time;
		String content = keyword.getText().toString();
		if (TextUtils.isEmpty(content)) {
			UtilToast.show(instance, "内容不能为空");
			return;
		}
		// 先收起输入法
		try {
			// The keyboard is hidden first and the dialog dismissed 50 ms later; any exception
			// here is only logged, and the send goes ahead.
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
		PublishRequest request = new PublishRequest();
		request.setQuestion_type(question_type);
		request.setContent(content);
		request.setQuestion_id(post_id);
		// A non-null reply target sends its comment_id; 0 marks a top-level answer to the
		// question.
		if (comment != null) {
			request.setComment_id(comment.getComment_id());
		} else {
			request.setComment_id(0);
		}

		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, commentHander, request));
	}

	/**
	 * 举报
	 * 
	 * @param post_id
	 */
	private void report(int post_id) {
		// Reports by id with report type 3 and method "set_report_in"; reportHander closes the
		// waiting dialog and shows the result.
		DialogTools.showWaittingDialog(mContext);
		ReportRequest request = new ReportRequest();
		request.setId(post_id);
		request.setMethod("set_report_in");
		request.setReport_type(3);
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, reportHander, request));
	}

	/**
	 * Height of the first row, measured with zero specs (unspecified size); returns 80 when no
	 * adapter exists yet.
	 */
	private int getListViewHeight() {
		if (adapter == null) {
			return 80;
		}
		View item = adapter.getView(0, null, commentlist);
		item.measure(0, 0);
		return item.getMeasuredHeight();

	}

	/**
	 * 回复
	 * 
	 */
	private void replys() {

		// Does nothing unless a reply target is set and keyword exists. The dialog is opened right
		// away, and the hint is set 50 ms later through the application handler.
		try {
			if ((comment != null) && (keyword != null)) {
				showEvaluateDialog();
				BbsApplication.getInstance();
				BbsApplication.handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// clearText fires afterTextChanged, which nulls comment on empty text, so
						// the target is saved before the clear and restored after it.
						PostCommentModel target = comment;
						clearText();
						comment = target;
						keyword.setHint(new StringBuilder("回复@").append(comment != null && comment.getUser_infor() != null ? comment.getUser_infor().getNickname() : "").append(": ").toString());
						keyword.requestFocus();
						send.setEnabled(true);
						((InputMethodManager) (instance.getSystemService(Context.INPUT_METHOD_SERVICE))).showSoftInput(keyword, 0);
					}
				}, 50);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 收藏,取消收藏
	 */
	private void collect() {
		// Toggles isCollect before the server answers and passes the new value to HttpHandler;
		// both branches send the same method, and httpcollect picks the icon from the returned
		// obj.
		DialogTools.showWaittingDialog(this);
		CollectRequest request = new CollectRequest();
		request.setCollection_post_id(post_id);
		request.setUser_id(1);
		request.setCollect_type(3);
		Util.getPreferenceLong(mContext, "user_id", 0);
		Util.getPreferenceString(mContext, "user_token");
		if (isCollect) {
			request.setMethod("set_collection_in");
			isCollect = false;
		} else {
			request.setMethod("set_collection_in");
			isCollect = true;
		}
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httpcollect, request, isCollect));
	}

	/**
	 * 关注用户
	 */
	private void follow() {
		// Toggles isfollow optimistically: set_follow_out when currently following, set_follow_in
		// otherwise; httpfollow reports the outcome.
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

		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httpfollow, request, isfollow));
	}

	/**
	 * Result of every detail load. what -1 closes both spinners and shows status 2; what 1 with
	 * code 0 increments pageIndex before loadData, which calTotal depends on. A null response or
	 * non-zero code on any load, including a later page, shows a toast and finishes the screen.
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
				response = (QuestionGoldDetailResponse) msg.obj;
				if ((response != null) && (response.getCode() == 0)) {
					pageIndex++;
					loadData(response);
				} else {
					UtilToast.show(mContext, "该问题不存在！");
					finish();
				}
				break;
			}
		};
	};

	/**
	 * Dismisses the answer dialog and waiting dialog before handling the result, so both close on
	 * failure as well as on success.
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
				PublishResponse response = (PublishResponse) msg.obj;

				if (response != null) {
					// On success the tip dialog shows the reward, then the reply target and text
					// are cleared and the list is made visible before the new answer is placed.
					if (response.getCode() == 0) {// 提交成功，弹出金币提示
						showTipDialog(response.getData().getQuestion_reward());
						if (response.getData() != null && response.getData().getComment_list() != null) {
							try {
								if (comment != null) {
									comment = null;
								}
								clearText();
								if (keyword != null) {
									keyword.setHint(c_str);
								}
								if (commentlist.getVisibility() != View.VISIBLE) {
									commentlist.setVisibility(View.VISIBLE);
								}
								if (no_comment.getVisibility() != View.GONE) {
									no_comment.setVisibility(View.GONE);
								}
								if (orderby.equals("asc")) {
									
									// In "asc" order the new answer is appended and scrolled into
									// view only when every page is already loaded; when pages
									// remain, the list is left as is.
									if (isNoMoreData) {
										adapter.addItemLast(response.getData().getComment_list());
										adapter.notifyDataSetChanged();
										detail_scroll.postDelayed(new Runnable() {
											@Override
											public void run() {
												// Run 100 ms later so the appended row has been laid
												// out; the target is the content height minus the
												// viewport height, which is the bottom.
												detail_scroll.scrollTo(0, scroll_li.getMeasuredHeight() - detail_scroll.getHeight());
											}
										}, 100);
									}
									// The cached total is incremented and stored, and the label is
									// redrawn: a cache of "25" becomes 26. If the cache is empty,
									// the label is left untouched.
									String ret = getData();// 读取缓存数据，并将其加1，再缓存
									int n = 0;
									if (!TextUtils.isEmpty(ret)) {
										try {
											n = Integer.valueOf(ret) + 1;
											putData(n + "");
										} catch (Exception e) {
										}
										if (is_have_best) {
											comment_num_s.setText("其他答案(" + n + ")");
										} else {
											comment_num_s.setText("全部答案(" + n + ")");
										}
									}

								} else {
									// 获取数据
									pageIndex = 1;
									// In "desc" order the list is reloaded from page one without
									// the waiting dialog.
									isNoMoreData = false;
									initData("yes", false);
								}

							} catch (Exception e) {
							}
						}
					} else if (response.getCode() == 305) {
						// Code 305 opens the login screen with requestType -1; the same response
						// to 305 is repeated in every action handler below.
						Intent intentLogionToAddress = new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(instance, response.getMsg() != null ? response.getMsg() : "提交失败");
					}
				}
				break;
			}
		};
	};
	/**
	 * 数据举报
	 */
	private Handler reportHander = new Handler() {
		// Closes the waiting dialog, then shows a success toast for code 0, the server message or
		// a fallback for other codes, or the failure toast for what -1.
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
						Intent intentLogionToAddress = new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(instance, response.getMsg() != null ? response.getMsg() : "举报失败");
					}
				}
				break;
			}
		};
	};

	/**
	 * 收藏，取消收藏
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
						// obj carries the collected flag as text: "true" in any case means now
						// collected; any other text means collection was removed.
						if (Boolean.parseBoolean(response.getObj().toString())) {
							new PromptDialog(instance, "收藏成功！", 1).show();// 1收藏成功
							zan_img.setImageResource(R.drawable.icon_collect_end);
						} else {
							new PromptDialog(instance, "取消收藏！", 2).show();
							zan_img.setImageResource(R.drawable.icon_collect_new);
						}
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(instance, !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "操作失败！");
					}
				} else {
					UtilToast.show(instance, "操作失败！");
				}
				break;
			}
		};
	};

	/**
	 * 关注，取消关注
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
						// Same rule as collecting: an obj text of "true" means the user is now
						// followed, anything else means unfollowed.
						if (Boolean.parseBoolean(response.getObj().toString())) {
							UtilToast.show(instance, "关注成功！");
						} else {
							UtilToast.show(instance, "取消成功！");
						}
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(instance, !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "操作失败！");
					}
				} else {
					UtilToast.show(instance, "操作失败！");
				}
				break;
			}
		};
	};

	/**
	 * 删除贴子
	 * 
	 * @param post_id
	 */
	private void del_Post(int post_id, int Position) {
		// Position travels with the request and comes back as obj in httpdel; -1 means the
		// question itself.
		DialogTools.showWaittingDialog(this);
		CollectRequest request = new CollectRequest();
		request.setPost_id(post_id);
		request.setUser_id(1);
		request.setMethod("delete_post");
		request.setDelete_type(1);
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httpdel, request, Position + ""));
		try {
			// For the question, nothing more is done locally; httpdel closes the screen once the
			// server confirms.
			if (Position == -1) {
				return;
			}
			// An answer row is removed before the server replies; an index at or past the list
			// size leaves the list unchanged.
			if (adapter.mInfos.size() > 0) {
				if (adapter.mInfos.size() > Position) {
					adapter.mInfos.remove(Position);
				}
			}
			// If that was the last loaded row, page one is reloaded instead of adjusting the
			// count.
			if (adapter.mInfos.size() == 0) {
				pageIndex = 1;
				isNoMoreData = false;
				initData("yes", false);
				return;
			} else {
				// Otherwise the cached total drops by one and the label is redrawn: "26" becomes
				// 25. A result below 0 is stored but leaves the label as it was.
				String ret = getData();// 读取缓存数据，并将其减1，再缓存
				int n = 0;
				if (!TextUtils.isEmpty(ret)) {
					try {
						n = Integer.valueOf(ret) - 1;
						putData(n + "");
					} catch (Exception e) {
					}
					if (n >= 0) {
						if (is_have_best) {
							comment_num_s.setText("其他答案(" + n + ")");
						} else {
							comment_num_s.setText("全部答案(" + n + ")");
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On success, obj "-1" means the question was deleted: the question list activity is told to
	 * reload if it exists, and this screen finishes. Answer deletions were already applied by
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
							if (QuestionsActivity.instance != null) {
								QuestionsActivity.instance.loadData();
							}
							finish();
						}
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(instance, !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "操作失败！");
					}
				} else {
					UtilToast.show(instance, "操作失败！");
				}
				break;
			}
		};
	};

	/**
	 * obj echoes the position given to sportDeal. "-100" is the question-level support from
	 * post_dianzan and reloads page one; any other value is the row index whose support count and
	 * flag are updated in place, with errors such as a bad index ignored.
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
							if (response.getData() != null) {
								pageIndex = 1;
								isNoMoreData = false;
								initData("yes", false);
							}
						} else {
							try {
								int pos = Integer.valueOf(response.getObj().toString());
								adapter.mInfos.get(pos).setSupport_count(response.getData().getSupport_count());
								adapter.mInfos.get(pos).setIs_support(response.getData().getIs_support());
								adapter.notifyDataSetChanged();
								is_support = response.getData().getIs_support();
							} catch (Exception e) {
							}
						}
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(mContext, !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "操作失败！");
					}
				} else {
					UtilToast.show(mContext, "操作失败！");
				}
				break;
			}
		};
	};

	/**
	 * Routes the adapter's row actions into this activity; reportDeal and Adopt fall back to id 0
	 * when the row model is null.
	 */
	CommentAdapter.CommentCallBack callBack = new CommentAdapter.CommentCallBack() {
		@Override
		public void replyDeal(PostCommentModel comments) {
			comment = comments;
			replys();
		}

		@Override
		public void reportDeal(PostCommentModel comments) {
			report(comments != null ? comments.getComment_id() : 0);

		}

		@Override
		public void callSuport(int post_id, int position) {
			sportDeal(post_id, position);
		}

		@Override
		public void Adopt(PostCommentModel comment, int position) {
			QuestAdopt(comment != null ? comment.getComment_id() : 0, position);
		}

		@Override
		public void delPost(int post_id, int position) {
			del_Post(post_id, position);
		}

	};

	/**
	 * 点赞
	 * 
	 * @param post_id
	 */
	public void sportDeal(int post_id, int position) {
		// Sends a support toggle with type 1 and method "set_post_support"; position goes to
		// HttpHandler as text and comes back as obj in httpsuport, with -100 for the question
		// itself.
		DialogTools.showWaittingDialog(mContext);
		SuportRequest request = new SuportRequest();
		request.setPost_id(post_id);
		request.setSupport_type(1);
		request.setMethod("set_post_support");
		HttpUtil.doPost(mContext, request.getTextParams(mContext), new HttpHandler(mContext, httpsuport, request, position + ""));

	}

	/**
	 * 分享
	 * 
	 */
	private void sharePackageData() {

		// Does nothing until a detail response with question data has arrived; then the share
		// title, text, URL and image are copied into the share payload and the share starts.
		if (response != null) {
			if (response.getData() != null) {
				if (response.getData().getQuestion_detail() != null) {
					RedPackageResponseData redpackdata = new RedPackageResponseData();
					redpackdata.setShare_title(response.getData().getQuestion_detail().getShare_title());
					redpackdata.setShare_content(response.getData().getQuestion_detail().getShare_content());
					redpackdata.setUrl(response.getData().getQuestion_detail().getShare_url());
					redpackdata.setImage_url(response.getData().getQuestion_detail().getShare_image());
					UmengShareManger umengShareManger = new UmengShareManger(this);
					umengShareManger.setWebviewPagageContent(redpackdata, "");
					umengShareManger.startShare();

				}
			}
		}
	}

	/**
	 * 采纳为最佳答案
	 */
	private void QuestAdopt(final int cid, final int position) {
		// Adoption first asks for confirmation; the row position is not passed on.
		showUpdateDialog(cid);
	}

	/**
	 * Created anew on each use: dialog by showUpdateDialog, dialog1 by showTipDialog.
	 */
	Dialog dialog = null;
	Dialog dialog1 = null;
	private LinearLayout xunzhang_li;

	private void showUpdateDialog(final int cid) {

		try {
			dialog = new Dialog(mContext, R.style.more_dialog);
			View view = LinearLayout.inflate(mContext, R.layout.adoptdialog, null);
			LinearLayout linear = (LinearLayout) view.findViewById(R.id.linear);
			// The dialog content is the screen width minus 40dp.
			linear.getLayoutParams().width = SettingUtil.getDisplaywidthPixels() - Util.dp2px(40);
			TextView confirmBt = (TextView) view.findViewById(R.id.comfirt);
			TextView cancelBt = (TextView) view.findViewById(R.id.cancel);
			cancelBt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// Confirm sends the adopt request and closes the dialog; httpadopt reloads page one on
			// success.
			confirmBt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					AdoptPost(cid);
					dialog.dismiss();
				}
			});
			dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(view);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 采纳为最佳答案
	 * 
	 * @param cid
	 */
	private void AdoptPost(int cid) {
		DialogTools.showWaittingDialog(mContext);
		QuestionBestRequest request = new QuestionBestRequest();
		request.setComment_id(cid);
		HttpUtil.doPost(mContext, request.getTextParams(mContext), new HttpHandler(mContext, httpadopt, request));
	}

	@SuppressLint("HandlerLeak")
	public Handler httpadopt = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				QuestionBestResponse response = (QuestionBestResponse) msg.obj;
				if (response != null && response.getCode() == 0) {
					UtilToast.show(mContext, "采纳成功！");
					pageIndex = 1;
					isNoMoreData = false;
					initData("yes", false);
				} else {
					UtilToast.show(mContext, "操作失败！");
				}
				break;
			}
		};
	};

	PopupWindow pw = null;

	private void title_tag_new() {
		// Each call toggles the popup: with none open it builds and shows one that matches the
		// current isdel and isCollect; otherwise it dismisses it and clears pw. Each option also
		// clears pw, so the next open rebuilds with fresh state.
		if (pw == null) {

			View view = LinearLayout.inflate(instance, R.layout.myquestiontag, null);

			LinearLayout tag_li_one = (LinearLayout) view.findViewById(R.id.tag_li_one); 
			LinearLayout tag_li_two = (LinearLayout) view.findViewById(R.id.tag_li_two);

			// The view ids differ from the variable names: tag_look holds collect, tag_message
			// share and tag_collect report.
			TextView tag_collect = (TextView) view.findViewById(R.id.tag_look);
			TextView tag_share = (TextView) view.findViewById(R.id.tag_message);
			TextView tag_report = (TextView) view.findViewById(R.id.tag_collect);

			TextView tag_del = (TextView) view.findViewById(R.id.tag_del);

			// A deletable question shows only the delete row; any other question shows collect,
			// share and report.
			if (!isdel) {
				tag_li_one.setVisibility(View.VISIBLE);
				tag_li_two.setVisibility(View.GONE);
				tag_collect.setText(isCollect ? "取消收藏" : "收藏问题");
				tag_collect.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						collect();
						pw.dismiss();
						pw = null;
					}
				});

				tag_share.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						sharePackageData();
						pw.dismiss();
						pw = null;
					}
				});
				tag_report.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (TextUtils.isEmpty(response.getData().getQuestion_detail().getReport_url())) {
							UtilToast.show(mContext, "你已举报过！");
						} else {
							CommentUtils.IntentActivity(mContext, response.getData().getQuestion_detail().getReport_url());
						}
						pw.dismiss();
						pw = null;
					}
				});

			} else {
				tag_li_one.setVisibility(View.GONE);
				tag_li_two.setVisibility(View.VISIBLE);
				tag_del.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						del_Post(post_id, -1);
						pw.dismiss();
						pw = null;
					}
				});
			}

			// Width is 235 px, while the x offset below subtracts 235 dp from the screen width to
			// place the popup toward the right edge.
			pw = new PopupWindow(view, 235, LinearLayout.LayoutParams.WRAP_CONTENT);

			pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.touming));
			pw.setOutsideTouchable(true);
			pw.update();
			pw.showAsDropDown(findViewById(R.id.post_love), SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(235), 25);
			pw.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
				}
			});
			// A touch outside the popup dismisses it and consumes the event.
			pw.setTouchInterceptor(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					boolean hasDismiss = false;
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						pw.dismiss();
						hasDismiss = true;
					}
					return hasDismiss;
				}
			});
			pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			if (pw != null) {
				pw.dismiss();
				pw = null;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tap flips issort, resets paging and reloads page one with the waiting dialog.
		// orderby then orders the answers and decides how a newly sent answer is placed.
		case R.id.comment_sort:// 排序
			if (issort) {
				CommentUtils.setImage(instance, comment_sort, R.drawable.icon_comment_dpwn);
				comment_sort.setText("最早");
				issort = false;
				pageIndex = 1;
				isNoMoreData = false;
				orderby = "desc";
				initData("yes", true);
			} else {
				CommentUtils.setImage(instance, comment_sort, R.drawable.icon_comment_up);
				comment_sort.setText("最新");
				issort = true;
				pageIndex = 1;
				isNoMoreData = false;
				orderby = "asc";
				initData("yes", true);
			}
			break;
		// The asker's avatar opens their user page in the web view, titled with their nickname.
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
		// -100 is the position marker that httpsuport treats as support on the question itself.
		case R.id.post_dianzan:
			sportDeal(post_id, -100);
			break;
		case R.id.post_comments:
			showEvaluateDialog();
			break;
		case R.id.post_comment_edit:
			// For expert-only questions (type 2), only medal 1 or 2 may answer; a caller with
			// medal 0 gets the refusal toast instead of the dialog.
			if(question_type==2 && my_medal != 1 && my_medal != 2 ){
				UtilToast.show(instance, "你不是达人或专家不能回答问题!");
			}else{
				showEvaluateDialog();	
			}
			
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

	private void putData(String data) {
		// The key embeds the question id, so each question keeps its own count: post 57 uses
		// "question_detail_57".
		Util.putPreferenceString(instance, "question_detail_" + post_id, data);
	}

	private String getData() {
		// Returns the cached total as text; callers treat an empty result as no cache and leave
		// the label alone.
		String temp = Util.getPreferenceString(instance, "question_detail_" + post_id);
		return temp;
	}

	/**
	 * 跳转到指定的评论界面
	 */
	private void scrollByPositionIndex() {
		// Waits 1500 ms so the detail has loaded and been laid out, then scrolls to the answers
		// only when position_index is 1.
		BbsApplication.handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (position_index == 1) {
					detail_scroll.scrollTo(0, (int) getViewY(scroll_lis));
				}
			}
		}, 1500);
	}

	/**
	 * 获取指定控件位置
	 * 
	 * @param view
	 * @return
	 */
	@SuppressLint("NewApi")
	private float getViewY(View view) {
		// Adds the view's getY to each ancestor's getY until it reaches the scroll view, giving
		// the offset inside its content: 40 inside a parent at 300 gives 340.
		float curTop = 0;
		if (view != null) {
			curTop = view.getY();
			View viewParent = (View) view.getParent();
			while (viewParent != null && viewParent.getId() != detail_scroll.getId()) {
				curTop += viewParent.getY();
				viewParent = (View) viewParent.getParent();
			}
		}
		return curTop;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	private void broadcast() {
		// Sends the launch-time position together with prase_num, comment_num and is_support under
		// the receiver_type action, only when receiver_type is non-empty; exceptions are only
		// logged.
		try {
			if (!TextUtils.isEmpty(receiver_type)) {
				Intent intent = new Intent(receiver_type);
				intent.putExtra("position", position);
				intent.putExtra("prase_num", prase_num);
				intent.putExtra("comment_num", comment_num);
				intent.putExtra("is_support", is_support);
				sendBroadcast(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void showTipDialog(int jinbi) {
		try {
			// Tip dialog shown after a successful answer; it is dismissed and dropped 2000 ms
			// later on the application handler.
			dialog1 = new Dialog(mContext, R.style.dialog);
			View view = LinearLayout.inflate(mContext, R.layout.dialogshow, null);
			TextView show_tip = (TextView) view.findViewById(R.id.show_tip);
			TextView show_jinbi = (TextView) view.findViewById(R.id.show_jinbi);
			// Reward 5 shows "抢沙发成功" with "+5"; reward 1 shows "回答成功" with "+1"; reward 0 shows
			// "回答成功" and hides the amount.
			if (jinbi > 1) {
				show_tip.setText("抢沙发成功");
			} else {
				show_tip.setText("回答成功");
			}
			show_jinbi.setText("+" + jinbi);
			show_jinbi.setVisibility(jinbi > 0 ? View.VISIBLE : View.GONE);
			dialog1.setCanceledOnTouchOutside(true);
			dialog1.setContentView(view);
			dialog1.show();
			BbsApplication.handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					dialog1.dismiss();
					dialog1 = null;
				}
			}, 2000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the adapter's images, ignoring any failure so that the broadcast below still
		// runs.
		try {
			adapter.clearImages();
		} catch (Exception e) {
		}
		broadcast();
	}
}
