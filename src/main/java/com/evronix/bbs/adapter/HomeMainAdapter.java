/*
 * Binds a list of BaseBean posts to the rows of the home feed list. Each row is inflated once and
 * then reused through a ViewHoler stored in the view's tag. Sizes and text sizes are scaled from
 * the stored screen size against a 720×1280 base. What a row shows and what a tap does depends on
 * the post's type, on the current search term, and on the channel string given to the constructor.
 * Edit and follow taps go out through HomeCallBack, so setHomeCallBack must be called first; other
 * taps start activities directly. Callers hand over the list with setAdapterdata and redraw with
 * setData.
 */
package com.evronix.bbs.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;
import com.evronix.bbs.activity.ForwardPostDetailActivity;
import com.evronix.bbs.activity.PostDetailActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.manager.UmengShareManger;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.request.CirCleSupportRequest;
import com.evronix.bbs.response.CirCleSupportResponse;
import com.evronix.bbs.response.data.CirCleSupportResponseData;
import com.evronix.bbs.response.data.RedPackageResponseData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.NineGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.List;

/**
 * 首页帖子列表适配器
 * 
 */
public class HomeMainAdapter extends BaseAdapter{
	
	/**
	 * Kept as a BaseActivity because the same object inflates rows, resolves colors, starts
	 * activities, is passed to the detail launch helpers and is given to the HTTP handler.
	 */
	private BaseActivity context;
	/**
	 * Holds the caller's list reference, not a copy, so the view-count, unread and support changes
	 * written by this adapter show up in the caller's list.
	 */
	List<BaseBean> productArray;
	/**
	 * Reassigned on every getView call and only meaningful during that call; the click listeners
	 * read productArray by position instead of this field.
	 */
	private ViewHoler holder;
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	/**
	 * Screen width and height come from preferences, defaulting to 720 and 1280, so with no stored
	 * values every scale factor below is exactly 1.
	 */
	private int width;
	private int height;
	private HomeCallBack callback;
	/**
	 * Compared with "action_main_update_recom" to show the edit button, and passed on to
	 * PostDetailActivity so it knows the launching channel.
	 */
	private String type;
	/**
	 * Index of the item that a successful support response writes its new support state into.
	 */
	private int adapter_position = 0;
	/**
	 * An empty string means no search is active, so titles are shown without highlighting.
	 */
	private String search_content = "";
	private UmengShareManger umengShareManger;
	
	/**
	 * Built lazily on the first forwarded post and then reused for the image of every forwarded
	 * row, because the size depends only on the screen size.
	 */
	LinearLayout.LayoutParams img_params;  //动态设置图片的参数
	
    public HomeMainAdapter(BaseActivity mcontext, String type) {
		context = mcontext;
		this.type = type;
		// The share manager is created per adapter so that it can be fetched by callers through
		// getUmengShareManger.
		umengShareManger = new UmengShareManger(mcontext);
		width = Util.getPreferenceInt(mcontext, "screen_width",720);
		height = Util.getPreferenceInt(mcontext, "screen_height",1280);
	}
	
    //接口的实例化
    public void setHomeCallBack(HomeCallBack home_back){
    	callback = home_back;
    }
    
    /**
     * Despite the getter-style name, this stores the term used to highlight matches in post
     * titles.
     */
    public void getSearchContent(String search_content){
    	this.search_content = search_content;
    }
    
    public UmengShareManger getUmengShareManger(){
		return umengShareManger;
	}
    
	//首页的回调接口
	public interface HomeCallBack
	{
	    /**
	     * user_id receives the author's follow id, and is_collection and is_concern carry the
	     * post's current flags so the popup can offer the matching actions.
	     */
	    public void showPopUpWindow(int position,int user_id,int post_id,String report_url, int post_type, int is_collection, int is_concern);
	    /**
	     * type receives the follow button's tag, either "set_follow_out" or "set_follow_in", which
	     * tells the receiver which way to toggle.
	     */
	    public void add_concern_follow(int user_id,int position,String type);
	}
	
	public void setAdapterdata(List<BaseBean> productlists){
		productArray = productlists;
	}
	
	public List<BaseBean> getAdaterData(){
		return productArray;
	}
	
	// 下拉刷新、上拉加载的时候，需要调用此方法
	public void setData(){
		// Only triggers a redraw; the list itself must already have been replaced or changed
		// through setAdapterdata.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both report 0 rows, so the list view never calls getView
		// before data has been set.
		return (productArray==null||productArray.size()==0)?0:productArray.size();
	}

	@Override
	public Object getItem(int position) {
		return productArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
        // When there is no view to recycle, a new row is inflated and all of its child views are
        // looked up once; recycled rows take their holder from the tag instead.
        if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_home_view,parent,false);
			holder = new ViewHoler();
			holder.click_skip_usercenter = (LinearLayout) convertView.findViewById(R.id.ll_user_profile); //点击跳转至个人中心
			holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content); 				 //设置内容布局边框属性
			holder.ll_home_view = (LinearLayout) convertView.findViewById(R.id.ll_home_view); 			 //Home布局
			
			holder.img_elite = (ImageView) convertView.findViewById(R.id.img_elite);                      //精华
			holder.img_medal = (ImageView) convertView.findViewById(R.id.img_medal);                      //认证专家
			holder.img_home_edit = (ImageView) convertView.findViewById(R.id.img_home_edit);              //编辑按钮
			
			holder.ll_nick_level = (LinearLayout) convertView.findViewById(R.id.ll_nick_level);             //昵称与个人等级布局
			holder.img_avatar = (ImageView) convertView.findViewById(R.id.img_avatar);  //头像
			holder.txt_nickname = (TextView) convertView.findViewById(R.id.txt_nickname); //昵称
			holder.img_level = (ImageView) convertView.findViewById(R.id.img_level);      //个人等级
			holder.txt_baby_birthday = (TextView) convertView.findViewById(R.id.txt_baby_birthday); //宝宝预产期
			holder.txt_post_title =  (TextView) convertView.findViewById(R.id.txt_post_title);      //标题
			holder.img_forwarded_post = (ImageView) convertView.findViewById(R.id.img_forwarded_post);  //转发图片
			holder.imgbtn_interest =  (ImageButton) convertView.findViewById(R.id.imgbtn_interest);
			
			holder.txt_post_content = (TextView) convertView.findViewById(R.id.txt_post_content);       //类容
			holder.ninegrid_view = (NineGridView) convertView.findViewById(R.id.ninegrid_view);         //图片
			holder.txt_post_create_time = (TextView) convertView.findViewById(R.id.txt_post_create_time); //发布时间
			holder.txt_reading_count = (TextView) convertView.findViewById(R.id.txt_reading_count);       //阅读量
			holder.txt_reply_count =  (TextView) convertView.findViewById(R.id.txt_reply_count);          //回复量
			
			convertView.setTag(holder);
        }else{
        	holder = (ViewHoler) convertView.getTag();
        }
        
        //设置头像属性
        try{
           // Any exception, such as a post with no user profile, is swallowed so that the rest of
           // the row is still bound.
           ImageLoader.getInstance().displayImage(productArray.get(position).getUser_profile().getAvatar_image_url(), holder.img_avatar , displayListener);
        }catch(Exception e){}
        // Example: on a 1080×1920 screen the avatar is 1080*66/720 = 99 by 1920*66/1280 = 99
        // pixels.
        LinearLayout.LayoutParams logo_params=new LinearLayout.LayoutParams(getDengBiWidth(66) , getDengBiHeight(66));
      	logo_params.setMargins(getDengBiWidth(20) , getDengBiHeight(20), getDengBiWidth(16), getDengBiHeight(20));  //四个参数按顺序分别是左上右下
		holder.img_avatar.setLayoutParams(logo_params);
        // Reset to visible first because a recycled row may have been hidden by an earlier post
        // with no medal.
        holder.img_medal.setVisibility(View.VISIBLE);  //认证专家图标
        
        //个人信息
    	if(productArray.get(position).getUser_profile()!=null){
    		// Nickname color is reset to gray before the checks below, so colors from a recycled
    		// row do not carry over.
    		holder.txt_nickname.setTextColor(context.getResources().getColor(R.color.black_text_group_999999));
    		// Medal 2 gets the expert name color and specialist icon, medal 1 gets the adviser
    		// icon with a gray name, and any other value hides the icon.
    		if(productArray.get(position).getUser_profile().getMedal() == 2){         //认证专家
    			holder.txt_nickname.setTextColor(context.getResources().getColor(R.color.expert_name_color));
	        	holder.img_medal.setImageResource(R.drawable.icon_specialist_label);   //认证专家图标
        	}else if(productArray.get(position).getUser_profile().getMedal() == 1){   //专家顾问
        		holder.img_medal.setImageResource(R.drawable.icon_expert_label);
			}else{
				holder.img_medal.setVisibility(View.GONE);
			}
    		
    		// Posts of type 4 also use the expert name color and the subscriber icon, whatever the
    		// author's medal is.
    		if(productArray.get(position).getPost_type() == 4){          //内容订阅
    			holder.txt_nickname.setTextColor(context.getResources().getColor(R.color.expert_name_color));
    			holder.img_level.setImageResource(R.drawable.icon_subscriber_label);  //个人标签图标
    		}
        	holder.txt_nickname.setText(productArray.get(position).getUser_profile().getNickname());
        	 //昵称属性
        	holder.txt_nickname.setTextSize(TypedValue.COMPLEX_UNIT_PX,26f *(height /1280f));
        	LinearLayout.LayoutParams ll_params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        	ll_params.setMargins(0, getDengBiHeight(20), 0,0);  //四个参数按顺序分别是左上右下
        	holder.ll_nick_level.setLayoutParams(ll_params);
        	ImageLoader.getInstance().displayImage(productArray.get(position).getUser_profile().getLevel(), holder.img_level , displayListener);  //个人等级图标
        	
        	holder.txt_baby_birthday.setText(productArray.get(position).getUser_profile().getBaby_birthday_at());  //宝宝生日
        	holder.txt_baby_birthday.setTextSize(TypedValue.COMPLEX_UNIT_PX,22f *(height /1280f));
    	}else{
    		holder.img_medal.setVisibility(View.GONE);
    		holder.txt_nickname.setText("");
    		// A null URI is loaded so that a recycled row does not keep the previous author's
    		// level icon.
    		ImageLoader.getInstance().displayImage(null, holder.img_level);
    		holder.txt_baby_birthday.setText("");
    	}
        
    	if(productArray.get(position).getIs_best() == 1){  //精华
    		holder.img_elite.setVisibility(View.VISIBLE);
    	}else{
    		holder.img_elite.setVisibility(View.GONE);
    	}
        
    	//标题
        String post_title = productArray.get(position).getPost_title();
        // With a search term, only its first occurrence in the title is styled. For example, title
        // "hello world" and term "world" gives a span from 6 to 11.
        if("".equals(search_content)){
        	holder.txt_post_title.setText(post_title);
        }else{
        	if(post_title.indexOf(search_content) != -1){
        		SpannableString styledText = new SpannableString(post_title);
				styledText.setSpan(new TextAppearanceSpan(context, R.style.search_style),post_title.indexOf(search_content),post_title.indexOf(search_content)+search_content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				holder.txt_post_title.setText(styledText, TextView.BufferType.SPANNABLE);
        	}else{
        		holder.txt_post_title.setText(post_title);
        	}
        }
    	holder.txt_post_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,30f * (height /1280f));
    	
    	//内容
    	holder.txt_post_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,28f *(height /1280f));
    	holder.txt_post_content.setText(productArray.get(position).getPost_content());
    	
    	//发布时间
    	holder.txt_post_create_time.setText(productArray.get(position).getCreate_at());
    	holder.txt_post_create_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,22f * (height /1280f));
    	holder.txt_reading_count.setText(String.valueOf(productArray.get(position).getView_count()));
    	holder.txt_reply_count.setText(String.valueOf(productArray.get(position).getReply_count()));
    	holder.txt_reading_count.setTextSize(TypedValue.COMPLEX_UNIT_PX,22f * (height /1280f));
    	holder.txt_reply_count.setTextSize(TypedValue.COMPLEX_UNIT_PX,22f * (height /1280f));
    	
    	// The edit button appears only when the adapter was built for the recommendation channel.
    	if("action_main_update_recom".equals(type)){          //推荐频道的编辑
    		holder.img_home_edit.setVisibility(View.VISIBLE);
    	}
    	
    	// The tag records which action the follow button will request; the click listener passes
    	// it on to add_concern_follow.
    	if(productArray.get(position).getIs_concern() == 1){     //已经关注，点击+号，显示取消关注按钮
			holder.imgbtn_interest.setBackgroundResource(R.drawable.btn_add_concerning);
			holder.imgbtn_interest.setTag("set_follow_out");
		}else{                                                   //未关注，点击+号，显示关注按钮
			holder.imgbtn_interest.setBackgroundResource(R.drawable.btn_add_concern);
			holder.imgbtn_interest.setTag("set_follow_in");
		}
    	
    	//编辑按钮监听事件
    	holder.img_home_edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
  	  	         // Posts without a user profile ignore the tap, because the popup needs the
  	  	         // author's follow id.
  	  	         if(productArray.get(position).getUser_profile() == null) return;
  	  	         callback.showPopUpWindow(position, productArray.get(position).getUser_profile().getFollow_id(), productArray.get(position).getPost_id(), productArray.get(position).getReport_url(), productArray.get(position).getPost_type(), productArray.get(position).getIs_collection(), productArray.get(position).getIs_concern());
			}
		});
    
    	// Types 1 and 4 show the nine-image grid on a transparent background, and hide the content
    	// block when the text is null or empty. Every other type is drawn as a forwarded post.
    	if((productArray.get(position).getPost_type() == 1) || (productArray.get(position).getPost_type() == 4)){  //普通帖子与内容订阅
    		holder.img_forwarded_post.setVisibility(View.GONE);
    		if(productArray.get(position).getPost_content()!=null && !"".equals(productArray.get(position).getPost_content())){
    			holder.ll_content.setVisibility(View.VISIBLE);
    		}else{
    			holder.ll_content.setVisibility(View.GONE);
    		}
    		 holder.ll_content.setBackgroundColor(Color.TRANSPARENT);
    		 holder.ninegrid_view.setVisibility(View.VISIBLE);
             holder.ninegrid_view.setImagesData(productArray.get(position).getImage_urls(),productArray.get(position).getImage_big_urls());
    	}else{     //转载文章
    		 holder.ll_content.setVisibility(View.VISIBLE);
    		 holder.ll_content.setBackgroundColor(context.getResources().getColor(R.color.gray_light));
    		 holder.img_forwarded_post.setVisibility(View.VISIBLE);
    		 holder.txt_post_content.setVisibility(View.VISIBLE);
    		 holder.ninegrid_view.setVisibility(View.GONE);
    		 
    		 //添加转载文章的图片展示
        	 try{
        		 // If the image list is empty, get(0) throws. The catch below then skips both the
        		 // image load and the sizing for this row.
        		 ImageLoader.getInstance().displayImage(productArray.get(position).getImage_urls().get(0), holder.img_forwarded_post , displayListener);
        		 if(img_params==null){
        			 img_params = new LinearLayout.LayoutParams(getDengBiWidth(80) , getDengBiHeight(80));
        			 img_params.setMargins(getDengBiWidth(8), getDengBiHeight(10), getDengBiWidth(15), getDengBiHeight(10));  //四个参数按顺序分别是左上右下
                 }
        		 holder.img_forwarded_post.setLayoutParams(img_params);
        	 }catch(Exception e){}
    	}
    	
    	//点击跳转至个人中心
    	holder.click_skip_usercenter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts with no user profile ignore the tap, because there is no profile page URL
				// to open.
				if(productArray.get(position).getUser_profile() == null) return;
				Intent intent = new Intent(context,WebViewActivity.class);  //Intent传值
            	intent.putExtra("url",productArray.get(position).getUser_profile().getUser_index_url());
	   		    context.startActivity(intent);
			}
		});
    	
    	//点击“+”执行关注
    	holder.imgbtn_interest.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					// setHomeCallBack must have been called before the first tap, since the
					// callback is used without a null check.
					if(productArray.get(position).getUser_profile() == null) return;
					callback.add_concern_follow(productArray.get(position).getUser_profile().getFollow_id(), position, (String)v.getTag());
					notifyDataSetChanged();
			}
		});
    	
    	//点击ll_home_view，进入微社区详情
    	holder.ll_home_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The view count is increased in the local item before launching, so the refreshed
				// row already shows the extra read when the user returns.
				productArray.get(position).setView_count(productArray.get(position).getView_count()+1);
    			// Type 1 opens the post detail with its list position and channel, type 2 opens
    			// the forwarded detail, and type 4 opens it with an extra flag of 1. Any other
    			// type only gets the count update.
    			if(productArray.get(position).getPost_type() == 1){     //帖子详情
    		    	PostDetailActivity.launch(context, productArray.get(position).getPost_id(),position, type, 0);
    			}else if(productArray.get(position).getPost_type() == 2){   //转发帖子   			
    				ForwardPostDetailActivity.launch(context,productArray.get(position).getPost_id());
    			}else if(productArray.get(position).getPost_type() == 4){   //内容订阅
    				ForwardPostDetailActivity.launch(context,productArray.get(position).getPost_id(),1);
    			} 
    			notifyDataSetChanged();
			}
		});
    	
    	//点击回复，进入微社区详情
    	holder.txt_reply_count.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only ordinary posts, type 1, react to a tap on the reply count.
				if(productArray.get(position).getPost_type() == 1){     //帖子详情
		    		PostDetailActivity.launch(context, productArray.get(position).getPost_id(),position, type, 0);
				}
			}
		});
    	
    	return convertView;
	}

	/**
     * 计算等比宽
     * 
     */
    public int getDengBiWidth(int width_dp){
    	// Integer math truncates; for example, width 800 and 66 gives 52800/720 = 73 pixels.
    	return (width * width_dp)/720;
    }
    
    /**
     * 计算等比高
     * 
     */
    public int getDengBiHeight(int height_dp){
    	// Same as the width helper on the 1280 base; for example, 1920*20/1280 = 30 pixels.
    	return (height * height_dp)/1280;
    }
    
    public void cleanAnimImageList(){
		// Forwards to the listener that tracks which images have already played their
		// first-display animation.
		displayListener.cleanAnimImageList();
    }
    
    /**********************************友盟分享 Start**************************************/
  	private void sharePackageData(int position){
  		// Copies the post's share title, text, link and image into a RedPackageResponseData, the
  		// form the share manager accepts.
  		BaseBean productBean = productArray.get(position);
  	    RedPackageResponseData redpackdata = new RedPackageResponseData();
  		redpackdata.setShare_title(productBean.getShare_title());       //分享标题
  		redpackdata.setShare_content(productBean.getShare_content());   //分享内容
  		redpackdata.setUrl(productBean.getShare_url());                 //分享链接
  		redpackdata.setImage_url(productBean.getShare_image());         //分享图片
  		
  		// The board listener is registered before the share starts, so the manager's shown flag is
  		// kept up to date from the first display.
  		umengShareManger.setShareBoardListener(umListener);    
  		umengShareManger.setWebviewPagageContent(redpackdata,productBean.getPost_content());  //设置分享数据
		umengShareManger.startShare();             //启动分享
  	}
  	
	/**
	 * Keeps the share manager's flag in step with whether the share board is on screen.
	 */
	SocializeListeners.UMShareBoardListener umListener = new SocializeListeners.UMShareBoardListener(){

		@Override
		public void onShow() {
			umengShareManger.setShareBoardIsShow(true);
		}

		@Override
		public void onDismiss() {
			umengShareManger.setShareBoardIsShow(false);
		}
		
	};
	/**********************************友盟分享 End**************************************/
	  
	/********************************** 点赞 Start ***********************************/
	  private void HttpPostSupport(int post_id){
		  CirCleSupportRequest supportRequest = new CirCleSupportRequest();
		  supportRequest.setPost_id(post_id);  //帖子
			
			// The response arrives through HttpHandler, which passes it to handlerSupport.
			HttpUtil.doPost(context, supportRequest.getTextParams(context), new HttpHandler(context, handlerSupport, supportRequest));
	  }
	  
	  private Handler handlerSupport = new Handler(){
		  @Override
		  public void handleMessage(Message msg) {
			  // msg.obj is expected to be a CirCleSupportResponse; a null response or null data is
			  // ignored without any message.
			  CirCleSupportResponse response = (CirCleSupportResponse)msg.obj;
			  if (response != null && response.getData() != null) {
					CirCleSupportResponseData data = response.getData();
					if(data==null){
						HttpHandler.throwError(context, new CustomHttpException(1, response.getMsg()));
					}else{
					   // A non-zero code shows the server message as an error, and code 305 also
					   // logs the user out. Code 0 copies the new support flag and count into the
					   // item at adapter_position and redraws.
					   if(response.getCode()!=0){
						    HttpHandler.throwError(context, new CustomHttpException(4, response.getMsg()));
						    if(response.getCode() == 305){
						    	BbsApplication.getInstance().loginOut();
						    }
					   }else{
						    BaseBean speciaBean = productArray.get(adapter_position);
							speciaBean.setIs_support(data.getIs_support());
							speciaBean.setSupport_count(data.getSupport_count());
							notifyDataSetChanged();
					   }
				    }
			   }
		  }
	   };
    /********************************** 点赞 End ***********************************/
	  
	static class ViewHoler {
		LinearLayout click_skip_usercenter;    //点击跳转至个人中心
		LinearLayout ll_content; 			   //设置内容布局边框属性
		LinearLayout ll_home_view; 			   //Home布局
		
		LinearLayout ll_nick_level;            //昵称与个人等级布局
		ImageView img_elite;                   //精华
		ImageView img_medal;                   //认证专家
		ImageView img_home_edit;               //编辑按钮
		
		ImageView img_avatar;        //头像
		TextView txt_nickname;       //昵称
		ImageView img_level;         //个人等级
		TextView txt_baby_birthday;  //宝宝预产期
		TextView txt_post_title;    //标题
		ImageView img_forwarded_post;   //转发图片
		/**
		 * The follow button, whose tag holds the action that the next tap will request.
		 */
		ImageButton imgbtn_interest;
		
		TextView txt_post_content; //类容
		NineGridView ninegrid_view; //图片
		TextView txt_post_create_time; //发布时间
		TextView txt_reading_count;    //阅读量
		TextView txt_reply_count;       //回复量
		
	}
	
}
