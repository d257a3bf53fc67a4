/*
 * Shows one forwarded post with its paged comment list, and lets the user reply, like, collect,
 * follow, share, report and delete. onCreate reads the post id and the optional list-position
 * extras. initView wires the views and starts initData, which posts a detail request and then a
 * comment-page request; their Handler callbacks fill the header through loadData and the list
 * through loadCommentData. pageIndex, isNoMoreData and orderby are shared by paging, sorting,
 * posting and deleting, and resets to page 1 come with a reload. Replies go through a bottom
 * dialog whose EditText works with the comment field as the reply target, and onDestroy broadcasts
 * the latest counts back to the caller when a receiver action was supplied.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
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
import com.evronix.bbs.adapter.CommentAdapter.CommentCallBack;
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
import com.evronix.bbs.util.HLog;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ImageLoadingUtil;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.BottomScrollView;
import com.evronix.bbs.widget.BottomScrollView.OnScrollToBottomListener;
import com.evronix.bbs.widget.CircleImageView;
import com.evronix.bbs.widget.CustomPopupMenu;
import com.evronix.bbs.widget.CustomPopupMenu.CustomPopupMenuListener;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.KeyboardListenRelativeLayouts;
import com.evronix.bbs.widget.KeyboardListenRelativeLayouts.IOnKeyboardStateChangedListener;
import com.evronix.bbs.widget.NestGridView;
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
 * Handles clicks on its own views through onClick; the list rows, menus and dialog add anonymous
 * listeners on top of that.
 */
public class ForwardPostDetailActivity extends BaseActivity implements OnClickListener{
	
	public static final int SPECIAL_REQUEST_CODE = 0;
	
	/**
	 * Holds the loaded comments in mInfos. Row menus, support updates and local deletes index
	 * straight into that list by row position, so positions must match what the adapter currently
	 * shows.
	 */
	private CommentAdapter adapter;
	
	private TextView post_tip, post_title, for_date, for_name,post_date, post_riqi,post_share,post_dianzan,
	comment_num_txt,post_comments,post_collect,no_comment,tiezi_title,post_user_age,post_address,comment_sort,
	name_one,name_two,post_user_nickname,post_user_name;
	private RelativeLayout head_re,circle_re;
	private ImageView post_user_img;
	
	private ImageLoader imageLoader;

	private TextView post_content;
	private LinearLayout image_li;
	private NestGridView img_grid;
	private NineGridView post_detail_nine_view;
	private PullToRefreshView pullToRefresh;
	private NestListViewNew commentlist;
	private List<PostCommentModel> list;

	/**
	 * The reply box lives in the dialog built by createEvaluteDialog, not in the activity layout.
	 * It stays null until that method runs.
	 */
	private EditText keyword;
	/**
	 * Acts only as a button: initView makes it non-focusable and gives it a click that opens the
	 * reply dialog.
	 */
	private EditText post_comment_edit;
	private KeyboardListenRelativeLayouts keyboard;

	private Dialog mEvaluteDialog;

	private LinearLayout li_include, p_detail,button_li,post_li,comment_yes;
	/**
	 * Set to this in onCreate before initView runs, so anonymous listeners and request helpers can
	 * use it as their Context.
	 */
	private ForwardPostDetailActivity instance;
	
	/**
	 * Cache key prefix. With post_id appended, for example forward_post_detail_42, calTotal stores
	 * the comment total under it and the comment handlers pass the same key to
	 * CacheUtils.commentDeal.
	 */
	private String p_key = "forward_post_detail_";
	private int pageSize = 20;
	/**
	 * The next comment page to request. httpHandercomment increments it after each successful
	 * page, so after the first page arrives it is 2.
	 */
	private int pageIndex = 1;
	
	/**
	 * Becomes true when the keyboard listener reports state -3 and false on state -2.
	 */
	private boolean isShow = false;

	/**
	 * Time of the last accepted send, used by sendComment for its three-second throttle; 0 lets
	 * the first send through.
	 */
	private long lastClickTime = 0;

	/**
	 * Set by calTotal once every page has been fetched. The footer refresh then only shows a
	 * toast, and commentHander uses it to decide whether a new comment can be appended locally.
	 */
	boolean isNoMoreData = false;

	private ImageView send,zan_img,post_user_vip,share_img;

	/**
	 * Default hint of the reply box, restored whenever the reply target is dropped.
	 */
	private String c_str = "添加一条评论";

	/**
	 * Mirrors whether the post is collected. loadData sets it from the server, and collect flips
	 * it before each request.
	 */
	private boolean isCollect = false;
	
	/**
	 * Last two values received from the scroll view's onScrollDereion callback.
	 */
	int _a = 0, _b = 0;

	private WebView web_content;
	private ImageView title_img;
	private TextView title_bar,post_user_from;
	private LinearLayout scroll_li,scroll_lis,praise_img_li;
	private ImageView post_love,c_image;
	private BottomScrollView detail_scroll;
	
	private boolean isload = false;
	
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	private List<String> img = new ArrayList<String>();
	/**
	 * Id of the shown post, from the launch intent; 0 if the extra is missing.
	 */
	private int post_id = 0;
	/**
	 * Circle of the post, taken from the detail response. sendComment sends it and the circle link
	 * opens it.
	 */
	private int circle_id = 0;
	private int para_id = 0;
	private int user_id = 0;
	/**
	 * Comment order sent with both requests, either asc or desc. onClick switches it together with
	 * issort, where issort true means desc.
	 */
	private String orderby = "asc";
	private boolean issort = false;
	private boolean isfollow = false;
	private boolean isdel = false;
	/**
	 * Id of the post author, taken from the user profile and used for follow and for opening a
	 * message screen.
	 */
	private long follow_id = 0;
	
	/**
	 * Row index in the launching list. It is returned unchanged in the broadcast so the caller
	 * knows which row to update.
	 */
	private int position = 0;
	private int position_index = 0;
	/**
	 * Broadcast action used by broadcast. It is null when launched through the two shorter launch
	 * overloads, which also disables the initial scroll.
	 */
	private String receiver_type;
	private String nick_name = "";
	private String url;
	
	/**
	 * Latest like and comment counts, kept only so they can be reported back in the broadcast.
	 */
	private int prase_num = 0,comment_num = 0;
	
	/**
	 * Screen width in pixels, read once when the instance is built and used to fit the row of
	 * liker avatars.
	 */
	private int w = SettingUtil.getDisplaywidthPixels();
	
	private int is_support =0;

	String[] items ={"收藏","复制","举报"};
	/**
	 * Long-press menu for the user's own comment. Index 0 copies, 1 deletes and 2 reports.
	 */
	String[] items1={"复制","删除","举报"};
	/**
	 * Long-press menu for other users' comments. Index 0 copies and 1 reports.
	 */
	String[] items2={"复制","举报"};
	String[] items3={"删除"};
	
	/**
	 * Comment filter sent as the request type by initCommentData. The post menu toggles it between
	 * 0 and 1.
	 */
	private int post_type=0;
	/**
	 * is_concern, is_collection and view_count follow the server and the toggle handlers, and are
	 * sent out in the broadcast.
	 */
	private int is_concern=0;
	private int is_collection=0;
	private int post_type_id=0;
	private int view_count=0;
	/**
	 * Value of the post_type launch extra. initView hides the author header unless it is 1.
	 */
	private int p_type=0;
	
	/**
	 * Opens the detail with only a post id, so no broadcast goes back to the caller.
	 */
	public static void launch(Context activity, int post_id) {
		Intent intent = new Intent(activity,ForwardPostDetailActivity.class);
		intent.putExtra("post_id", post_id);
		activity.startActivity(intent);
	}
	
	/**
	 * Opens the detail with a post id and a post_type extra that decides whether the author header
	 * is shown.
	 */
	public static void launch(Context activity, int post_id,int type) {
		Intent intent = new Intent(activity,ForwardPostDetailActivity.class);
		intent.putExtra("post_id", post_id);
		intent.putExtra("post_type", type);
		activity.startActivity(intent);
	}
	
	/**
	 * Used from lists that want updates back. receiver_type becomes the broadcast action, position
	 * is echoed back, and position_index 1 scrolls down to the comments after opening.
	 */
	public static void launch(Context activity, int post_id,int position,String receiver_type,int position_index,int type) {
		Intent intent = new Intent(activity,ForwardPostDetailActivity.class);
		intent.putExtra("post_id", post_id);
		intent.putExtra("position", position);
		intent.putExtra("receiver_type", receiver_type);
		intent.putExtra("position_index", position_index);
		intent.putExtra("post_type", type);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forwardpostdetailactivity);
		
		// Missing int extras default to 0, and a missing receiver_type stays null.
		post_id = getIntent().getIntExtra("post_id", 0);
		position = getIntent().getIntExtra("position", 0);
		receiver_type=getIntent().getStringExtra("receiver_type");
		position_index=getIntent().getIntExtra("position_index",0);
		p_type = getIntent().getIntExtra("post_type", 0);

		imageLoader = ImageLoader.getInstance();

		// Must be set before initView, whose listeners and adapter use instance.
		instance= this;
		initView();
		

		DataAnalysis.setBuyPoint(this, 1, String.valueOf(post_id));
		
		// Only callers that passed a receiver action get the delayed scroll to the comment
		// section.
		if(!TextUtils.isEmpty(receiver_type)) scrollByPositionIndex();
		
	}
	
	private void initView() {

		button_li = (LinearLayout) findViewById(R.id.button_li);
		button_li.setOnClickListener(this);
		
		li_include = (LinearLayout) findViewById(R.id.li_include);
		
		post_comment_edit = (EditText) findViewById(R.id.post_comment_edit);
		// The entry field is not focusable and cannot be long-pressed, so a tap never brings up a
		// keyboard here; it only opens the reply dialog.
		post_comment_edit.setFocusable(false);
		post_comment_edit.setOnClickListener(this);
		post_comment_edit.setLongClickable(false);

		p_detail = (LinearLayout) findViewById(R.id.p_detail);
		// Stays hidden until loadData receives the first page of the detail.
		p_detail.setVisibility(View.GONE);
		
		head_re= (RelativeLayout) findViewById(R.id.head_re);
		name_one= (TextView) findViewById(R.id.name_one);
		name_two= (TextView) findViewById(R.id.name_two);
		comment_num_txt = (TextView) findViewById(R.id.comment_num_txt);
		
		if(p_type!=1) head_re.setVisibility(View.GONE);

		title_img= (ImageView) findViewById(R.id.title_img);
		title_img.setVisibility(View.GONE);

		zan_img= (ImageView) findViewById(R.id.zan_img);
		zan_img.setOnClickListener(this);
		
		share_img= (ImageView) findViewById(R.id.share_img);
		share_img.setOnClickListener(this);
		
		c_image= (ImageView) findViewById(R.id.c_user_img);

		post_title = (TextView) findViewById(R.id.tiezi_title);
		for_date = (TextView) findViewById(R.id.for_date);
		for_name = (TextView) findViewById(R.id.for_name);
		post_user_img = (ImageView) findViewById(R.id.post_user_img);
		post_user_img.setOnClickListener(this);
		
		post_user_name= (TextView) findViewById(R.id.post_user_name);
		post_riqi= (TextView) findViewById(R.id.post_riqi);
		post_date= (TextView) findViewById(R.id.post_date);
		
		post_share= (TextView) findViewById(R.id.post_share);

		scroll_lis= (LinearLayout) findViewById(R.id.scroll_lis);
		comment_yes=(LinearLayout) findViewById(R.id.comment_yes);
		no_comment	= (TextView) findViewById(R.id.no_comment);
		no_comment.setVisibility(View.GONE);
		
		post_share.setOnClickListener(this);
		
		post_dianzan= (TextView) findViewById(R.id.post_dianzan);
		post_dianzan.setOnClickListener(this);

		post_comments= (TextView) findViewById(R.id.post_comments);
		post_comments.setOnClickListener(this);
		
		comment_sort= (TextView) findViewById(R.id.comment_sort);
		comment_sort.setOnClickListener(this);
		
		// orderby starts as asc, so this first branch sets the initial label and icon; onClick
		// switches them later.
		if(orderby.equals("asc")) {
			comment_sort.setText("最新");
			CommentUtils.setImage(instance, comment_sort, R.drawable.icon_comment_up);
		}else {
			comment_sort.setText("最早");
			CommentUtils.setImage(instance, comment_sort, R.drawable.icon_comment_dpwn);
		}
		
		circle_re= (RelativeLayout) findViewById(R.id.circle_re);
		circle_re.setVisibility(View.GONE);
		circle_re.setOnClickListener(this);
		
		praise_img_li= (LinearLayout) findViewById(R.id.praise_img_li);
		
		post_user_age= (TextView) findViewById(R.id.post_user_age);
		post_user_age.setVisibility(View.GONE);

		title_bar= (TextView) findViewById(R.id.title_bar);
		
		post_collect= (TextView) findViewById(R.id.post_collect);

		post_content = (TextView) findViewById(R.id.post_content);
		post_content.setVisibility(View.GONE);
		
	
		findViewById(R.id.back).setOnClickListener(this);

		post_user_nickname = (TextView) findViewById(R.id.post_user_nickname);
		post_user_nickname.setVisibility(View.GONE);
		post_user_vip= (ImageView) findViewById(R.id.post_user_vip);
		post_user_vip.setVisibility(View.GONE);
		
		image_li = (LinearLayout) findViewById(R.id.image_li);
		post_detail_nine_view = (NineGridView) findViewById(R.id.post_detail_nine_view);
		post_detail_nine_view.setVisibility(View.GONE);
		post_detail_nine_view.setWidth(30);
		web_content= (WebView) findViewById(R.id.web_content);
		web_content.setFocusable(false);
		web_content.setVisibility(View.GONE);
		
		web_content.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  
		web_content.setVerticalScrollBarEnabled(false);  
		web_content.setVerticalScrollbarOverlay(false);
		web_content.setHorizontalScrollBarEnabled(false);  
		web_content.setHorizontalScrollbarOverlay(false);
		
		final WebSettings ws = web_content.getSettings();
		// JavaScript is off, so the post HTML is rendered as static markup only. The remaining
		// settings fit the page to a single column without zoom.
		ws.setJavaScriptEnabled(false);
		ws.setAllowFileAccess(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(false);
		ws.setLoadWithOverviewMode(true);
		ws.setDomStorageEnabled(true);
		ws.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		ws.setDefaultTextEncodingName("utf-8");

		web_content.resumeTimers();
		// When offline, the WebView falls back to cached content before trying the network.
		if (HttpUtil.isNetworkAvailable(mContext)) {
			ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		
		scroll_li= (LinearLayout) findViewById(R.id.scroll_li);
		post_love= (ImageView) findViewById(R.id.post_love);
		post_love.setOnClickListener(this);

		post_user_from = (TextView) findViewById(R.id._post_cle);
		post_user_from.setOnClickListener(this);
		post_user_from.setVisibility(View.GONE);
		
		post_address = (TextView) findViewById(R.id._post_address);

		pullToRefresh = (PullToRefreshView) findViewById(R.id.pullToRefresh);
		// The footer is hidden at start; paging still runs through the footer refresh listener.
		pullToRefresh.mFooterView.setVisibility(View.GONE);
		commentlist = (NestListViewNew) findViewById(R.id.commentlist);

		// A tap on a row makes that comment the reply target and opens the reply dialog. Any
		// exception, such as a stale position, is only logged.
		commentlist.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				try {
					comment = (PostCommentModel) adapter.mInfos.get(position);
					replys();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		commentlist.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int pos, long id) {
				
				// The menu is chosen from is_myself of the pressed row, and pos is handed back to
				// onClick as data. That means the branch below checks the same row and maps index
				// to the matching menu.
				new CustomPopupMenu(mContext,(adapter.mInfos.get(pos).getIs_myself()==1?items1:items2), pos, new CustomPopupMenuListener() {
					@Override
					public void onClick(View view, int data, int index) {
						if(adapter.mInfos.get(data).getIs_myself()==1) {
							if(index==0) {
								Util.copy(adapter.mInfos.get(data).getComment_content(), mContext);
								UtilToast.show(mContext, "已复制到剪贴板！");
							}else if(index==1) {
								if(adapter.mInfos.get(data).getIs_myself()==1) callBack.delPost(adapter.mInfos.get(data).getComment_id(), data);
								else UtilToast.show(mContext, "只能删除自己的评论！");
							}else {
								// An empty report URL is taken to mean the comment was already
								// reported, so only a toast is shown.
								if(TextUtils.isEmpty(adapter.mInfos.get(data).getReport_url())) {
									UtilToast.show(mContext, "你已举报过！");
								}else {
									CommentUtils.IntentActivity(mContext,
											adapter.mInfos.get(data).getReport_url());
								}
							}
						}else {
							if(index==0) {
								Util.copy(adapter.mInfos.get(data).getComment_content(), mContext);
								UtilToast.show(mContext, "已复制到剪贴板！");
							}else if(index==1) {
								if(TextUtils.isEmpty(adapter.mInfos.get(data).getReport_url())) {
									UtilToast.show(mContext, "你已举报过！");
								}else {
									CommentUtils.IntentActivity(mContext,
											adapter.mInfos.get(data).getReport_url());
								}
							}
						}
					}
				}).showMyself(view);

				// Returning true consumes the long press, so the item click, which would open the
				// reply dialog, does not also fire.
				return true;// true:屏蔽点击事件
			}
		});
		
		detail_scroll = (BottomScrollView) findViewById(R.id.detail_scroll);
		detail_scroll.setOnScrollToBottomLintener(new OnScrollToBottomListener() {
			
			@Override
			public void onScrollBottomListener(boolean isBottom) {
				if(isBottom&&!isload) {
				}
			}
			
			@Override
			public void onScroll(int scrollY, boolean p) {
			}
			
			@Override
			public void onScrollDereion(int a, int b) {
				_a = a;
				_b=b;
			}
		});
		detail_scroll.requestChildFocus(post_title, null);
		// Pull-down restarts at page 1 and reloads both the detail and the comments, without the
		// blocking wait dialog.
		pullToRefresh.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				pageIndex = 1;
				isNoMoreData = false;
				initData("yes", false);
			}
		});
		pullToRefresh.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				if (isNoMoreData) {
					// The one-second delay keeps the footer spinner visible briefly before the
					// no-more-comments toast closes it.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							UtilToast.show(instance, "没有更多评论");
							pullToRefresh.onFooterRefreshComplete();
						}
					}, 1000);
				} else {
					// The no tag makes loadCommentData append the page instead of replacing the
					// list.
					initCommentData("no", false);
				}

			}
		});
		// This must come before keyword.addTextChangedListener below, because keyword is assigned
		// inside createEvaluteDialog.
		createEvaluteDialog();
		keyboard = (KeyboardListenRelativeLayouts) findViewById(R.id.keyboard);
		keyboard.setOnKeyboardStateChangedListener(new IOnKeyboardStateChangedListener() {
			public void onKeyboardStateChanged(int state) {
				switch (state) {
				// State -3 is treated as keyboard shown and -2 as keyboard hidden. On hide, any
				// reply target is dropped with its hint, and the dialog closes after 50 ms.
				case -3:
					isShow = true;
					break;
				case -2:
					if(comment!=null) {
						comment = null;
						clearText();
						if (keyword != null)keyword.setHint(c_str);
					}
					new Handler().postDelayed(new Runnable() {
						public void run() {
							dismissEvaluateDialog();
						}
					}, 50);
					isShow = false;
					break;
				}
			}
		});
		keyword.addTextChangedListener(new TextWatcher() {
			private int editStart;
			private int editEnd;
			private CharSequence temp;
			private boolean isEdit = true;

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
				editStart = keyword.getSelectionStart();
				editEnd = keyword.getSelectionEnd();
				// Clearing the box also clears the reply target, so an emptied box turns the next
				// send back into a top-level comment.
				if(TextUtils.isEmpty(keyword.getText())) {
					if(comment!=null) {
						comment = null;
					}
					if (keyword != null) {
						clearText();
						keyword.setHint(c_str);
					}
				}
			}
		});
		
		adapter=new CommentAdapter(instance, commentlist, callBack);
		commentlist.setAdapter(adapter);
		
		// The retry action on the error view reloads everything, with the wait dialog shown.
		initHttpView(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initData("yes", true);
			}
		});
		
		initData("yes", true);
	}

	/**
	 * Builds the reply dialog once and keeps it for the activity's lifetime. The dialog's send
	 * button is routed to onClick as img_send.
	 */
	private void createEvaluteDialog(){
		View editView = LayoutInflater.from(instance).inflate(R.layout.comment_view, null);
		keyword = (EditText) editView.findViewById(R.id.comment_edit);
		send=(ImageView) editView.findViewById(R.id.img_send);
		send.setOnClickListener(this);
		mEvaluteDialog = new Dialog(instance, R.style.DialogFullscreen);
		mEvaluteDialog.setContentView(editView);
		Window w = mEvaluteDialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		// Anchors the dialog to the bottom edge at full screen width.
		lp.x = 0;
		lp.width=SettingUtil.getDisplaywidthPixels();
		lp.gravity= Gravity.BOTTOM;
		mEvaluteDialog.onWindowAttributesChanged(lp);
		mEvaluteDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Does nothing while the dialog is already showing. The 50 ms delay lets the dialog window
	 * attach before the box takes focus and asks for the soft keyboard.
	 */
	private void showEvaluateDialog() {
		if (mEvaluteDialog != null && !mEvaluteDialog.isShowing()) {
			mEvaluteDialog.show();

			new Handler().postDelayed(new Runnable() {
				public void run() {
					keyword.requestFocus();
					InputMethodManager imm = (InputMethodManager) instance.getSystemService(Context.INPUT_METHOD_SERVICE);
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
	 * Inserts at the cursor when it lies inside the text and appends otherwise. For example, with
	 * "abc" and the cursor at 1 the text becomes a + sequence + bc, while a cursor at 3 or -1
	 * appends.
	 */
	public void addString(String sequence){
		int index = getEditSelection();
		if(index >=0&& index < getEditTextViewString().length()){
			keyword.getEditableText().insert(index, sequence);
		}else{
			keyword.append(sequence);
		}
	}

	public int getEditSelection(){
		return keyword.getSelectionStart();
	}

	public String getEditTextViewString(){
		return keyword.getText().toString();
	}

	public void clearText(){
		if(keyword != null){
			keyword.getText().clear();
		}
	}
	
	/**
	 * Removes the single character before index; with "abcd" and index 3 the c is removed. index
	 * must be at least 1.
	 */
	public void deleteEditValue(int index) {
		keyword.getText().delete(index - 1, index);
	}
	
	public void setEditSelectionLoc(int index) {
		if(keyword != null){
			keyword.setSelection(index);
		}
	}

	/**
	 * Comment being replied to. null means a top-level comment, and sendComment sends its id or 0.
	 */
	private PostCommentModel comment;

	/**
	 * With type 1 a true flag hides the keyboard and a false flag shows it. Any other type always
	 * shows it.
	 */
	private void keybord(boolean flag, int type) {
		if (type == 1) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (flag) {
				imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
			} else
				imm.showSoftInput(keyword, 0);

		}else {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(keyword, 0);
		}
	}
	
	/**
	 * Requests the post detail, then always requests the comments too. A true flag resets paging
	 * and shows the wait dialog, and the type tag goes into HttpHandler for the handlers to
	 * compare with response.getObj().
	 */
	private void initData(String type,boolean flag) {
		if(HttpUtil.isNetworkAvailable(this)) {
			if(flag) {
				pageIndex = 1;
				isNoMoreData = false;
				DialogTools.showWaittingDialog(instance);
			}
			PostDetailRequest request=new PostDetailRequest();
			request.setPost_id(post_id);
			request.setPageSize(pageSize);
			request.setPageIndex(pageIndex);
			request.setOrderby(orderby);
			request.setMethodname("get_post_detail");
			HttpUtil.doPost(instance, request.getTextParams(instance),
					new HttpHandler(instance, httpHander, request, type));
		} else {
			// Offline, the shared error view is switched to status 2 and no request is sent.
			if (httpView != null)
				httpView.setStatus(2);
		}
		
		// Called unconditionally, and its flag is true, so the comment list restarts at page 1
		// whenever the detail is reloaded.
		initCommentData("yes",true);
	}
	
	/**
	 * Last detail response. Sharing, the report menu entry and sharePackageData's guard read it
	 * after loading.
	 */
	private PostDetailResponse response;
	
	/**
	 * A true flag restarts at page 1. Otherwise it requests the current pageIndex, which is how
	 * footer paging fetches the next page.
	 */
	private void initCommentData(String type,boolean flag) {
		if(HttpUtil.isNetworkAvailable(this)) {
			
			if(flag) {
				pageIndex = 1;
				isNoMoreData = false;
			}
			PostDetailRequest request=new PostDetailRequest();
			request.setPost_id(post_id);
			request.setPageSize(pageSize);
			request.setPageIndex(pageIndex);
			request.setOrderby(orderby);
			request.setType(post_type);
			request.setMethodname("get_post_detail_comment");
			HttpUtil.doPost(instance, request.getTextParams(instance),
					new HttpHandler(instance, httpHandercomment, request, type));
		} else {
			if (httpView != null)
				httpView.setStatus(2);
		}
	}
	
	/**
	 * Receives the detail reply. what -1 is a request failure: both refresh spinners stop and the
	 * error view shows status 2. what 1 carries the parsed PostDetailResponse.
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
				// A missing or failed detail closes the screen after the toast.
				if (response == null||response.getCode()!=0) {
					UtilToast.show(mContext, "该帖子不存在！");
					finish();
				} else {
					loadData(response);
				}
				break;
			}
		}
	};
	
	/**
	 * Receives comment pages. Unlike the detail handler, a failed page only stops the spinners and
	 * keeps the screen open.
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
				if (response == null||response.getCode()!=0) {
					UtilToast.show(mContext, "该帖子不存在！");
					pullToRefresh.onHeaderRefreshComplete();
					pullToRefresh.onFooterRefreshComplete();
				} else {
					// The increment comes before loadCommentData so calTotal compares the page
					// that would be fetched next. With 45 comments, after page 3 pageIndex is 4
					// and 4 - 1 >= 3 ends paging.
					pageIndex++;
					loadCommentData(response);
				}
				    
				
				break;
			}
		}
	};
	
	/**
	 * Receives the result of sendComment. The dialog and wait dialog are closed first, whatever
	 * the outcome.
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
			case 1:
				PostResponse response = (PostResponse) msg.obj;
				if (response != null) {
					// Code 0 is success, 305 sends the user to LoginActivity, and any other code
					// shows the server message or a generic failure text.
					if (response.getCode() == 0) {
						UtilToast.show(instance, "发表成功");
						
						if (response != null && response.getData() != null&&response.getData().getComment_list()!=null) {
							try {
								UtilToast.show(instance, "发表成功");
								// Drops the reply target and resets the box so the next send is a
								// top-level comment.
								if(comment!=null) comment = null;
								clearText();
								if(keyword!=null)keyword.setHint(c_str);
								if(commentlist.getVisibility()!=View.VISIBLE) commentlist.setVisibility(View.VISIBLE);
								if(no_comment.getVisibility()!=View.GONE) no_comment.setVisibility(View.GONE);
								if(response.getData().getComment_total()==0) post_comments.setText("");
								else post_comments.setText(response.getData().getComment_total()+"");
								// The total from the server replaces the local count shown on the
								// comment button and reported in the broadcast.
								comment_num = response.getData().getComment_total();
								
								if(orderby.equals("asc")) {
									CacheUtils.commentDeal(instance,p_key+post_id, comment_num_txt,1);
									// In ascending order a new comment belongs at the end, so it
									// is appended only once every page is loaded; otherwise it
									// will come in with a later page.
									if(isNoMoreData) {
										adapter.addItemLast(response.getData().getComment_list());
										adapter.notifyDataSetChanged();
										// The 100 ms delay lets the enlarged list be measured. The
										// target y is content height minus viewport height, so
										// with 3000 and 1800 it scrolls to 1200.
										detail_scroll.postDelayed(new Runnable() {
							                public void run() {
							                	detail_scroll.scrollTo(0, scroll_li.getMeasuredHeight()-detail_scroll.getHeight());
							                }
											
									      }, 100);
									}
								} else {
									// In descending order the new comment would be first, so the
									// list is reloaded from page 1.
									pageIndex = 1;
									isNoMoreData = false;
									initData("yes",false);
								}
								
							} catch (Exception e) {}
						}
					} else if (response != null && response.getCode() == 305) {
						Intent intentLogionToAddress=new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(
								instance,
								(!TextUtils.isEmpty(response.getMsg()) ? response
										.getMsg() : "操作失败！"));
					}
				}
				break;
			case -1:
				UtilToast.show(instance, "提交失败");
				break;
			}
		}
	};
	
	/**
	 * Receives the result of report, with the same code handling as the comment handler except
	 * that a null message falls back to a report-failed text.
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
			case 1:
				PostResponse response = (PostResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						UtilToast.show(instance, "举报成功");
					} else if (response != null && response.getCode() == 305) {
						Intent intentLogionToAddress=new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(
								instance,
								response.getMsg() != null ? response.getMsg()
										: "举报失败");
					}
				}
				break;
			case -1:
				UtilToast.show(instance, "举报失败");
				break;
			}
		}
	};
	
	/**
	 * A yes tag means a first page, which replaces the list and can switch to the empty view. Any
	 * other tag appends and leaves visibility alone.
	 */
	private void loadCommentData(PostDetailResponse response) {
		if (response.getObj().toString().equals("yes")) {
			pullToRefresh.onHeaderRefreshComplete();
			
			if(response.getData().getComment_list()!=null &&response.getData().getComment_list().size()>0){
				adapter.clear();
				adapter.addItemLast(response.getData().getComment_list());
				adapter.notifyDataSetChanged();
				commentlist.setVisibility(View.VISIBLE);
				no_comment.setVisibility(View.GONE);
			} else {
				commentlist.setVisibility(View.GONE);
				no_comment.setVisibility(View.VISIBLE);
			}
			
			// Runs even on an empty page, so a total of 0 also ends paging and resets the cached
			// count.
			calTotal(response.getData().getTotal_count());
		} else {
			pullToRefresh.onFooterRefreshComplete();
			if(response.getData()!=null) {
				if(response.getData().getComment_list()!=null &&response.getData().getComment_list().size()>0){
					adapter.addItemLast(response.getData().getComment_list());
					adapter.notifyDataSetChanged();
				}
				calTotal(response.getData().getTotal_count());
			}
		}
	}
	
	/**
	 * URL-encodes str as UTF-8 and returns an empty string if the encoder throws.
	 */
	private String fmtString(String str) {
		String notice = "";
		try {
			notice=URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {}
		return notice;
	}
	
	/**
	 * Only replies tagged yes are applied. Fields missing from the response leave the matching
	 * views as they were.
	 */
	private void loadData(PostDetailResponse response) {
		if (response.getObj().toString().equals("yes")) {
			pullToRefresh.onHeaderRefreshComplete();
			p_detail.setVisibility(View.VISIBLE);
			if (response.getData() != null) {
				circle_id = response.getData().getCircle_id();
				
				if(response.getData().getPost_detail()!=null) {
					
					if(!TextUtils.isEmpty(response.getData().getPost_detail().getPost_title())) {
						post_title.setText(response.getData().getPost_detail().getPost_title());
						post_title.setVisibility(View.VISIBLE);
					} else post_title.setVisibility(View.GONE);
					
					// When replies are forbidden the entry field is disabled, so it can no longer
					// open the reply dialog.
					if(response.getData().getPost_detail().getIs_forbid_reply()==0) {
						post_comment_edit.setEnabled(true);
						post_comment_edit.setHint("添加一条评论");
					}else {
						post_comment_edit.setEnabled(false);
						post_comment_edit.setHint("管理员设置禁止回复");
					}
					post_type_id = response.getData().getPost_detail().getPost_type();
					is_collection = response.getData().getPost_detail().getIs_collection();
					is_concern = response.getData().getPost_detail().getIs_concern();
					view_count = response.getData().getPost_detail().getView_count();
					// The collect icon and isCollect are set from the server flag, so the next
					// collect() toggles from that state.
					if(response.getData().getPost_detail().getIs_collection()==1) {
						isCollect = true;
						zan_img.setImageResource(R.drawable.icon_collect_end);
					} else {
						zan_img.setImageResource(R.drawable.icon_collect_new);
						isCollect = false;
					}
					
					if(response.getData().getPost_detail().getIs_concern()==1) isfollow = true;
					else isfollow = false;
					
					// is_delete 1 switches the post menu in title_tag_new to the single delete
					// entry.
					isdel = response.getData().getPost_detail().getIs_delete()==1?true:false;
					if(response.getData().getPost_detail().getPost_content()!=null) HLog.d("p-1", response.getData().getPost_detail().getPost_content().trim());
					
					if(!TextUtils.isEmpty(response.getData().getPost_detail().getPost_content())) { 
						// The HTML is loaded with a null base URL, so relative links in it have no
						// base to resolve against.
						web_content.loadDataWithBaseURL(null, response.getData().getPost_detail().getPost_content(), "text/html", "utf-8", null);
						web_content.setVisibility(View.VISIBLE);
					} else web_content.setVisibility(View.GONE);
					
					List<String> imglist = response.getData().getPost_detail().getImage_urls();
					if(imglist!=null&&imglist.size()>0) {
						post_detail_nine_view.setImagesData(imglist,response.getData().getPost_detail().getImage_big_urls());
						post_detail_nine_view.setVisibility(View.VISIBLE);
					}else post_detail_nine_view.setVisibility(View.GONE);
					
					for_date.setText(response.getData().getPost_detail().getCreate_time());
					
					post_date.setText("");
					// A count of 0 is shown as blank text, not as 0.
					if(response.getData().getPost_detail().getSupport_count()==0) post_dianzan.setText("");
					else post_dianzan.setText(response.getData().getPost_detail().getSupport_count()+"");
					
					prase_num = response.getData().getPost_detail().getSupport_count();
					
					CommentUtils.setImage(instance, post_dianzan,(response.getData().getPost_detail().getIs_support()==1?R.drawable.icon_zan_yes:R.drawable.icon_zan_no));
					is_support = response.getData().getPost_detail().getIs_support();
					
					if(response.getData().getPost_detail().getReply_count()==0) post_comments.setText("");
					else	post_comments.setText(response.getData().getPost_detail().getReply_count()+"");
					
					comment_num = response.getData().getPost_detail().getReply_count();
				}
				
				if(response.getData().getSupport_images()!=null&&response.getData().getSupport_images().size()>0) {
					praise_img_li.removeAllViews();
					List<String> imglist = response.getData().getSupport_images();
					
					// Number of 70-pixel avatars that fit beside a 175 dp margin, with integer
					// division. With w 1080 and dp2px(175) at 525 this gives 555 / 70 = 7; fewer
					// images lower it to their count.
					int cur_w = (w-SettingUtil.dp2px(175)) / 70;
					
					if(imglist.size()<=cur_w) cur_w = imglist.size();
					
					for(int i=0;i<cur_w;i++) {
						CircleImageView img = new CircleImageView(instance);
						// Avatar size is a fixed 70 by 70 pixels, matching the 70 used as the
						// divisor above.
						LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(70, 70);
						params.rightMargin= SettingUtil.dp2px(5);
						img.setLayoutParams(params);
						ImageLoader.getInstance().displayImage(imglist.get(i),img);
						praise_img_li.addView(img);
					}
					
					circle_re.setVisibility(View.VISIBLE);
				}else circle_re.setVisibility(View.GONE);
				
				
				if(response.getData().getUser_profile()!=null) {
					follow_id = response.getData().getUser_profile().getFollow_id();
					for_name.setText(response.getData().getUser_profile().getNickname());
					
					ImageLoader.getInstance()
					.displayImage(response.getData().getUser_profile().getAvatar_image_url(), c_image);
					name_one.setText(response.getData().getUser_profile().getNickname());
					name_two.setText(response.getData().getUser_profile().getTags());
					
					// The listener captures this response, so the profile URL stays the one from
					// this load until loadData runs again.
					head_re.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							CommentUtils.IntentActivity(mContext, response.getData().getUser_profile().getUser_index_url());
						}
					});
				}
			}
		}
	}
	
	/**
	 * Shows the top badge for t 1; any other value leaves title_img as it is.
	 */
	private void getImageInfo(int t) {
		
		switch (t) {
		case 1:
			title_img.setVisibility(View.VISIBLE);
			title_img.setImageResource(R.drawable.post_top);
			break;
		}
	}
	
	/**
	 * Rounds the total up to whole pages and ends paging once pageIndex - 1 reaches that count. 40
	 * comments give 2 pages and 41 give 3; 0 gives 0 pages, so the first reply already ends
	 * paging.
	 */
	private void calTotal(int count) {
		int total = count;
		
		int curPage;
		if (total%pageSize == 0) {
			curPage = total/pageSize;
		} else {
			curPage = (total/pageSize) + 1;
		}

		if ((pageIndex-1) >= curPage){
			isNoMoreData = true;
		}
		
		// The total is cached under p_key plus post_id and shown in the header.
		CacheUtils.putData(instance, p_key+post_id, total+"");
		comment_num_txt.setText("全部评论(" +total+ ")");
	}
	
	/**
	 * Sizes an image to the screen width minus 20 dip, with a 5 dp top margin. With autoWidth the
	 * height follows the loaded bitmap's aspect ratio.
	 */
	private void setViewImage(final ImageView v, String uri,final boolean autoWidth){
		try {
			ViewGroup parent = (ViewGroup) v.getParent();
			// The size is only preset when the parent is a LinearLayout, because these are
			// LinearLayout params; a failure here is ignored and loading still starts.
			if(parent instanceof LinearLayout){
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = SettingUtil.dp2px(5);
				v.setLayoutParams(params);
				v.getLayoutParams().height = SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(20);
				v.getLayoutParams().width = SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(20);
			}
		} catch (Exception e) {}

		ImageLoadingUtil.loadingImg(v, uri, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if(loadedImage!=null && autoWidth){
					float w = loadedImage.getWidth();
					float h = loadedImage.getHeight();
					int nw = SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(20);

					// Keeps the aspect ratio. With nw 1020 and an 800 by 600 bitmap, nh is 1020 *
					// 600 / 800 = 765.
					int nh = (int) (nw*h/w);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(nw, nh);
					params.topMargin = SettingUtil.dp2px(5);
					v.setLayoutParams(params);
				}
			}
		});
	}
	
	private void sendComment() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Sends within 3000 ms of the last accepted send are refused. The first send passes
		// because lastClickTime starts at 0, which makes timeD large.
		if (0 < timeD && timeD < 3000) {
			UtilToast.show(instance, "请于三秒后再点击");
		}else {
			// The time is recorded before the content check, so an empty attempt also starts the
			// three-second wait.
			lastClickTime = time;
			String content = keyword.getText().toString();
			if(TextUtils.isEmpty(content)) UtilToast.show(instance, "评论内容不能为空");
			else {
				try {
					// Hides the keyboard first, and the dialog closes 50 ms later.
					keybord(true,1);
					new Handler().postDelayed(new Runnable() {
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
				// The comment text is also sent as the title.
				request.setTitle(content);
				// The stored user id is read as a long and narrowed to int for this request.
				request.setUser_id((int) Util.getPreferenceLong(mContext, "user_id", 0));
				request.setPost_id(post_id);
				request.setPost_type(post_type_id);
				if(comment!=null) request.setComment_id(comment.getComment_id());
				else request.setComment_id(0);
				HttpUtil.doPost(instance,request.getTextParams(instance), new HttpHandler(instance,commentHander, request));
			}
		}
	}
	
	/**
	 * Reports a comment by id with report type 1; the result arrives in reportHander.
	 */
	private void report(int id) {
		DialogTools.showWaittingDialog(mContext);
		ReportRequest request = new ReportRequest();
		request.setId(id);
		request.setReport_type(1);
		request.setMethod("set_report_in");
		HttpUtil.doPost(instance,request.getTextParams(instance), new HttpHandler(instance,reportHander, request));
	}
	
	/**
	 * Hooks the adapter uses for row actions. A reply sets the target, a report with null sends id
	 * 0, a like goes to sportDeal, a delete goes to del_Post, and Adopt does nothing.
	 */
	CommentCallBack callBack=new CommentCallBack() {
		
		@Override
		public void replyDeal(PostCommentModel comments) {
			comment = comments;
			replys();
		}
		
		@Override
		public void reportDeal(PostCommentModel comments) {
			report(comments!=null?comments.getComment_id():0);
		}
		
		@Override
		public void callSuport(int id, int type) {
			sportDeal(id, type);
		}
		
		@Override
		public void Adopt(PostCommentModel comment, int pos) {}
		
		@Override
		public void delPost(int id, int pos) {
			del_Post(id, pos);
		}
	};
	
	/**
	 * Returns 80 when there is no adapter. Otherwise it builds row 0 and measures it with zero
	 * specs, which are unspecified, so the adapter needs at least one row.
	 */
	private int getListViewHeight() {
		if(adapter==null) return 80;
		else {
			View item = adapter.getView(0, null, commentlist);
	        item.measure(0, 0);
	        return item.getMeasuredHeight();
		}
	}
	
	/**
	 * Needs a reply target and a built reply box, and returns quietly otherwise.
	 */
	private void replys() {
		try {
			if(comment==null||keyword==null) return;
			
			showEvaluateDialog();
			BbsApplication.handler.postDelayed(new Runnable() {
				public void run() {
					// clearText empties the box, and the TextWatcher then sets comment to null, so
					// the target is saved first and put back afterwards.
					PostCommentModel target = comment;
					clearText();
					comment = target;
					// The hint names the target's nickname, or stays empty after the @ when user
					// info is missing.
					keyword.setHint("回复@"+(comment!=null&&comment.getUser_infor()!=null?comment.getUser_infor().getNickname():"")+": ");
					keyword.requestFocus();
					send.setEnabled(true);
					InputMethodManager imm = (InputMethodManager) instance.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(keyword, 0);
				}
			}, 50);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * isCollect is flipped before the request and handed to HttpHandler. httpcollect then picks
	 * the success message and icon from the boolean it gets back as obj.
	 */
	private void collect() {
		DialogTools.showWaittingDialog(this);
		CollectRequest request = new CollectRequest();
		request.setCollection_post_id(post_id);
		request.setUser_id(Util.getPreferenceLong(mContext, "user_id", 0));
		request.setCollect_type(1);
		
		Util.getPreferenceLong(mContext, "user_id", 0);
		Util.getPreferenceString(mContext, "user_token");
		
		if(isCollect) {
			request.setMethod("set_collection_in");
			isCollect = false;
		}else {
			request.setMethod("set_collection_in");
			isCollect = true;
		}
		
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance,httpcollect,request,isCollect));
	}
	
	/**
	 * Chooses set_follow_out when already following and set_follow_in otherwise, flips isfollow,
	 * and passes the new value on to httpfollow.
	 */
	private void follow() {
		DialogTools.showWaittingDialog(this);
		CollectRequest request = new CollectRequest();
		request.setFollow_id(follow_id);
		request.setUser_id(Util.getPreferenceLong(mContext, "user_id", 0));
		if(isfollow) {
			request.setMethod("set_follow_out");
			isfollow = false;
		}else {
			request.setMethod("set_follow_in");
			isfollow = true;
		}
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance,httpfollow,request,isfollow));
	}
	
	/**
	 * Position -1 means the post itself. The tag goes to httpdel as text, which closes the screen
	 * when it sees -1.
	 */
	private void del_Post(int id,int Position) {
		DialogTools.showWaittingDialog(this);
		CollectRequest request = new CollectRequest();
		
		request.setPost_id(id);
		request.setUser_id(Util.getPreferenceLong(mContext, "user_id", 0));
		request.setMethod("delete_post");
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance,httpdel,request,Position+""));
		
		if(Position==-1) return;
		try {
			// A comment row is removed locally right after the request is sent, without waiting
			// for the server reply.
			if(adapter.mInfos.size()>0 && adapter.mInfos.size()>Position)
			adapter.mInfos.remove(Position);
			// When the last loaded row is gone, the list reloads from page 1 to fetch whatever
			// remains on the server.
			if(adapter.mInfos.size()==0) {
				pageIndex = 1;
				isNoMoreData = false;
				initData("yes",false);
			} else {
				CacheUtils.commentDeal(instance,p_key+post_id, comment_num_txt,-1);
				adapter.notifyDataSetChanged();
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * type -100 marks a like on the post itself. Any other value is treated as the row index of a
	 * comment, which httpsuport updates in place.
	 */
	public void sportDeal(int post_id,int type) {
		DialogTools.showWaittingDialog(mContext);
		SuportRequest request = new SuportRequest();
		request.setPost_id(post_id);
		request.setMethod("set_post_support");
		HttpUtil.doPost(mContext,request.getTextParams(mContext), new HttpHandler(mContext,httpsuport, request,type+""));
	}
	
	/**
	 * Receives collect results; obj is the flag collect() passed, read as a boolean.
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
						if(Boolean.parseBoolean(response.getObj().toString())) {
							is_collection = 1;
							new	PromptDialog(instance, "收藏成功！",	1).show();
							zan_img.setImageResource(R.drawable.icon_collect_end);
						}else {
							is_collection = 0;
							new PromptDialog(instance, "取消成功！",	2).show();
							zan_img.setImageResource(R.drawable.icon_collect_new);
						}
					} else if ( response.getCode() == 305) {
						Intent intentLogionToAddress=new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(
								instance,
								(!TextUtils.isEmpty(response.getMsg()) ? response
										.getMsg() : "操作失败！"));
					}
				} else UtilToast.show(instance,"操作失败！");
				break;
			}
		}
	};

	/**
	 * Receives follow results and mirrors the outcome into is_concern for the broadcast.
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
						if(Boolean.parseBoolean(response.getObj().toString())) {
							is_concern = 1;
							UtilToast.show(instance,"关注成功！");
						}else {
							is_concern = 0;
							UtilToast.show(instance,"取消成功！");
						}
					} else if ( response.getCode() == 305) {
						Intent intentLogionToAddress=new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(
								instance,
								(!TextUtils.isEmpty(response.getMsg()) ? response
										.getMsg() : "操作失败！"));
					}
				} else UtilToast.show(instance, "操作失败！");
				break;
			}
		}
	};
	
	/**
	 * Receives delete results. Only a whole-post delete, tag -1, refreshes CircleListActivity when
	 * it has an instance and then closes this screen.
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
						UtilToast.show(instance,"删除成功！");
						// A comment delete needs nothing more here, because del_Post already
						// removed the row.
						if(response.getObj().toString().equals("-1")) {
							if(CircleListActivity.instance!=null) CircleListActivity.instance.loadData("yes");
							finish();
						}
					} else if ( response.getCode() == 305) {
						Intent intentLogionToAddress=new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(
								instance,
								(!TextUtils.isEmpty(response.getMsg()) ? response
										.getMsg() : "操作失败！"));
					}
				} else UtilToast.show(instance, "操作失败！");
				break;
			}
		}
	};
	
	/**
	 * Receives like results. Tag -100 reloads the detail to refresh the post count, and any other
	 * tag is parsed as the comment row to update.
	 */
	@SuppressLint("HandlerLeak")
	public Handler httpsuport = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();

			switch (msg.what) {
			case 1:
				SuportResponse  response = (SuportResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						if(response.getObj().toString().equals("-100")) {
							if(response.getData()!=null) {
								pageIndex = 1;
								isNoMoreData = false;
								initData("yes",false);
							}
						}else {
							try {
								// A tag that is not a number or not a valid row ends up in the
								// empty catch, and the list is left unchanged.
								int pos = Integer.valueOf(response.getObj().toString());
								adapter.mInfos.get(pos).setSupport_count(response.getData().getSupport_count());
								adapter.mInfos.get(pos).setIs_support(response.getData().getIs_support());
								adapter.notifyDataSetChanged();
							} catch (Exception e) {
							}
						}
					} else if ( response.getCode() == 305) {
						Intent intentLogionToAddress=new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(mContext,(!TextUtils.isEmpty(response.getMsg()) ? response.getMsg():"操作失败！"));
					}
				} else UtilToast.show(mContext,"操作失败！");
				break;
			}
		}
	};
	
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.comment_sort:
			// issort true means the list is currently descending, so this branch switches back to
			// ascending. Both branches restart at page 1 with the wait dialog.
			if(issort) {
				CommentUtils.setImage(instance, comment_sort, R.drawable.icon_comment_up);
				comment_sort.setText("最新");
				issort = false;
				pageIndex = 1;
				isNoMoreData = false;
				orderby = "asc";
				initData("yes",true);
			}else {
				CommentUtils.setImage(instance, comment_sort, R.drawable.icon_comment_dpwn);
				comment_sort.setText("最早");
				issort = true;
				pageIndex = 1;
				isNoMoreData = false;
				orderby = "desc";
				initData("yes",true);
			}
			break;
			
		case R.id.post_user_img:
			Intent tabIntent = new Intent(this, WebViewActivity.class);
			tabIntent.putExtra("url", url);
			tabIntent.putExtra("type","detail");
			tabIntent.putExtra("title",nick_name);
			startActivity(tabIntent);
			break;
			
		case R.id.circle_re:
			CommunityActivity.launch(instance,"get_all_support_user", post_id);
			break;
			
		case R.id.back:
			finish();
			break;
			
		case R.id.img_send:
			sendComment();
			break;
			
		case R.id.title_bar:
			title_tag();
			break;
			
		case R.id.post_love:
			title_tag_new();
			break;
			
		case R.id._post_cle:
			CircleListActivity.launch(instance,circle_id);
			break;
			
		// The share text, the bottom button area and the share icon all go to the same share
		// action.
		case R.id.post_share:
		case R.id.button_li:
			sharePackageData();
			break;
			
		case R.id.post_dianzan:
			// -100 tells httpsuport this like is for the post and not for a comment row.
			sportDeal(post_id,-100);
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
		}
	}
	
	/**
	 * The single popup field is shared by both menus. Its actions set it back to null after
	 * dismissing.
	 */
	PopupWindow pw = null;
	
	/**
	 * Does nothing until a detail with post data has loaded, since all share fields come from it.
	 */
	private void sharePackageData() {
		if (response == null||response.getData()==null||response.getData().getPost_detail()==null) {
			return;
		}
		
		RedPackageResponseData redpackdata = new RedPackageResponseData();	
		redpackdata.setShare_title(response.getData().getPost_detail().getShare_title());
		redpackdata.setShare_content(response.getData().getPost_detail().getShare_content());
		redpackdata.setUrl(response.getData().getPost_detail().getShare_url());
		redpackdata.setImage_url(response.getData().getPost_detail().getShare_image());
		UmengShareManger umengShareManger = new UmengShareManger(ForwardPostDetailActivity.this);
		umengShareManger.setWebviewPagageContent(redpackdata,"");
		umengShareManger.startShare();
	}
	
	/**
	 * Works as a toggle: with no popup it builds and shows one, and with one present it dismisses
	 * it and clears the field.
	 */
	private void title_tag_new() {
		if (pw == null) {
			View parentView = LinearLayout.inflate(instance, R.layout.titletagactivity, null);	
			LinearLayout li_one = (LinearLayout) parentView.findViewById(R.id.tag_li_one);
			li_one.setVisibility(View.GONE);
			LinearLayout li_two = (LinearLayout) parentView.findViewById(R.id.tag_li_two);
			li_two.setVisibility(View.GONE);
			// A post flagged deleted gets only the delete entry; otherwise the follow, filter,
			// message, collect, share and report entries are shown.
			if(!isdel) {
				li_one.setVisibility(View.VISIBLE);
				TextView tag_look = (TextView) parentView.findViewById(R.id.tag_look);
				if(isfollow) tag_look.setText("取消关注");
				else tag_look.setText("关注");
				
				TextView post_tag = (TextView) parentView.findViewById(R.id.post_tag);
				if(post_type==0)post_tag.setText("只看楼主");
				else post_tag.setText("查看全部");
				
				post_tag.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Switches the comment filter and reloads from page 1 with the new request
						// type.
						if(post_type==1) post_type = 0;
						else post_type = 1;
						initData("yes",true);
						pw.dismiss();
						pw = null;
					}
				});
				
				TextView tag_message = (TextView) parentView.findViewById(R.id.tag_message);
				TextView tag_collect = (TextView) parentView
						.findViewById(R.id.tag_collect);
				if(isCollect) tag_collect.setText("取消收藏");
				else tag_collect.setText("收藏帖子");
				TextView tag_report = (TextView) parentView
						.findViewById(R.id.tag_report);
				tag_look.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						follow();
						pw.dismiss();
						pw = null;
					}
				});
				TextView tag_share = (TextView) parentView.findViewById(R.id.tag_share);
				tag_share.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						sharePackageData();
						pw.dismiss();
						pw = null;
					}
				});
				tag_message.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// follow_id passes through a string so it can be narrowed to the int that
						// MessageActivity.launch takes.
						MessageActivity.launch(instance, Integer.valueOf(follow_id+""),"");
						pw.dismiss();
						pw = null;
					}
				});
				
				tag_collect.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						collect();
						pw.dismiss();
						pw = null;
					}
				});
				
				tag_report.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(TextUtils.isEmpty(response.getData().getPost_detail().getReport_url())) {
							UtilToast.show(mContext, "你已举报过！");
						}else {
							CommentUtils.IntentActivity(mContext,
									response.getData().getPost_detail().getReport_url());
						}
						pw.dismiss();
						pw = null;
					}
				});
			}else {
				li_two.setVisibility(View.VISIBLE);
				TextView tag_del = (TextView) parentView.findViewById(R.id.tag_del);
				tag_del.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// -1 marks a whole-post delete for del_Post and httpdel.
						del_Post(post_id,-1);
						pw.dismiss();
						pw = null;
					}
				});
			}
			
			// The menu is 235 pixels wide with wrap-content height. It is shifted right by the
			// screen width minus 235 dip, so it sits near the right edge below post_love.
			pw = new PopupWindow(parentView, 235, -2);
			pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.touming));
			pw.setOutsideTouchable(true);
			pw.update();
			pw.showAsDropDown(findViewById(R.id.post_love),SettingUtil.getDisplaywidthPixels()-SettingUtil.dip2px(235), 25);

			pw.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {}
			});

			pw.setTouchInterceptor(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// An outside touch dismisses without clearing pw. The next tap on post_love
					// then takes the else branch and only clears it, and a further tap rebuilds
					// the menu.
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						pw.dismiss();
						return true;
					}
					return false;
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
	
	/**
	 * Builds a new popup on each call below title_bar, where the two entries set post_type to 0 or
	 * 1 and close the popup.
	 */
	private void title_tag() {
		
		View _view = LinearLayout.inflate(instance, R.layout.bar_tag, null);
		TextView p_one = (TextView) _view.findViewById(R.id.post_all);
		TextView p_two = (TextView) _view.findViewById(R.id.post_the_landlord);
		// Width is the title width plus 50 and 30 dip, or 200 plus 30 dip when title_bar is null.
		pw = new PopupWindow(_view,(title_bar!=null?title_bar.getWidth()+SettingUtil.dip2px(50):SettingUtil.dip2px(200))+SettingUtil.dip2px(30),-2);
		pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.touming));
		pw.setOutsideTouchable(true);
		pw.update();
		pw.showAsDropDown(title_bar, 0, 25);

		p_one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				post_type = 0;
				pw.dismiss();
				pw = null;
			}
		});

		p_two.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				post_type = 1;
				pw.dismiss();
				pw = null;
			}
		});

		pw.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {}
		});

		pw.setTouchInterceptor(new OnTouchListener() {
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
	
	/**
	 * Waits 1.5 s so the detail and comments can load and lay out. Then, if position_index is 1,
	 * it scrolls so that scroll_lis is at the top.
	 */
	private void scrollByPositionIndex() {
		BbsApplication.handler.postDelayed(new Runnable() {
			public void run() {
				if(position_index==1) detail_scroll.scrollTo(0, (int)getViewY(scroll_lis));
			}
		}, 1500);
	}
	
	/**
	 * Adds getY of the view and each ancestor until it reaches the scroll view, giving the offset
	 * inside its content. A view at 40 in a parent at 900 gives 940.
	 */
	@SuppressLint("NewApi")
	private float getViewY(View view){
		float y = 0;
		if(view!=null){
			y = view.getY();
			View parent = (View) view.getParent();
			while(parent!=null&&parent.getId()!=detail_scroll.getId()){
				y = y + parent.getY();
				parent = (View) parent.getParent();
			}
		}
		return y;
	}
	
	/**
	 * Sends the latest counts under the caller's action, but only if an action was passed;
	 * position identifies the row the receiver should update.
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
				intent.putExtra(" is_collection", is_collection);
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
		super.onDestroy();
		try {
			// Images are cleared first, and any exception is ignored so the broadcast below still
			// goes out.
			adapter.clearImages();
		} catch (Exception e) {}
		broadcast();
	}
}
