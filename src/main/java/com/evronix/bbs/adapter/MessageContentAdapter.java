/*
 * Binds a list of MessageBean chat messages to rows. Each row shows either a right-side bubble or
 * a left-side bubble, chosen by whether the message's position is the string "right". The caller
 * passes a list in with setAdapterdata and then calls setData to redraw. The adapter keeps the
 * caller's list reference, not a copy. Sizes and text sizes are scaled from a screen size read
 * once from preferences in the constructor, with 720x1280 as the default.
 */
package com.evronix.bbs.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.MessageBean;
import com.evronix.bbs.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageContentAdapter extends BaseAdapter{

	/**
	 * Reassigned on every getView call, so it only holds the holder of the row currently being
	 * bound.
	 */
	private ViewHoler holder;
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	
	private Context context;
	
	List<MessageBean> productArray;

	private int width=0,height=0;
	
	public MessageContentAdapter(Context mcontext){
		context = mcontext;
		
	    // Read once here, so a later change to the stored screen size is not seen by this adapter.
	    width = Util.getPreferenceInt(mcontext, "screen_width", 720);
		height = Util.getPreferenceInt(mcontext, "screen_height", 1280);
		
	}
	
	public void setAdapterdata(List<MessageBean> productlists){
		// Keeps the caller's list itself, so changes made to that list appear after the next
		// setData call.
		productArray = productlists;
	}
	public List<MessageBean> getAdaterData(){
		return productArray;
	}
	
	public void setData(){
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		// Returns 0 when no list has been set yet, so the list can be shown before data arrives.
		return productArray == null||productArray.size() == 0?0:productArray.size();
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
	@TargetApi(11)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_message_content, parent, false);
			
			holder = new ViewHoler();
			holder.ll_left_view = (LinearLayout)convertView.findViewById(R.id.ll_left_view);
			holder.ll_right_view = (RelativeLayout)convertView.findViewById(R.id.ll_right_view);
			holder.img_avatar = (ImageView)convertView.findViewById(R.id.img_avatar);
			holder.img_right_avatar = (ImageView)convertView.findViewById(R.id.img_right_avatar);
			holder.txt_right_message = (TextView)convertView.findViewById(R.id.txt_right_message);
			holder.txt_msg_send_time = (TextView)convertView.findViewById(R.id.txt_msg_send_time);
			holder.txt_message = (TextView)convertView.findViewById(R.id.txt_message);
			
			// The holder is tagged on the inflated view so that a recycled convertView skips the
			// findViewById lookups.
			convertView.setTag(holder);
		}else {
			holder = (ViewHoler)convertView.getTag();
		}
		// Any exception from the image loader is caught and dropped, so the visibility and text
		// binding below still run for this row.
		try{
			if("right".equals(productArray.get(position).getPosition())){
				ImageLoader.getInstance().displayImage(productArray.get(position).getImage_path(), holder.img_right_avatar, displayListener);
			}else{
				ImageLoader.getInstance().displayImage(productArray.get(position).getImage_path(), holder.img_avatar, displayListener);
			}
		}catch(Exception e){}
		
		
		// Every row holds both bubbles. Only the one matching this message's side is shown, and
		// the other is set GONE so it takes no space.
		if("right".equals(productArray.get(position).getPosition())){
			holder.ll_right_view.setVisibility(View.VISIBLE);
			holder.ll_left_view.setVisibility(View.GONE);
		}else{
			holder.ll_right_view.setVisibility(View.GONE);
			holder.ll_left_view.setVisibility(View.VISIBLE);
		}
		
		// Only the left avatar gets scaled layout params. On a 1080x1920 screen it becomes 90x90
		// px, with margins of 30, 30, 24 and 30 px.
		LinearLayout.LayoutParams logo_params = new LinearLayout.LayoutParams(getDengBiWidth(60), getDengBiHeight(60));
		logo_params.setMargins(getDengBiWidth(20), getDengBiHeight(20), getDengBiWidth(16), getDengBiHeight(20));
		holder.img_avatar.setLayoutParams(logo_params);
		
				
		// The text size in pixels is 30 scaled by screen height, e.g. 1920/1280*30 = 45 px.
		holder.txt_right_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((height/1280.0f) * 30.0f));
		holder.txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((height/1280.0f) * 30.0f));
		
		holder.txt_msg_send_time.setText(productArray.get(position).getCreate_at());
		holder.txt_message.setText(productArray.get(position).getMessage());
		// The same text is set on both bubbles because the holder may be recycled from a row of
		// the other side.
		holder.txt_right_message.setText(productArray.get(position).getMessage());
		return convertView;
	}
	
	// Scales a size from the 720x1280 design layout to the screen
	public int getDengBiWidth(int viewWidth){
		// Integer math truncates: with width 480, a design size of 20 gives 480*20/720 = 13.
		return (width * viewWidth) / 720;
	}
	public int getDengBiHeight(int viewHeight){
		return (height * viewHeight) / 1280;
	}
	
	static class ViewHoler{
		LinearLayout ll_left_view;
		RelativeLayout ll_right_view;
		ImageView img_avatar;
		ImageView img_right_avatar;
		TextView txt_message;
		TextView txt_msg_send_time;
		TextView txt_right_message;
	}
	
	
	
	
}
