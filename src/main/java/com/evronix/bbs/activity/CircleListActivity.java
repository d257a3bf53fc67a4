/*
 * Shows one circle's page: a header with its name, description, member avatars, pinned posts and
 * three sort tabs, above a pull-to-refresh list of posts with like, follow, collect and share
 * actions on each row. onCreate reads the circle id, registers a receiver for "circlelist"
 * broadcasts and calls initView, which builds the header, attaches the adapter and starts the
 * first load. loadData posts a list request tagged with a type string, and initData compares
 * response.getObj() against those same strings to decide whether to rebuild the header and replace
 * the list or to append a page. pageIndex and isNoMoreData are shared by loadData, httppostHander
 * and initData. The join, follow, collect and like requests carry the row position in their tag,
 * so each reply handler can update adapter.mInfos at that index.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evronix.bbs.R;
import com.evronix.bbs.adapter.CicleListAdapter;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.manager.UmengShareManger;
import com.evronix.bbs.model.ListMemberModel;
import com.evronix.bbs.model.PostListModel;
import com.evronix.bbs.request.CirCleListRequest;
import com.evronix.bbs.request.CollectRequest;
import com.evronix.bbs.request.CommentRequest;
import com.evronix.bbs.request.SuportRequest;
import com.evronix.bbs.response.CicleListResponse;
import com.evronix.bbs.response.CollectResponse;
import com.evronix.bbs.response.CommentResponse;
import com.evronix.bbs.response.SuportResponse;
import com.evronix.bbs.response.data.RedPackageResponseData;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.CircleImageView;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.Vertical_ScrollTextView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListViewNew;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListViewNew.IXListViewListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

/**
 * 圈子详情
 * */
public class CircleListActivity extends BaseActivity implements OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the activity being
	 * destroyed, so an older instance going away does not null out a newer one.
	 */
	public static CircleListActivity instance = null;
	private LaMaListViewNew cicrlelist;
	private CicleListAdapter adapter;
	/**
	 * Used both as the request page size and as the divisor when initData works out how many pages
	 * the server has.
	 */
	private int pageSize = 10; // 每页显示数据条数
	/**
	 * Holds the next page to request. loadData posts the current value and then increments it, so
	 * after a request for page n this is n+1; a failed request moves it back to n.
	 */
	private int pageIndex = 1; // 页码
	/**
	 * Set by initData once the last requested page reaches the page count; onLoadMore then only
	 * stops the footer instead of requesting. Loads of type "yes", "yes1" and "resh" clear it
	 * again.
	 */
	boolean isNoMoreData = false;
	/**
	 * Screen width in pixels, read once; it sizes the header background and decides how many
	 * member avatars fit in the header.
	 */
	private int w = SettingUtil.getDisplaywidthPixels();
	private int circle_id;
	private ImageView back;
	private TextView circle_title_bar;
	private RelativeLayout top_re;
	private Vertical_ScrollTextView scrolltext;
	private LinearLayout top_post_li,cicrle_img_li;
	private ImageView cicrle_deal;
	private ImageView head_bg_img,soso_ciclre;
	private RelativeLayout c_head_re, c_head_buttom,circle_re,head_bg,re_d,bnt_re_post;
	private ImageView head_bg_imgs;
	private LinearLayout back_li, c_back;
	private ImageView c_head_img;
	private TextView cicrle_title, cicrle_num, cicrle_des;
	private ReceiveBroadCast receiveBroadCast;
	/**
	 * 1 when the user is in the circle, as read from the circle detail or the join reply; it picks
	 * the join button image and is passed to the member list screen.
	 */
	private int in_circle = 0;
	private TextView jinxian_text, zuixin_text, jinhua_text,title1,title2,title3;
	/**
	 * 0, 1 or 2 as set by tag_deal from the three tabs; every list request sends it, and it starts
	 * at 0 to match the first tab being highlighted.
	 */
	private int circle_type = 0;
	private RelativeLayout soso_re,bg_li;
	public static final int SPECIAL_REQUEST_CODE = 0;
	private TextView no_data;
	private EditText soso;
	private RelativeLayout update_tip_re;
	private TextView update_tip_text;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circlelistactivity);
		// A missing "cid" extra gives 0, which is then used as the circle id in every request and
		// preference key.
		circle_id=getIntent().getIntExtra("cid", 0);
		instance = this;
		receiveBroadCast = new ReceiveBroadCast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("circlelist");
		// Registered here and unregistered in onDestroy; the two calls must stay paired or the
		// receiver outlives the activity.
		this.registerReceiver(receiveBroadCast, intentFilter);
		initView();
	}

	/** 启动圈子详情 */
	public static void launch(Context activity, int cid) {
		Intent intent = new Intent(activity, CircleListActivity.class);
		intent.putExtra("cid", cid);
		activity.startActivity(intent);
	}
	
	// 初始化界面组件
	private void initView() {
		cicrlelist = (LaMaListViewNew) findViewById(R.id.cicrlelist);
		bnt_re_post=(RelativeLayout) findViewById(R.id.bnt_re_post);
		bnt_re_post.setOnClickListener(this);
		soso_ciclre=(ImageView)findViewById(R.id.soso_ciclre);
		soso_ciclre.setOnClickListener(this);
		no_data=(TextView) findViewById(R.id.no_data);
		no_data.setVisibility(View.GONE);
		bg_li=(RelativeLayout) findViewById(R.id.bg_li);
		bg_li.setVisibility(View.GONE);
		update_tip_re=(RelativeLayout) findViewById(R.id.update_tip_re);
		update_tip_re.setVisibility(View.GONE);
		update_tip_text=(TextView) findViewById(R.id.update_tip_text);

		// Both flags pause image loading while the list is dragged and while it flings, then
		// resume it when scrolling stops.
		cicrlelist.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				true, true));

		cicrlelist.setSosoIshow(0);
		cicrlelist.setPullLoadEnable(true);
		cicrlelist.setPullRefreshEnable(true);
		cicrlelist.setVerticalScrollBarEnabled(false);
		// Pull-down reloads page 1 as "yes", which also allows the new-post tip; pull-up appends
		// the next page as "no" unless the end has already been reached.
		cicrlelist.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
				loadData("yes");
			}

			@Override
			public void onLoadMore() {
				if (isNoMoreData) {
					onLoad();
				} else {
					loadData("no");
				}

			}

			@Override
			public void onShowTopView(int firstVisibleItem) {

			}

		});

		// Opens the search screen with type 2 and this circle's id.
		cicrlelist.setSearchOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent=new Intent(CircleListActivity.this,SearchclassifyActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("circleid", circle_id);
				startActivity(intent);
			}

		});
		View view = LayoutInflater.from(this).inflate(
				R.layout.cicrlelistheadnew, null);
		head_bg=(RelativeLayout) view.findViewById(R.id.head_bg);
		// Keeps the header at a 720:334 aspect of the screen width; for example a width of 1080
		// gives 1080*334/720 = 501 pixels high.
		head_bg.getLayoutParams().height=w*334/720;
		title1=(TextView)view.findViewById(R.id.title1);
		title2=(TextView)view.findViewById(R.id.title2);
		title3=(TextView)view.findViewById(R.id.title3);
		title3.setOnClickListener(this);
		head_bg_img = (ImageView) view.findViewById(R.id.head_bg_img);
		back = (ImageView) view.findViewById(R.id.back);
		circle_title_bar = (TextView) view.findViewById(R.id.lama_title);

		head_bg_imgs = (ImageView) view.findViewById(R.id.head_bg_imgs);
		// Drawable alpha runs from 0 to 255, so 100 leaves the overlay about 39 percent opaque.
		head_bg_imgs.getBackground().setAlpha(100);

		top_re = (RelativeLayout) view.findViewById(R.id.top_re);
		top_re.setVisibility(View.GONE);
		scrolltext = (Vertical_ScrollTextView) view
				.findViewById(R.id.scrolltext);
		top_post_li = (LinearLayout) view.findViewById(R.id.top_post_li);
		back_li = (LinearLayout) view.findViewById(R.id.back_li);
		back_li.setOnClickListener(this);
		cicrle_deal = (ImageView) view.findViewById(R.id.cicrle_deal);
		cicrle_deal.setOnClickListener(this);
		// Kept disabled until initData has read the circle detail, so the join button cannot be
		// tapped before the current membership is known.
		cicrle_deal.setEnabled(false);
		
		jinxian_text=(TextView) view.findViewById(R.id.jinxian_text);
		jinxian_text.setOnClickListener(this);
		zuixin_text=(TextView) view.findViewById(R.id.zuixin_text);
		zuixin_text.setOnClickListener(this);
		jinhua_text=(TextView) view.findViewById(R.id.jinhua_text);
		jinhua_text.setOnClickListener(this);
		// Starting highlight matches circle_type 0, the same state tag_deal(1) produces.
		jinxian_text.setTextColor(Color.parseColor("#ff4a9b"));
		zuixin_text.setTextColor(Color.parseColor("#666666"));
		jinhua_text.setTextColor(Color.parseColor("#666666"));
		CommentUtils.setTextViewIcon(instance, jinxian_text, R.drawable.bg_navigationbar_selected);
		CommentUtils.setTextViewIcon(instance, zuixin_text, R.drawable.bg_navigationbar_nothing);
		CommentUtils.setTextViewIcon(instance, jinhua_text, R.drawable.bg_navigationbar_nothing);
		
		circle_re = (RelativeLayout) view.findViewById(R.id.circle_re);
		circle_re.setOnClickListener(this);
		cicrle_img_li=(LinearLayout) view.findViewById(R.id.cicrle_img_li);
		
		try {
			// The header is added before setAdapter below; any exception here is only logged, and
			// the page then shows without a header.
			cicrlelist.addHeaderView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The adapter is handed callBack, so every row action comes back into this activity's
		// request methods.
		adapter = new CicleListAdapter(instance,callBack);
		cicrlelist.setAdapter(adapter);
		// The retry view reloads with "yes1", the same full first-page load used at startup.
		initHttpView(new OnClickListener() {

			@Override
			public void onClick(View view) {
				loadData("yes1");
			}
		});
		// First load: resets paging, shows the waiting dialog and asks for page 1.
		loadData("yes1");
	}
	//加载数据
	public void loadData(String type) {
		// With no network nothing is sent and httpView is put into status 2, the same status a
		// failed request sets.
		if (HttpUtil.isNetworkAvailable(this)) {

			
			// "yes1" is the startup, retry and tab-switch load: paging is reset to page 1 and a
			// blocking waiting dialog is shown until httppostHander runs.
			if(type.equals("yes1")){
				isNoMoreData = false;
				pageIndex = 1;
				DialogTools.showWaittingDialog(this);
				String data = "";
				if (!TextUtils.isEmpty(data)) {
					CicleListResponse response = new Gson().fromJson(data,
							CicleListResponse.class);
					initData(response);
				}
			}
 
			// Pull-to-refresh ("yes") and "resh" reset paging the same way but without the dialog.
			if (type.equals("yes") || type.equals("resh")) {
				isNoMoreData = false;
				pageIndex = 1;
			}

			CirCleListRequest request = new CirCleListRequest();
			request.setCircle_id(circle_id);
			// Post-increment sends the current page and keeps the next one; the first load sends 1
			// and leaves pageIndex at 2.
			request.setPageIndex(pageIndex++);
			request.setPageSize(pageSize);
			request.setCircle_type(circle_type);
			// The type string rides along as the request's tag, and initData reads it back from
			// response.getObj() to pick replace or append.
			HttpUtil.doPost(this, request.getTextParams(this),
					new HttpHandler(this, httppostHander, request, type));

		} else {
			if (httpView != null) {
				httpView.setStatus(2);
			}
		}
	}
	
	// 请求返回数据
	@SuppressLint("HandlerLeak")
	public Handler httppostHander = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for success and failure alike: the content area is shown and any waiting dialog
			// is closed.
			bg_li.setVisibility(View.VISIBLE);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
				case 1:
					if (httpView != null) {
						httpView.setStatus(0);
					}
					CicleListResponse response = (CicleListResponse) msg.obj;
					initData(response);
					break;
				case -1:
					UtilToast.show(mContext, "操作失败！");
					// Undoes the increment from loadData, so the next load-more asks for the same
					// page again; onLoad then stops both spinners.
					pageIndex--;
					if (httpView != null) {
						httpView.setStatus(2);
					}
					onLoad();
					break;
			}
			
		}
	};
	//数据处理
	private void initData(CicleListResponse response){
		// Loads of type "yes", "yes1" and "resh" rebuild the header and replace the list; any
		// other tag, in practice "no" from load-more, appends instead.
		if(response.getObj().toString().equals("yes")||response.getObj().toString().equals("yes1")||response.getObj().toString().equals("resh")){
			if(response!=null&response.getCode()==0&&response.getData()!=null){
				// Caches the whole response as JSON in preferences under a key for this circle.
				putData(response);
				if(response.getData().getCircle_detail()!=null){
					if(!TextUtils.isEmpty(response.getData().getCircle_detail().getCircle_name())){
						circle_title_bar.setText(response.getData().getCircle_detail().getCircle_name());
					}
					if(!TextUtils.isEmpty(response.getData().getCircle_detail().getCircle_description())){
						title1.setText(response.getData().getCircle_detail().getCircle_description());
					}
					// Reads as member count followed by total post count, e.g. "120人关注,35条帖子".
					title2.setText(response.getData().getCircle_detail().getCount_member()+"人关注,"+response.getData().getTotal_count()+"条帖子");
					if(!TextUtils.isEmpty(response.getData().getCircle_detail().getModerator_name())){
						// The moderator line is shown only when a name is present; tapping it
						// opens the moderator list.
						title3.setText("版主:"+response.getData().getCircle_detail().getModerator_name());
						title3.setVisibility(View.VISIBLE);
					}else{
						title3.setVisibility(View.GONE);
					}
					
					if(!TextUtils.isEmpty(response.getData().getCircle_detail().getImage_url())){
						ImageLoader.getInstance().displayImage(response.getData().getCircle_detail().getImage_url(), head_bg_img);
					}
					cicrle_deal.setEnabled(true);
					// btn_c_two is shown when in_circle is 1 and btn_c_one for any other value.
					cicrle_deal.setImageResource(response.getData().getCircle_detail().getIn_circle()==1?R.drawable.btn_c_two:R.drawable.btn_c_one);
					in_circle=response.getData().getCircle_detail().getIn_circle();
				}
				
				if(response.getData().getMember_list()!=null&&response.getData().getMember_list().size()>0){
					cicrle_img_li.removeAllViews();
					List<ListMemberModel> imglist=response.getData().getMember_list();
					// Number of avatars that fit: screen width less 105dp, divided by 75 pixels
					// per avatar (70 px image plus margin). For w = 1080 and dp2px(105) = 315 this
					// gives (1080 - 315)/75 = 10, then capped below at the list size.
					int cur_w=(w - SettingUtil.dp2px(105))/75;
					if(imglist.size()<=cur_w){
						cur_w=imglist.size();
					}
					for(int i=0;i<cur_w;i++){
						CircleImageView img=new CircleImageView(this);
						// 70 by 70 is in raw pixels, while the right margin is converted from dp.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(70,70);
						params.rightMargin=SettingUtil.dp2px(5);
						img.setLayoutParams(params);
						ImageLoader.getInstance().displayImage(imglist.get(i).getAvatar_image_url(), img);
						cicrle_img_li.addView(img);
					}
					circle_re.setVisibility(View.VISIBLE);
				}else{
					circle_re.setVisibility(View.GONE);
				}
				
				// The pinned-post area is rebuilt from scratch on every first-page load, so old
				// rows never pile up; top_re itself stays hidden.
				top_re.setVisibility(View.GONE);
				top_post_li.removeAllViews();
				if (response.getData().getTop_post_list() != null && response.getData().getTop_post_list().size() > 0) {
					List<PostListModel> list = response.getData().getTop_post_list();
					
					for(int i=0;i<list.size();i++){
						LayoutInflater layoutInflator = LayoutInflater.from(this);
						View view = layoutInflator.inflate(R.layout.top_post_item,
								null);
						RelativeLayout cicrle_item_re=(RelativeLayout)view.findViewById(R.id.cicrle_item_re);
						ImageView v_img=(ImageView) view.findViewById(R.id.cicrle_user_img);
						TextView v_title=(TextView) view.findViewById(R.id.cicrle_user_name);
						TextView v_content=(TextView) view.findViewById(R.id.cicrle_user_age);
						ImageView v_img2 = (ImageView)view.findViewById(R.id.cicrle_user_img);
						ImageView v_img3 = (ImageView)view.findViewById(R.id.cicrle_user_medal);
						ImageView v_img4 = (ImageView)view.findViewById(R.id.cicrle_user_building);
						ImageView v_img5 = (ImageView)view.findViewById(R.id.cicrle_user_level);
						LinearLayout xunzhang_li = (LinearLayout) view.findViewById(R.id.xunzhang_li);
						ImageView v_img6 = (ImageView)view.findViewById(R.id.cicrle_user_read);
						
						View v_line=view.findViewById(R.id.v_line);
						// Rows whose author profile is missing show an empty name.
						v_title.setText(list.get(i).getUser_profile()!=null ?list.get(i).getUser_profile().getNickname():"");
						v_content.setText(list.get(i).getPost_title());
						// The post id is kept as a string tag and parsed back on click; if parsing
						// fails, id 0 is passed to PostDetailActivity.
						cicrle_item_re.setTag(list.get(i).getPost_id()+"");
						cicrle_item_re.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// 帖子详情
								int id = 0;
								try {
									id = Integer.valueOf(v.getTag().toString());
								} catch (Exception e) {}
								PostDetailActivity.launch(CircleListActivity.this, id);
							}
						});
						// Only the last pinned row shows its divider line.
						if(i==(list.size()-1)){
							v_line.setVisibility(View.VISIBLE);
						}else{
							v_line.setVisibility(View.GONE);
						}
						// Level, medal, building and avatar images are set only when the author
						// profile exists; otherwise those views keep their layout defaults.
						if(list.get(i).getUser_profile()!=null){
							if (!TextUtils.isEmpty(list.get(i).getUser_profile().getLevel())) {
								ImageLoader.getInstance().displayImage(list.get(i).getUser_profile().getLevel(),v_img5); 
								v_img5.setVisibility(View.VISIBLE);
							}else{
								v_img5.setVisibility(View.GONE);
							}
							// The medal row is cleared first and then gets one wrap-content image
							// per medal URL.
							xunzhang_li.removeAllViews();
							if(list.get(i).getUser_profile().getMedal_tags()!=null&&list.get(i).getUser_profile().getMedal_tags().size()>0){
								List<String> arr=list.get(i).getUser_profile().getMedal_tags();
								for(int p=0;p<arr.size();p++){
									ImageView img=new ImageView(this);
									LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
									params.rightMargin=SettingUtil.dp2px(5);
									img.setLayoutParams(params);
									ImageLoader.getInstance().displayImage(arr.get(p), img);
									xunzhang_li.addView(img);
								}
							}
							if (!TextUtils.isEmpty(list.get(i).getUser_profile().getMedal_img())) {
								ImageLoader.getInstance().displayImage(list.get(i).getUser_profile().getMedal_img(),v_img4); 
								v_img4.setVisibility(View.VISIBLE);
							}else{
								v_img4.setVisibility(View.GONE);
							}
							if (!TextUtils.isEmpty(list.get(i).getUser_profile().getIs_building())) {
								ImageLoader.getInstance().displayImage(list.get(i).getUser_profile().getIs_building(),v_img6); 
								v_img6.setVisibility(View.VISIBLE);
							}else{
								v_img6.setVisibility(View.GONE);
							}
						
							ImageLoader.getInstance().displayImage(list.get(i).getUser_profile()!=null?list.get(i).getUser_profile().getAvatar_image_url():"", v_img);
						}
						top_post_li.addView(view);
					}
					
				}
				
				// A first-page response replaces the adapter contents; an empty or missing post
				// list clears it and shows no_data.
				if (response.getData().getPost_list() != null && response.getData().getPost_list().size() > 0) {
					adapter.clear(); 
					adapter.addItemLast(response.getData().getPost_list());
					adapter.notifyDataSetChanged(); 
					
					try {
						no_data.setVisibility(View.GONE);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}else{
					try{
						adapter.clear();
						adapter.notifyDataSetChanged(); 
						no_data.setVisibility(View.VISIBLE);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			
			}
			// "resh" also scrolls the list back to the top.
			if(response.getObj().toString().equals("resh")){
				cicrlelist.setSelection(0);
			}
			onLoad();
			cicrlelist.setmTotalItemCount();
		}else{
			// 加载更多：追加到列表末尾
			if(response!=null&response.getCode()==0&&response.getData()!=null&&response.getData().getPost_list()!=null&&response.getData().getPost_list().size()>0){
				// Load-more appends the new page to the end of the adapter's list.
				adapter.addItemLast(response.getData().getPost_list());
				adapter.notifyDataSetChanged();
			}else if(response.getCode()!=0){
				pageIndex--;
			}
			onLoad();
		}
		

		// After either branch, a successful response updates the saved total and the end-of-data
		// flag.
		if (response != null && response.getObj() != null) {
			if (response.getCode() == 0 && response.getData() != null) {
				
				int total =response.getData().getTotal_count();
				
				// Only pull-to-refresh compares against the saved total. For example, with 40
				// saved and 43 now, "现在有3条更新" appears for 3000 ms; a saved value of 0, empty or
				// unparsable shows nothing.
				if(response.getObj().toString().equals("yes")){
					String t_count=getPostCount();
					int last_count=0;
					if(!TextUtils.isEmpty(t_count)){
						try {
							last_count=Integer.valueOf(t_count);
						} catch (Exception e) {
						}
					}
					if(last_count>0){
						if((total-last_count)>0){
							update_tip_text.setText("现在有"+(total-last_count)+"条更新");
							update_tip_re.setVisibility(View.VISIBLE);
							BbsApplication.handler.postDelayed(new Runnable() {
					            @Override
								public void run() {
					            	update_tip_re.setVisibility(View.GONE);
					            }
					        }, 3000);
						}
					}
				}
				// Saved on every successful response, so the next refresh compares against the
				// latest total.
				savePostCount(total+"");
				int curPage =0;
				// Ceiling division: a total of 25 with pageSize 10 gives 3 pages, and a total of
				// 30 also gives 3.
				if(total%pageSize == 0){
					curPage=total/pageSize;
				}else{
					curPage=total/pageSize+1;
				}
				
				// pageIndex - 1 is the page just requested; after asking for page 3 of 3,
				// pageIndex is 4, so 4 - 1 >= 3 ends paging. A total of 0 gives 0 pages, which
				// ends paging after the first load.
				if (pageIndex - 1 >= curPage) {
					Log.d("1-----1", curPage+"");
					isNoMoreData = true;
				}
			} 
		}
	}
	// 加入圈子或关注用户
	private void AddCicle(String type, int followid, int pos, PostListModel model) {

		// "addcicle" sends set_circle_in for this circle and needs no model; "follow" reads the
		// model's is_concern to choose set_follow_out (when 1) or set_follow_in, so it needs a
		// non-null model. The tag "type,pos" tells httpcommon which case it is and which row to
		// update.
		DialogTools.showWaittingDialog(this);
		CommentRequest request = new CommentRequest();
		if (type.equals("addcicle")) {
			request.setId(circle_id);
			request.setMethodname("set_circle_in");
		} else if (type.equals("follow")) {
			request.setFollow_id(followid);
			if (model.getIs_concern() == 1) {
				// 取消关注
				request.setMethodname("set_follow_out");
			} else {
				// 添加关注
				request.setMethodname("set_follow_in");
			}

		}

		HttpUtil.doPost(this, request.getTextParams(this),
				new HttpHandler(this, httpcommon, request, type + "," + pos));

	}

	// 请求返回数据
	@SuppressLint("HandlerLeak")
	public Handler httpcommon = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:

				CommentResponse response = (CommentResponse) msg.obj;

				// Any other code, or missing data, shows the server message or a default failure
				// toast.
				if (response != null && response.getCode() == 0&& response.getData() != null) {

					try {
						// Splits the "type,pos" tag from AddCicle; any exception while applying
						// the reply, such as a bad position, is swallowed.
						String[] ret = response.getObj().toString().split(",");
						if (ret[0].equals("addcicle")) {
							// The join reply decides the icon and in_circle; anything other than 1
							// is stored as 0.
							cicrle_deal.setImageResource(response.getData().getIn_circle()==1?R.drawable.btn_c_two:R.drawable.btn_c_one);
							in_circle=response.getData().getIn_circle()==1?1:0;
						} else if (ret[0].equals("follow")) {
							int id = 0;
							try {
								id = Integer.valueOf(ret[1]);
							} catch (Exception ex) {
							}
							// Writes the new follow state onto the row whose position came back in
							// the tag.
							adapter.mInfos.get(id).setIs_concern(response.getData().getIs_concern());
							adapter.notifyDataSetChanged();
						}
					}catch(Exception e){}
					
					
				} else {
					UtilToast.show(mContext, !TextUtils.isEmpty(response.getMsg())? response.getMsg():"操作失败！");
				}

				break;
			}
		}
	};

	
	/**
	 * Row actions from the adapter: share opens the share sheet, while parse, follow and collect
	 * send requests that carry the row position.
	 */
	CicleListAdapter.CommentCallBack callBack=new CicleListAdapter.CommentCallBack() {
		
		@Override
		public void share(PostListModel model) {
			sharePackageData(model);
		}
		
		@Override
		public void parse(int postid,int pos) {
			sportDeal(postid, pos+"");
		}
		
		@Override
		public void follow(int followid, int pos,PostListModel model) {
			AddCicle("follow", followid, pos, model);
		}
		
		@Override
		public void collect(PostListModel model, int pos) {
			collect_new(model, pos);
		}
	};

	
	/**
	 * Tab 1 maps to circle_type 0, tab 2 to 1, and any other value to 2. The chosen tab is
	 * highlighted, the other two are greyed, and the list reloads from page 1 as "yes1".
	 */
	private void tag_deal(int type){
		if(type==1){
			circle_type=0;
			jinxian_text.setTextColor(Color.parseColor("#ff4a9b"));
			zuixin_text.setTextColor(Color.parseColor("#666666"));
			jinhua_text.setTextColor(Color.parseColor("#666666"));
			CommentUtils.setTextViewIcon(this, jinxian_text, R.drawable.bg_navigationbar_selected);
			CommentUtils.setTextViewIcon(this, zuixin_text, R.drawable.bg_navigationbar_nothing);
			CommentUtils.setTextViewIcon(this, jinhua_text, R.drawable.bg_navigationbar_nothing);
		}else if(type==2){
			circle_type=1;
			jinxian_text.setTextColor(Color.parseColor("#666666"));
			zuixin_text.setTextColor(Color.parseColor("#ff4a9b"));
			jinhua_text.setTextColor(Color.parseColor("#666666"));
			CommentUtils.setTextViewIcon(this, jinxian_text, R.drawable.bg_navigationbar_nothing);
			CommentUtils.setTextViewIcon(this, zuixin_text, R.drawable.bg_navigationbar_selected);
			CommentUtils.setTextViewIcon(this, jinhua_text, R.drawable.bg_navigationbar_nothing);
		}else{
			circle_type=2;
			jinxian_text.setTextColor(Color.parseColor("#666666"));
			zuixin_text.setTextColor(Color.parseColor("#666666"));
			jinhua_text.setTextColor(Color.parseColor("#ff4a9b"));
			CommentUtils.setTextViewIcon(this, jinxian_text, R.drawable.bg_navigationbar_nothing);
			CommentUtils.setTextViewIcon(this, zuixin_text, R.drawable.bg_navigationbar_nothing);
			CommentUtils.setTextViewIcon(this, jinhua_text, R.drawable.bg_navigationbar_selected);
		}
		loadData("yes1");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bnt_re_post:
				// Opens the post editor for this circle with request code 100.
				PostActivity.launchNew(this, circle_id+"", 100);
			break;
			case R.id.soso_ciclre:
				// Opens the web search page limited to this circle's posts.
				String url = HttpUtil.getHtml5Url("search/post?showtitle=false&circle_id="+ circle_id);
				CommentUtils.IntentActivity(this, url);
			break;
			case R.id.soso_re:
			case R.id.soso_title:
				// 搜索
				String url1 = HttpUtil.getHtml5Url("search/circle");
				CommentUtils.IntentActivity(this, url1);
	
				break;
				case R.id.cicrle_deal:
				// Sends the join request; the button is enabled only after the circle detail has
				// loaded.
				AddCicle("addcicle", 0, 0, null);
				break;
				case R.id.circle_re:
					//圈子成员列表
					CicrleMasterActivity.launch(this, circle_id,in_circle);
				break;
				case R.id.back_li:
							this.finish();
					break;
				case R.id.title3:
					//版主列表
					ModeratorListActivity.launch(this, circle_id);
				break;
				case R.id.jinxian_text:
					tag_deal(1);
				break;
				case R.id.zuixin_text:
					tag_deal(2);
				break;
				case R.id.jinhua_text:
					tag_deal(3);
				break;
	
			default:
				break;
		}
	}

	//保存数据
	private void putData(CicleListResponse response){
		// Stored under "cicrle_list_" plus the circle id, e.g. "cicrle_list_12" for circle 12.
		Util.putPreferenceString(this, "cicrle_list_"+circle_id, (new Gson()).toJson(response));
	}
	//获取数据
	private String getData(){
		String result = Util.getPreferenceString(this, "cicrle_list_"+circle_id);
		return result;
	}
	//保存帖子总数
	private void savePostCount(String count){
		// Stored under its own key, "cicrle_list_total_" plus the circle id, and read back by
		// getPostCount for the new-post tip.
		Util.putPreferenceString(this, "cicrle_list_total_"+circle_id, count);
	}
	//获取保存的帖子总数
	private String getPostCount(){
		String result = Util.getPreferenceString(this, "cicrle_list_total_"+circle_id);
		return result;
	}
	
	/**
	 * Applies counts changed on another screen to the row at "position". A missing extra defaults
	 * to 0 and overwrites that field with 0; an out-of-range position throws, and the exception is
	 * caught and logged.
	 */
	public class ReceiveBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				int position = intent.getIntExtra("position", 0);
				int prasenum = intent.getIntExtra("prase_num", 0);
				int commentnum = intent.getIntExtra("comment_num", 0);
				int is_support = intent.getIntExtra("is_support", 0);
				int is_concern = intent.getIntExtra("is_concern", 0);
				int is_collection = intent.getIntExtra("is_collection", 0);
				int view_count=intent.getIntExtra("view_count", 0);
				if(adapter != null){
					adapter.mInfos.get(position).setSupport_count(prasenum);
					adapter.mInfos.get(position).setReply_count(commentnum);
					adapter.mInfos.get(position).setIs_support(is_support);
					adapter.mInfos.get(position).setIs_concern(is_concern);
					adapter.mInfos.get(position).setIs_collection(is_collection);
					adapter.mInfos.get(position).setView_count(view_count);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stops both the refresh header and the load-more footer; it runs after every list response.
	 */
	private void onLoad() {
		cicrlelist.stopRefresh();
		cicrlelist.stopLoadMore();
	}

	// 收藏帖子
	private void collect_new(PostListModel model, int pos) {
		// Collect type 1 with method set_collection_in; user_id comes from preferences and
		// defaults to 0. The tag is the row position, which httpcollect uses to update that row.
		DialogTools.showWaittingDialog(this);
		CollectRequest request = new CollectRequest();
		request.setCollection_post_id(model.getPost_id());
		request.setCollect_type(1);

		long user_id = Util.getPreferenceLong(mContext, "user_id", 0);
		request.setUser_id(user_id);
		String user_token = Util.getPreferenceString(mContext, "user_token");
		request.setMethod("set_collection_in");
		HttpUtil.doPost(this, request.getTextParams(this),
				new HttpHandler(this, httpcollect, request, pos + ""));
	}

	// 请求返回数据
	@SuppressLint("HandlerLeak")
	public Handler httpcollect = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				CollectResponse response = (CollectResponse) msg.obj;
				if (response != null) {
					// Code 0 updates the row's collection flag, code 305 opens LoginActivity with
					// requestType -1, and any other code shows the server message or a default
					// toast.
					if (response.getCode() == 0) {
						try {
							int pos = Integer.valueOf(response.getObj()
									.toString());
							adapter.mInfos
									.get(Integer.valueOf(pos))
									.setIs_collection(
											response.getData()
													.getIs_collection());
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (response.getCode() == 305) {

						Intent intentLogionToAddress = new Intent(mContext,
								LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(
								CircleListActivity.this,
								!TextUtils.isEmpty(response.getMsg()) ? response
										.getMsg() : "操作失败！");
					}
				} else {
					UtilToast.show(CircleListActivity.this, "操作失败！");
				}

				break;
			}
		}
	};

	// 分享帖子
	private void sharePackageData(PostListModel model) {
		if (model != null) {
			RedPackageResponseData redpackdata = new RedPackageResponseData();
			redpackdata.setShare_title(model.getShare_title());
			redpackdata.setShare_content(model.getPost_content());
			redpackdata.setUrl(model.getShare_url());
			redpackdata.setImage_url(model.getShare_image());
			UmengShareManger umengShareManger = new UmengShareManger(this);
			umengShareManger.setWebviewPagageContent(redpackdata, "");
			umengShareManger.startShare();
		}

	}

	// 顶踩
	public void sportDeal(int post_id, String param) {
		// param is the row position as a string; it comes back as the reply's tag, and httpsuport
		// uses it to find the row to update.
		DialogTools.showWaittingDialog(mContext);
		SuportRequest request = new SuportRequest();
		request.setPost_id(post_id);
		request.setMethod("set_post_support");
		HttpUtil.doPost(mContext,
				request.getTextParams(mContext),
				new HttpHandler(mContext, httpsuport, request, param));
	}
	
	// 请求返回数据
	@SuppressLint("HandlerLeak")
	public Handler httpsuport = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				SuportResponse response = (SuportResponse) msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						if (response.getObj() != null) {
							try {
								if (adapter != null) {
									// Takes the server's support count and flag for the row named
									// by the tag; an is_support of 1 becomes 1 and any other value
									// becomes 0.
									adapter.mInfos
											.get(Integer.valueOf(response
													.getObj().toString()))
											.setSupport_count(
													response.getData()
															.getSupport_count());
									if (response.getData().getIs_support() == 1) {
										// 顶
										adapter.mInfos.get(Integer.valueOf(response.getObj().toString())).setIs_support(1);
									} else {
										adapter.mInfos.get(Integer.valueOf(response.getObj().toString())).setIs_support(0);
									}
									adapter.notifyDataSetChanged();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else if (response.getCode() == 305) {
						// Code 305 sends the user to log in rather than showing an error.
						Intent intentLogionToAddress = new Intent(mContext,
								LoginActivity.class);
						intentLogionToAddress.putExtra("requestType", -1);
						mContext.startActivity(intentLogionToAddress);
					} else {
						UtilToast.show(
								mContext,
								!TextUtils.isEmpty(response.getMsg()) ? response
										.getMsg() : "操作失败！");
					}
				} else {
					UtilToast.show(mContext, "操作失败！");
				}

				break;
			}
		}
	};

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
		// Pairs with the registration in onCreate; instance is cleared only if it still refers to
		// this activity.
		unregisterReceiver(receiveBroadCast);
		if (instance == this) {
			instance = null;
		}
	}
}
