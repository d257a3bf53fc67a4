/*
 * Binds a list of MessageBean conversations to private-message rows, reusing row views through a
 * ViewHoler stored in the tag. Each row shows an avatar, nickname, last message and an unread
 * badge, with sizes scaled from the stored screen size against a 720×1280 base. Callers set the
 * list with setAdapterdata and redraw with setData. Tapping a row opens MessageActivity for that
 * user and clears the row's unread count in the local list.
 */
package com.evronix.bbs.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.MessageActivity;
import com.evronix.bbs.activity.NewsActivity;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.MessageBean;
import com.evronix.bbs.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 私信列表适配器
 * 
 */
public class MessageAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Held by reference, so clearing a conversation's unread count on tap changes the caller's
	 * list as well.
	 */
	List<MessageBean> productArray;
	private ViewHoler holder;
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	private int width;
	private int height;
	private HomeMainAdapter.HomeCallBack callback;
	private boolean is_updateImg = true;
	
	
    /**
     * Screen width and height default to 720 and 1280 when no value is stored, which makes every
     * scale factor 1.
     */
    public MessageAdapter(Context mcontext) {
		context = mcontext;
		width = Util.getPreferenceInt(mcontext, "screen_width",720);
		height = Util.getPreferenceInt(mcontext, "screen_height",1280);
	}
	
    //接口的实例化
    public void setHomeCallBack(HomeMainAdapter.HomeCallBack home_back){
    	callback = home_back;
    }
	
	public void setAdapterdata(List<MessageBean> productlists){
		productArray = productlists;
	}
	
	public List<MessageBean> getAdaterData(){
		return productArray;
	}
	
	// 下拉刷新、上拉加载的时候，需要调用此方法
	public void setData(){
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list both give 0 rows.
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

	@SuppressLint({ "InlinedApi", "NewApi" })
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The shared holder is only meaningful during this call; the click listener reads the item
		// by position.
		holder = null;
        if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_message_list_view,parent,false);
			holder = new ViewHoler();
			holder.ll_msg_view= (LinearLayout) convertView.findViewById(R.id.ll_msg_view); 

			holder.img_avatar = (ImageView) convertView.findViewById(R.id.img_avatar);  //头像
			holder.txt_no_msg_num = (TextView) convertView.findViewById(R.id.txt_no_msg_num);       //未读数
			holder.txt_message = (TextView) convertView.findViewById(R.id.txt_message);   //内容
			holder.txt_nickname = (TextView) convertView.findViewById(R.id.txt_nickname);
			convertView.setTag(holder);
        }else{
        	holder = (ViewHoler) convertView.getTag();
        }
        
        //设置头像属性
        try{
           // Any exception while loading the avatar is swallowed so that the text fields are still
           // bound.
           ImageLoader.getInstance().displayImage(productArray.get(position).getAvatar_path(), holder.img_avatar, displayListener);
        }catch(Exception e){}
        // Example: on a 1080×1920 screen the avatar is 99×99 pixels, with a left margin of
        // 1080*20/720 = 30.
        FrameLayout.LayoutParams logo_params=new FrameLayout.LayoutParams(getDengBiWidth(66) , getDengBiHeight(66));
      	logo_params.setMargins(getDengBiWidth(20) , getDengBiHeight(20), getDengBiWidth(16), getDengBiHeight(20));  //四个参数按顺序分别是左上右下
		holder.img_avatar.setLayoutParams(logo_params);
       
		// The badge is shown only for a positive count. Counts above 10 use a different
		// background; for example, 11 gets icon_no_message_num and 10 keeps the normal badge.
		if(productArray.get(position).getCount_message() > 0){
			holder.txt_no_msg_num.setVisibility(View.VISIBLE);
			if(productArray.get(position).getCount_message() > 10){
				holder.txt_no_msg_num.setBackgroundResource(R.drawable.icon_no_message_num);
			}else{
				holder.txt_no_msg_num.setBackgroundResource(R.drawable.icon_no_msg_num_bg);
			}
			holder.txt_no_msg_num.setText(String.valueOf(productArray.get(position).getCount_message()));
		}else{
			// The default background is restored before hiding, so a recycled row never keeps the
			// background used for counts above 10.
			holder.txt_no_msg_num.setBackgroundResource(R.drawable.icon_no_msg_num_bg);
			holder.txt_no_msg_num.setVisibility(View.GONE);
		}
		// Text sizes scale with screen height; for example, 30 * 1920/1280 = 45 pixels for the
		// nickname.
		holder.txt_nickname.setTextSize(TypedValue.COMPLEX_UNIT_PX,30f * (height /1280f));
		holder.txt_no_msg_num.setTextSize(TypedValue.COMPLEX_UNIT_PX,26f * (height /1280f));
		holder.txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX,26f * (height /1280f));
    	holder.txt_message.setText(productArray.get(position).getMessage());
    	holder.txt_nickname.setText(productArray.get(position).getNickname());
    	
    	//点击进入私信
    	holder.ll_msg_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context,MessageActivity.class);
				intent.putExtra("user_id", productArray.get(position).getUser_id());
				intent.putExtra("nickname", productArray.get(position).getNickname());
				((NewsActivity)context).startActivityForResult(intent,1);
				// The unread count is zeroed locally and the list redrawn, so the badge disappears
				// as soon as the conversation is opened.
				productArray.get(position).setCount_message(0);
				notifyDataSetChanged();
			}
		});
    	
    	return convertView;
	}

	/**
     * 计算等比宽
     * 
     */
    public int getDengBiWidth(int width_dp){
    	// Integer math truncates; for example, width 800 and 66 gives 73 pixels.
    	return (width * width_dp)/720;
    }
    
    /**
     * 计算等比高
     * 
     */
    public int getDengBiHeight(int height_dp){
    	// Scales against the 1280-pixel base; for example, 1920*66/1280 = 99 pixels.
    	return (height * height_dp)/1280;
    }
    
	static class ViewHoler {
		LinearLayout ll_msg_view;               //私信条目布局
		ImageView img_avatar;             //头像
		TextView txt_nickname;              //昵称
		TextView txt_message;              //类容
		TextView txt_no_msg_num;           //未读数
	}
	
}
