/*
 * Shows one goods post in detail: product picture, title, price, tags, shop info, an HTML
 * description in a WebView, and a paged comment list that supports replying, copying, reporting,
 * deleting, liking and collecting. launch puts post_id and item_id in the intent, and onCreate
 * reads them and builds every view in initView. The pull-to-refresh view drives initData, whose
 * reply reaches httpHander and then loadData, which either replaces or appends comment rows. Each
 * other network action posts through HttpUtil.doPost with its own Handler, which closes the
 * waiting dialog and reacts to code 0, code 305 (which opens LoginActivity) or failure. pageIndex,
 * isNoMoreData and the reply target in comment are shared by these callbacks.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.CommentAdapter;
import com.evronix.bbs.baichuan.BaiChuanBusiness;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.PostCommentModel;
import com.evronix.bbs.request.CollectRequest;
import com.evronix.bbs.request.GoodsDetailRequest;
import com.evronix.bbs.request.PostRequest;
import com.evronix.bbs.request.ReportRequest;
import com.evronix.bbs.request.SuportRequest;
import com.evronix.bbs.response.CollectResponse;
import com.evronix.bbs.response.GoodsDetailResponse;
import com.evronix.bbs.response.PostResponse;
import com.evronix.bbs.response.SuportResponse;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.HLog;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ImageLoadingUtil;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.BottomScrollView;
import com.evronix.bbs.widget.CustomPopupMenu;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.KeyboardListenRelativeLayouts;
import com.evronix.bbs.widget.NestListViewNew;
import com.evronix.bbs.widget.PullToRefreshView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * @function 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements  View.OnClickListener {//

	private RelativeLayout pic_re;
	private ImageView back, post_love, good_pic, send,
			share_img, zan_img;
	private LinearLayout collect_li, comment_li, scroll_li, button_li;
	int lastScrollX = 0;
	int lastScrollY = 0;
	private NestListViewNew commentlist;
	private BottomScrollView detail_scroll;
	private List<PostCommentModel> list;
	private CommentAdapter adapter;
	private boolean isload = false;
	/**
	 * Comments per page. calTotal divides the server total by it, so it must match the page size
	 * that initData sends.
	 */
	private int pageSize = 20;
	private EditText keyword;
	private GoodsDetailResponse response;
	/**
	 * Next page to fetch, starting at 1. httpHander increments it after each successful load.
	 * Header refresh, the retry click and an emptied list reset it to 1.
	 */
	private int pageIndex = 1;
	private PullToRefreshView pullToRefresh;
	private Dialog mEvaluteDialog;
	/**
	 * Set to this in onCreate before initView runs, because the dialog, the adapter and the toasts
	 * use it.
	 */
	private GoodsDetailActivity instance;
	private boolean isShow = false;
	/**
	 * Time of the last accepted send. Its starting value of 0 makes the first send pass the
	 * three-second check in sendComment.
	 */
	private long lastClickTime = 0;
	private KeyboardListenRelativeLayouts keyboard;
	/**
	 * Set by calTotal once every page has been fetched. After that, footer refresh only shows a
	 * toast, and a newly posted comment is appended to the list locally.
	 */
	boolean isNoMoreData = false;
	/**
	 * Default input hint, restored whenever the reply target is cleared.
	 */
	private String c_str = "添加一条评论";
	private boolean isCollect = false;
	private RelativeLayout good_re;
	private TextView pro_title, pro_price,post_tip,shop_name,shop_age,shop_date;
	/**
	 * Ids from the launching intent; each is 0 when its extra is absent.
	 */
	private int post_id = 0;
	private int item_id = 0;
	/**
	 * circle_id and shop_type are filled from the first page of the detail response and are used
	 * by sendComment and shopJump.
	 */
	private int circle_id = 0;
	private int shop_type = 0;
	private RelativeLayout type_name;
	private String good_open_id;
	private String goods_id;
	private WebView web_content;
	/**
	 * Comment being replied to. null means a top-level comment, which sendComment sends with
	 * comment_id 0.
	 */
	private PostCommentModel comment;
	private String title;
	private TextView title_bar;
	private View v_line;
	private String shop_url;
	
	/**
	 * The extra keys set here must match the keys that onCreate reads.
	 */
	public static void launch(Context activity, int post_id,int item_id) {
		Intent intent = new Intent(activity, GoodsDetailActivity.class);
		intent.putExtra("post_id", post_id);
		intent.putExtra("item_id", item_id);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodtetailactivity);
		post_id = getIntent().getIntExtra("post_id", 0);
		item_id = getIntent().getIntExtra("item_id", 0);
		HLog.d("good", post_id + "");
		// instance must be assigned before initView, since createEvaluteDialog and the adapter
		// constructor use it.
		instance = this;
		initView();
	}

	
	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		v_line=(View) findViewById(R.id.v_line);
		collect_li = (LinearLayout) findViewById(R.id.collect_linear);
		post_love = (ImageView) findViewById(R.id.post_collect);
		good_pic = (ImageView) findViewById(R.id.good_pic);
		title_bar = (TextView) findViewById(R.id.title_bar);
		pro_title = (TextView) findViewById(R.id.pro_title);
		pro_price = (TextView) findViewById(R.id.pro_price);
		web_content=(WebView) findViewById(R.id.web_content);
		web_content.setFocusable(false);
		// 不启用javascript
		WebSettings ws=web_content.getSettings();
		ws.setJavaScriptEnabled(false);
		ws.setAllowFileAccess(true); // 允许访问文件
		ws.setBuiltInZoomControls(false); // 不显示缩放按钮
		ws.setSupportZoom(false); // 不支持缩放
		ws.setLoadWithOverviewMode(true);//自适应大小       	
		ws.setDomStorageEnabled(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置布局方式
		ws.setDefaultTextEncodingName("utf-8");// 设置编码格式
		web_content.resumeTimers();
		// The cache mode is chosen once, here. With no network, the WebView serves cached content
		// first.
		if (HttpUtil.isNetworkAvailable(mContext)) {
			ws.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		post_tip=(TextView) findViewById(R.id.post_tip);
		// The tag, picture and type views stay hidden until loadData finds data for them.
		post_tip.setVisibility(View.GONE);
		collect_li.setOnClickListener(this);
		comment_li = (LinearLayout) findViewById(R.id.comment_li);
		comment_li.setOnClickListener(this);
		good_re = (RelativeLayout) findViewById(R.id.good_re);
		good_re.setOnClickListener(this);
		pic_re = (RelativeLayout) findViewById(R.id.pic_re);
		pic_re.setVisibility(View.GONE);
		type_name = (RelativeLayout) findViewById(R.id.type_name);
		type_name.setVisibility(View.GONE);


		shop_name=(TextView) findViewById(R.id.shop_name);
		shop_age=(TextView) findViewById(R.id.shop_age);
		shop_date=(TextView) findViewById(R.id.shop_date);
		scroll_li = (LinearLayout) findViewById(R.id.scroll_li_view);
		pullToRefresh = (PullToRefreshView) findViewById(R.id.pullToRefresh);
		commentlist = (NestListViewNew) findViewById(R.id.commentlist);
		// Tapping a comment makes it the reply target and opens the input dialog through replys.
		commentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, final long id) {
				try {
					comment = adapter.mInfos.get(position);
					replys();
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		commentlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent,
					final View view, final int position, long id) {
				// Own comments (is_myself 1) get items1, which includes a delete entry; other
				// comments get items2. The meaning of position2 in the listener below depends on
				// which array was chosen.
				String[] items=null;
				if(adapter.mInfos.get(position).getIs_myself()==1){
					items =items1;
				}else{
					items =items2;
				}
				CustomPopupMenu menu = new CustomPopupMenu(mContext,
						items, position,
						new CustomPopupMenu.CustomPopupMenuListener() {

							@Override
							public void onClick(View v, int position1,
									int position2) {
								// position1 is the long-pressed row and position2 the chosen menu
								// entry. With items1, index 0 copies, 1 deletes and any other
								// index reports; with items2, 0 copies and 1 reports.
								if(adapter.mInfos.get(position1).getIs_myself()==1){
									if (position2 == 0) {
										Util.copy(adapter.mInfos
												.get(position1)
												.getComment_content(),
												mContext);
										UtilToast.show(mContext,
												"已复制到剪贴板！");
									} else if (position2 == 1) {
										if(adapter.mInfos.get(position1)
												.getIs_myself()==1){
											// Delete goes through callBack, which forwards the
											// comment id and the row to del_Post.
											callBack.delPost(adapter.mInfos.get(position1).getComment_id(),position1);
										}else{
											UtilToast.show(mContext,
													"只能删除自己的评论！");
										}
									
									}  else {
										CommentUtils.IntentActivity(mContext,adapter.mInfos.get(
												position1).getReport_url());
									}
								}else{
									if (position2 == 0) {
										Util.copy(adapter.mInfos
												.get(position1)
												.getComment_content(),
												mContext);
										UtilToast.show(mContext,
												"已复制到剪贴板！");
									} else if (position2 == 1) {
										CommentUtils.IntentActivity(mContext,adapter.mInfos.get(
												position1).getReport_url());
										
												
									}
								}
								
							}
						});
				menu.showMyself(view);
				return true;
			}
		});
		detail_scroll = (BottomScrollView) findViewById(R.id.detail_scroll_view);
		detail_scroll
				.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {

					@Override
					public void onScrollDereion(int scrollX, int scrollY) {
						lastScrollX = scrollX;
						lastScrollY = scrollY;
					}

					@Override
					public void onScrollBottomListener(boolean isBottom) {
						if (isBottom && !isload) {
						}
					}

					@Override
					public void onScroll(int scrollX, boolean isBottom) {
					}
				});
		detail_scroll.requestChildFocus(v_line,null);

		pullToRefresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Header refresh restarts paging at page 1 and clears the end flag before
				// requesting the page that replaces the list.
				pageIndex = 1;
				isNoMoreData = false;
				initData("yes");
			}
		});
		pullToRefresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Once every page is loaded, no request is made. The one-second delay keeps the
				// footer indicator visible before it is closed.
				if (isNoMoreData) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							UtilToast.show(instance, "没有更多评论");
							pullToRefresh.onFooterRefreshComplete();
						}
					}, 1000);
				} else {
					initData("no");
				}
			}
		});

		// The dialog must be created here, because it inflates keyword and send, which the text
		// watcher below and the adapter callbacks use.
		createEvaluteDialog();
		keyboard = (KeyboardListenRelativeLayouts) findViewById(R.id.keyboard);
		keyboard.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayouts.IOnKeyboardStateChangedListener() {


			@Override
			public void onKeyboardStateChanged(final int state) {

				// Only -3 and -2 are handled; any other state value is ignored.
				switch (state) {
				case -3:
					// 显示
					isShow = true;
					break;
				case -2:
					// When the keyboard hides, a pending reply target is dropped and the text and
					// hint are reset, so the next opening starts as a plain comment. The dialog is
					// dismissed 50 ms later.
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
					// 隐藏

					break;
				}
			}
		});
		//评论事件
		keyword.addTextChangedListener(new TextWatcher() {

			private CharSequence temp;
			private boolean isEdit = true;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = keyword.getSelectionStart();
				selectionEnd = keyword.getSelectionEnd();

				// Emptying the input also cancels a reply: comment becomes null and the hint
				// returns to c_str. replys relies on this and restores its target after its own
				// clearText.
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

		// The adapter receives callBack so that its rows can trigger reply, report, like and
		// delete in this activity.
		adapter = new CommentAdapter(instance,commentlist,callBack);
		commentlist.setAdapter(adapter);
		// The retry click repeats the header-refresh reset and then starts another refresh.
		initHttpView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pageIndex = 1;
				isNoMoreData = false;
				pullToRefresh.refresh();
			}
		});
		// Starts the first load with the same call the retry click uses.
		pullToRefresh.refresh();
	}

	/**
	 * Builds the bottom comment dialog once; showEvaluateDialog and dismissEvaluateDialog only
	 * toggle it.
	 */
	private void createEvaluteDialog() {
		LayoutInflater factory = LayoutInflater.from(instance);
		final View editView = factory.inflate(R.layout.comment_view, null);
		keyword = (EditText) editView.findViewById(R.id.comment_edit);
		send = (ImageView) editView.findViewById(R.id.img_send);
		send.setOnClickListener(this);
		mEvaluteDialog = new Dialog(instance, R.style.DialogFullscreen);
		mEvaluteDialog.setContentView(editView);

		Window w = mEvaluteDialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		// The dialog spans the full display width along the bottom edge, with lp.x 0 keeping it
		// flush left.
		lp.width = SettingUtil.getDisplaywidthPixels();
		lp.gravity = Gravity.BOTTOM;
		mEvaluteDialog.onWindowAttributesChanged(lp);
		mEvaluteDialog.setCanceledOnTouchOutside(true);

	}

	private void showEvaluateDialog() {
		// Only a dialog that is not already showing is opened. Focus and the soft keyboard are
		// requested after a 50 ms delay.
		if (mEvaluteDialog != null && !mEvaluteDialog.isShowing()) {
			mEvaluteDialog.show();
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					keyword.requestFocus();
					InputMethodManager imm = (InputMethodManager) instance
							.getSystemService(INPUT_METHOD_SERVICE);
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
	 * Inserts at the cursor when the cursor lies inside the text, otherwise appends. With text
	 * "abc" and the cursor at 1, "X" gives "aXbc"; with the cursor at 3 (the end) or -1, it gives
	 * "abcX".
	 */
	public void addString(String sequence) {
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
	 * Removes the single character before index, so index must be between 1 and the text length.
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
	 * Only model 1 with flag true hides the keyboard; every other combination asks to show it.
	 */
	private void keybord(boolean flag, int model) {
		if (model == 1) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (flag) {
				imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
			} else {
				imm.showSoftInput(keyword, 0);
			}
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(keyword, 0);

		}
	}

	/**
	 * Requests one page of detail and comments. isHead is "yes" for a header refresh and "no" for
	 * the next page, and loadData compares response.getObj() with "yes" to choose between
	 * replacing and appending.
	 */
	private void initData(String isHead) {
		if (HttpUtil.isNetworkAvailable(this)) {
			GoodsDetailRequest request = new GoodsDetailRequest();
			request.setPost_id(post_id);
			request.setItem_id(item_id);
			request.setPageSize(pageSize);
			request.setPageIndex(pageIndex);
			HttpUtil.doPost(instance, request.getTextParams(instance),
					new HttpHandler(instance, httpHander, request, isHead));
		} else {
			// Without a network connection no request is sent, and the error view gets status 2,
			// the same status that a failed request gets in httpHander.
			if (httpView != null) {
				httpView.setStatus(2);
			}
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler httpHander = new Handler() {

		public void handleMessage(final android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A failure (-1) ends both refresh indicators and sets the error view status.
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
				// On code 0, pageIndex is advanced before loadData, so calTotal compares the
				// number of pages already loaded (pageIndex - 1) with the total. Any other code
				// only stops the indicators.
				response = (GoodsDetailResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {	
						pageIndex++;
						loadData(response);
					} else {
						pullToRefresh.onHeaderRefreshComplete();
						pullToRefresh.onFooterRefreshComplete();
					}
				}
				break;
			}

		};
	};

	// 处理商品详情返回的数据
	private void loadData(GoodsDetailResponse response) {

		// "yes" marks a header refresh, which rebuilds the collect state, the product, the detail
		// and the first comment page. Any other value appends the next page of comments.
		if (response.getObj().toString().equals("yes")) {
			pullToRefresh.onHeaderRefreshComplete();
			if(response.getData().getIs_collection()==0){
				post_love.setImageResource(R.drawable.post_collect);
				isCollect=false;
			}else{
				post_love.setImageResource(R.drawable.collect2);
				isCollect=true;
			}
			// circle_id, shop_type, goods_id, good_open_id and shop_url are kept here for
			// sendComment and shopJump.
			if (response.getData() != null) {
				circle_id = response.getData().getCircle_id();
				if (response.getData().getItem_info() != null) {
					shop_type = response.getData().getItem_info()
							.getShop_source_type();
					goods_id = response.getData().getItem_info()
							.getGoods_id()+"";
					good_open_id = response.getData().getItem_info()
							.getGoods_open_id();
					shop_url=response.getData().getItem_info().getShop_url();
					// The picture row and the type row are shown only when an image URL is
					// present.
					if (!TextUtils.isEmpty(response.getData().getItem_info()
							.getItem_img())) {
						pic_re.setVisibility(View.VISIBLE);
						type_name.setVisibility(View.VISIBLE);
						setViewImage(
								good_pic,
								pic_re,
								response.getData().getItem_info().getItem_img(), true);
					} else {
						pic_re.setVisibility(View.GONE);
						type_name.setVisibility(View.GONE);
					}

					pro_title.setText(response.getData().getItem_info()
							.getTitle());
					pro_price.setText("￥ "
							+ response.getData().getItem_info()
							.getDiscount_price());
					// post_tip becomes visible once a tag list arrives.
					if(response.getData().getItem_info().getTag_list()!=null){						
						post_tip.setText(response.getData().getItem_info().getTag_list());
						post_tip.setVisibility(View.VISIBLE);
					}
					if (!TextUtils.isEmpty(response.getData().getItem_info().getShop_name())) {
						shop_name.setText(response.getData().getItem_info().getShop_name());
						
					}
				}
				if(response.getData().getDetail()!=null){
					
					
					title=response.getData().getDetail().getTitle();
					if(!TextUtils.isEmpty(title)){
						title_bar.setText(title);
					}
					
					// The HTML body is loaded with a null base URL, as text/html in utf-8.
					web_content.loadDataWithBaseURL(null,response.getData().getDetail().getContent(), "text/html","utf-8", null);					
					web_content.setVisibility(View.VISIBLE);
					if(!TextUtils.isEmpty(response.getData().getDetail().getIntended_population())){
						shop_age.setText("适应阶段:"+response.getData().getDetail().getIntended_population());
					}
					if(!TextUtils.isEmpty(response.getData().getDetail().getCreate_at())){
						shop_date.setText(response.getData().getDetail().getCreate_at());
					}
				}
				// Rows are replaced only when the first page brings at least one comment.
				if (response.getData().getComment_list() != null
						&& response.getData().getComment_list().size() > 0) {
					adapter.clear();
					adapter.addItemLast(response.getData().getComment_list());
					adapter.notifyDataSetChanged();

				}
				// calTotal runs after every load, so isNoMoreData follows the latest server total.
				calTotal(response.getData().getTotal());
			}
		} else {
			// The footer branch appends to the existing rows without clearing them.
			pullToRefresh.onFooterRefreshComplete();
			if (response.getData() != null) {
				if (response.getData().getComment_list() != null
						&& response.getData().getComment_list().size() > 0) {
					adapter.addItemLast(response.getData().getComment_list());
					adapter.notifyDataSetChanged();
				}
				calTotal(response.getData().getTotal());
			}
		}


	}

	// 设置图片的布局
	private void setViewImage(final ImageView v,final RelativeLayout re, String uri,
			final boolean autoWidth) {
		// When the image sits in a LinearLayout, the image and its container are first sized to a
		// square of screen width.
		try {
			ViewGroup parent = (ViewGroup) v.getParent();
			if (parent instanceof LinearLayout) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				v.setLayoutParams(params);
				v.getLayoutParams().height = SettingUtil
						.getDisplaywidthPixels();
				v.getLayoutParams().width = SettingUtil.getDisplaywidthPixels();
				re.getLayoutParams().height = SettingUtil
						.getDisplaywidthPixels();
				re.getLayoutParams().width = SettingUtil.getDisplaywidthPixels();
			}
		} catch (Exception e) {
		}

		// After loading, when autoWidth is true, the image is resized to screen width and its
		// height is scaled by the bitmap's aspect ratio. For example, an 800 x 600 bitmap on a
		// 1080-pixel-wide screen gets 1080 x 810, and the container gets the same size.
		ImageLoadingUtil.loadingImg(v, uri, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				if (loadedImage != null && autoWidth) {
					float w = (float) loadedImage.getWidth();
					float h = (float) loadedImage.getHeight();

					int nw = SettingUtil.getDisplaywidthPixels();
					int nh = (int) (nw * h / w);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nw, nh);
					v.setLayoutParams(params);
					LinearLayout.LayoutParams paramsnew = new LinearLayout.LayoutParams(nw, nh);
					re.setLayoutParams(paramsnew);
				}
			}
		});
	}

	/**
	 * The page count is the ceiling of total / pageSize. With total 45 and pageSize 20 there are 3
	 * pages; after the third successful load pageIndex is 4, so 4 - 1 >= 3 sets isNoMoreData. A
	 * total of 0 gives 0 pages and sets the flag after the first load. The flag is only set here;
	 * the resets elsewhere clear it.
	 */
	private void calTotal(int total) {
		int page = 0;
		if (total % pageSize == 0) {
			page = total / pageSize;
		} else {
			page = total / pageSize + 1;
		}

		if ((pageIndex - 1) >= page) {
			isNoMoreData = true;
		}

	}

//发送信息
	private void sendComment() {
		// Sends are throttled: a click within 3000 ms of the last accepted click is rejected with
		// a toast. lastClickTime is updated before the empty-text check, so an empty send also
		// starts the three-second wait.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 3000) {
			UtilToast.show(instance, "请于三秒后再点击");
		} else {
			lastClickTime = time;
			String content = keyword.getText().toString();
			if (TextUtils.isEmpty(content)) {
				UtilToast.show(instance, "评论内容不能为空");
			} else {
				try {
					// The keyboard is hidden first, and the dialog is dismissed 50 ms later.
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
				// The waiting dialog stays up until commentHander closes it.
				DialogTools.showWaittingDialog(mContext);
				PostRequest request = new PostRequest();		
				request.setCircle_id(circle_id);
				request.setContent(content);
				request.setTitle(content);
				request.setUser_id(1);
				request.setPost_id(post_id);
				// A reply carries the target's comment_id; a plain comment sends 0.
				if (comment != null) {
					request.setComment_id(comment.getComment_id());
				} else {
					request.setComment_id(0);
				}
				HttpUtil.doPost(instance, request.getTextParams(instance),
						new HttpHandler(instance, commentHander, request));
			}
		}
	}
	private Handler commentHander = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				// Every result, success or failure, first closes the input dialog and the waiting
				// dialog.
				dismissEvaluateDialog();
				DialogTools.closeWaittingDialog();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			switch (msg.what) {
			case 1:
				PostResponse response = (PostResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						if(response.getData()!=null){
							if(response.getData().getComment_list()!=null){
								try {
									UtilToast.show(instance, "发表成功");
									if (comment != null) {
										comment = null;
									}
									clearText();

									if (keyword != null) {
										keyword.setHint(c_str);
									}
									// The returned comments are appended locally only when all
									// pages are already loaded. After 100 ms, the scroll view then
									// moves to content height minus viewport height, which is the
									// bottom of the content.
									if(isNoMoreData){
										
										adapter.addItemLast(response.getData().getComment_list());
										adapter.notifyDataSetChanged();
										detail_scroll.postDelayed(new Runnable() {

											@Override
											public void run() {
												detail_scroll.scrollTo(0, scroll_li.getMeasuredHeight()-detail_scroll.getHeight());
											}
										}, 100);
									}
								} catch (Exception e) {
								}
								
							}
						}
					} else if (response.getCode() == 305) {
						// Code 305 opens LoginActivity with requestType -1; the report, collect,
						// delete and like handlers below do the same.
						Intent intentLogionToAddress = new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(instance, "提交失败");
					}
				}
				break;
			case -1:
				UtilToast.show(instance, "提交失败");

				break;
			}

		}
	};
	String[] items={"收藏", "复制", "举报" };
	/**
	 * Long-press menu labels for own comments. Their order must match the index branches in the
	 * popup listener.
	 */
	String[] items1={
			"复制", "删除", "举报" };
	String[] items2={
			"复制", "举报" };
	String[] items3={
			"删除" };
	/**
	 * Adapter callbacks. A reply sets the target and opens the dialog; a report sends the comment
	 * id, or 0 when the model is null; like and delete forward to sportDeal and del_Post.
	 */
	CommentAdapter.CommentCallBack callBack = new CommentAdapter.CommentCallBack() {

		@Override
		public void replyDeal(PostCommentModel mInfo) {
			comment = mInfo;
			replys();
		}

		@Override
		public void reportDeal(PostCommentModel reports) {
			int ids=0;
			if(reports!=null){
				ids=reports.getComment_id();
			}
			report(ids);
		}

		@Override
		public void callSuport(int position, int model) {
			sportDeal(position, model);
		}

		@Override
		public void Adopt(PostCommentModel mIn, int postion) {
		}

		@Override
		public void delPost(int pos, int position) {
			del_Post(pos,position);

		}

	};
//	举报
	private void report(int id) {
		// Sends report type 2 with the comment id. reportHander closes the waiting dialog and, on
		// failure, shows the server message when one is present.
		DialogTools.showWaittingDialog(mContext);
		ReportRequest request = new ReportRequest();
		request.setId(id);
		request.setMethod("set_report_in");
		request.setReport_type(2);
		HttpUtil.doPost(instance,request.getTextParams(instance),  new HttpHandler(instance, reportHander, request));

	}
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
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(instance, response.getMsg() != null ? response.getMsg() : "举报失败");
					}
				}
				break;
			case -1:
				UtilToast.show(instance, "举报失败");

				break;
			}

		}
	};
	//	回复
	private void replys() {
		// The dialog opens first; the hint, focus and keyboard are set 50 ms later on the
		// application handler. comment is saved into target because clearText empties the input,
		// and the text watcher then nulls comment. Restoring it keeps the reply target, and the
		// hint shows the target's nickname.
		try {

			if (comment != null && keyword != null) {
				showEvaluateDialog();
				BbsApplication.getInstance();
				BbsApplication.handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						PostCommentModel target = comment;
						clearText();
						comment = target;
						keyword.setHint("回复@" + ((comment != null && comment.getUser_infor()!=null) ? comment.getUser_infor().getNickname() : "")
								+ ": ");
						keyword.requestFocus();
						send.setEnabled(true);
						InputMethodManager imm = (InputMethodManager) instance
								.getSystemService(INPUT_METHOD_SERVICE);
						imm.showSoftInput(keyword, 0);
					}
				}, 50);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//	收藏
	private void collect() {
		// isCollect is flipped before the request and passed to HttpHandler as a Boolean.
		// httpcollect parses getObj() back as a boolean to pick the toast and the icon.
		DialogTools.showWaittingDialog(this);
		CollectRequest request=new CollectRequest();
		request.setCollection_post_id(post_id);
		request.setUser_id(1);
		request.setCollect_type(2);
		Util.getPreferenceLong(mContext,"user_id", 0L);
		Util.getPreferenceString(mContext, "user_token");
		if(isCollect){
			request.setMethod("set_collection_in");
			isCollect = false;
		}else{
			request.setMethod("set_collection_in");
			isCollect = true;
		}
		HttpUtil.doPost(instance, request.getTextParams(instance),new HttpHandler(instance, httpcollect, request, Boolean.valueOf(isCollect)));
	}
	@SuppressLint("HandlerLeak")
	public Handler httpcollect = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Only msg.what 1 is handled; any other value just closes the waiting dialog.
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				CollectResponse response = (CollectResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						if(Boolean.parseBoolean(response.getObj().toString())){
							UtilToast.show(instance, "收藏成功！");
							post_love.setImageResource(R.drawable.collect2);
						}else{
							UtilToast.show(instance, "取消成功！");
							post_love.setImageResource(R.drawable.post_collect);
						}

					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(instance, "操作失败！");
					}

				}else{
					UtilToast.show(instance, "操作失败！");
				}
				break;
			}
		}
	};
	
//	分享
	private void sharePackageData() {
	}
	/**
	 * The row is removed from the adapter right after the request is sent, without waiting for
	 * httpdel; position -1 skips this step. If the list becomes empty, paging resets and page 1 is
	 * reloaded as a header refresh.
	 */
	private void del_Post(int pos, int position){
		DialogTools.showWaittingDialog(this);
		CollectRequest request=new CollectRequest();
		request.setPost_id(pos);
		request.setUser_id(1);

		request.setMethod("delete_post");
		// position is passed as text, so httpdel can compare getObj() with "-1".
		HttpUtil.doPost(instance, request.getTextParams(instance),new HttpHandler(instance, httpdel, request, position+""));
		if(position!=-1){
			try {
				if(adapter.mInfos.size()>0&&adapter.mInfos.size()>position){
					adapter.mInfos.remove(position);
				}
				if(adapter.mInfos.size()==0){
					pageIndex=1;
					isNoMoreData=false;
					initData("yes");
				}else{
					adapter.notifyDataSetChanged();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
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
						// A "-1" tag means the delete came with no list row. CircleListActivity is
						// reloaded if its instance exists, and this screen then closes.
						if(response.getObj().toString().equals("-1")){
							if(CircleListActivity.instance!=null){
								CircleListActivity.instance.loadData("yes");
							}
							finish();
						}
					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(instance, !TextUtils.isEmpty(response.getMsg())?response.getMsg():"操作失败！");
					}

				}else{
					UtilToast.show(instance, "操作失败！");
				}
				break;
			}

		}
	};
//赞
	public void sportDeal(int position, int model) {
		// position is sent as the post id. model is passed as the tag that httpsuport parses back
		// as the row index whose support count and state it updates.
		DialogTools.showWaittingDialog(mContext);
		SuportRequest request=new SuportRequest();
		request.setPost_id(position);
		request.setMethod("set_post_support");
		HttpUtil.doPost(mContext, request.getTextParams(mContext),
				new HttpHandler(mContext, httpsuport, request, model+""));
	}
	@SuppressLint("HandlerLeak")
	public Handler httpsuport = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				SuportResponse response = (SuportResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0&&response.getData()!=null) {
						try {
							// A tag that is not a number, or is out of range, is swallowed by the
							// catch and leaves the list unchanged.
							int pos=Integer.valueOf(response.getObj().toString());

							adapter.mInfos.get(pos).setSupport_count(response.getData().getSupport_count());
							adapter.mInfos.get(pos).setIs_support(response.getData().getIs_support());
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
						}

					} else if (response.getCode() == 305) {
						Intent intentLogionToAddress = new Intent(mContext, LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					}
					else {
						UtilToast.show(mContext,!TextUtils.isEmpty(response.getMsg())?response.getMsg():"操作失败！");
					}

				}else{
					UtilToast.show(mContext, "操作失败！");
				}
				break;
			}

		}
	};
	@Override
	public void onClick(View v) {
		// The back, collect, goods, send and comment views are registered with this listener in
		// initView and createEvaluteDialog.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.collect_linear:
			collect();
			break;
		case R.id.good_re: 
			shopJump();
			break;
		case R.id.img_send:
			sendComment();
			break;
		case R.id.comment_li:
			commentDeal();
			break;
		case R.id.button_li:
			sharePackageData();
			break;
		case R.id.share_img:
			sharePackageData();
			break;
		case R.id.zan_img:
			collect();
			break;
		}
	}


	private void shopJump() {
		// Shop type 3 opens shop_url in WebViewActivity with the detail title. Any other type,
		// including 0 before the first load, goes to BaiChuanBusiness with the open id.
		if (shop_type == 3) {
			Intent tabIntent = new Intent(this, WebViewActivity.class);
			String url = shop_url;
			tabIntent.putExtra("url", url);
			tabIntent.putExtra("type", "detail_1");
			tabIntent.putExtra("title", title);
			startActivity(tabIntent);
		} else {
			BaiChuanBusiness.showGoodsDetail(instance, good_open_id,shop_type);
		}
	}


	/**
	 * Opens the input dialog without setting a reply target, so the send is a top-level comment
	 * unless comment is still set.
	 */
	private void commentDeal() {
		try {
			if (keyword != null) {
				showEvaluateDialog();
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
		// adapter.clearImages runs after the base class teardown.
		adapter.clearImages();
	}

}
