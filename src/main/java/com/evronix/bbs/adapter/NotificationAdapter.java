/*
 * Lists NotificationBean notices, marks unread ones by background color and shows a label for type
 * 2. A tap opens the detail screen for the notice's type, then posts an UpdateNoticeRequest.
 * httpHander receives the reply, clears the read flag on the tapped row and passes the new notice
 * count to the hosting NewsActivity. The tapped row is kept in the index field between the click
 * and the reply. Text sizes scale with a screen height read from preferences, defaulting to 1280.
 */
package com.evronix.bbs.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;
import com.evronix.bbs.activity.ForwardPostDetailActivity;
import com.evronix.bbs.activity.NewsActivity;
import com.evronix.bbs.activity.PostDetailActivity;
import com.evronix.bbs.activity.QuesttionDetail;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.NotificationBean;
import com.evronix.bbs.request.UpdateNoticeRequest;
import com.evronix.bbs.response.UpdateNoticeResponse;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;

import java.util.List;

public class NotificationAdapter extends BaseAdapter{
	
	/**
	 * Held as BaseActivity because the handler uses its dialog field and the launch methods take
	 * it.
	 */
	private BaseActivity context;
	private int width=0,height=0;
	/**
	 * Row index of the most recent tap. The reply handler updates whichever row this holds when
	 * the reply arrives.
	 */
	private int index;
	
	List<NotificationBean> productArray;
	private HomeMainAdapter.HomeCallBack callback;
	private ViewHoler holder;
	
	public NotificationAdapter(BaseActivity mcontext){
		context = mcontext;
		
		width = Util.getPreferenceInt(mcontext, "screen_width", 720);
		height = Util.getPreferenceInt(mcontext, "screen_height", 1280);
		
		
	}
	
	public void setHomeCallBack(HomeMainAdapter.HomeCallBack home_back) {
		callback = home_back;
	}
	
	public void setAdapterdata(List<NotificationBean> productlists){
		productArray = productlists;
	}
	public List<NotificationBean> getAdaterData(){
		return productArray;
	}
	
	public void setData(){
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_notify_list_view, parent, false);
			
			holder = new ViewHoler();
			holder.ll_notif_view = (LinearLayout)convertView.findViewById(R.id.ll_notif_view);
			holder.txt_notif_title = (TextView)convertView.findViewById(R.id.txt_notif_title);
			holder.txt_title = (TextView)convertView.findViewById(R.id.txt_title);
			holder.txt_content = (TextView)convertView.findViewById(R.id.txt_content);
			holder.txt_create_at = (TextView)convertView.findViewById(R.id.txt_create_at);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHoler)convertView.getTag();
		}
		// Type 2 notices show an extra title label. Every other type hides it, including on
		// recycled rows.
		if(productArray.get(position).getType() == 2){
			holder.txt_notif_title.setVisibility(View.VISIBLE);
		}else{
			holder.txt_notif_title.setVisibility(View.GONE);
		}
		// is_view 1 gets the news_nolook_bgcolor background and any other value gets plain white.
		// A successful reply sets it to 0, which turns the row white on redraw.
		if(productArray.get(position).getIs_view() == 1){
			holder.ll_notif_view.setBackgroundColor(context.getResources().getColor(R.color.news_nolook_bgcolor));
		}else {
			holder.ll_notif_view.setBackgroundColor(Color.WHITE);
		}
		holder.txt_title.setText(productArray.get(position).getTitle());
		holder.txt_content.setText(productArray.get(position).getContent());
		holder.txt_create_at.setText(productArray.get(position).getCreate_at());
		
		
		// At height 1920, the title texts are 45 px, the content 42 px and the date 30 px.
		holder.txt_notif_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((height/1280.0f) * 30.0f)); 
		holder.txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((height/1280.0f) * 30.0f));
		holder.txt_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (28.0f * (height/1280.0f)));
		holder.txt_create_at.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (20.0f * (height/1280.0f)));
		
		holder.ll_notif_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				index = position;
				// Types 1, 3, 4 and 5 each open a detail screen, and type 4 passes an extra 1 to
				// ForwardPostDetailActivity. Other types, such as 2, open nothing but are still
				// marked read.
				if(productArray.get(position).getType() == 1){
					PostDetailActivity.launch(context, productArray.get(position).getPost_id());
				}else if(productArray.get(position).getType() == 3){
					QuesttionDetail.launch(context, productArray.get(position).getPost_id());
				}else if(productArray.get(position).getType() == 5){
					ForwardPostDetailActivity.launch(context, productArray.get(position).getPost_id());
				}else if(productArray.get(position).getType() == 4){
					ForwardPostDetailActivity.launch(context, productArray.get(position).getPost_id(), 1);
				}
				
				// Marks the notice as read on the server
				UpdateNoticeRequest request = new UpdateNoticeRequest();
				request.setNotice_id(productArray.get(position).getNotice_id());
				// The request is sent whatever the type, and its reply is routed to httpHander
				// through HttpHandler.
				HttpUtil.doPost(context, request.getTextParams(context), new HttpHandler(context, httpHander, request));
			}
		});
		
		return convertView;
	}
	
	// Scales a size from the 720x1280 design layout to the screen
	public int getDengBiWidth(int viewWidth){
		return (width * viewWidth) / 720;
	}
	public int getDengBiHeight(int viewHeight){
		return (height * viewHeight) / 1280;
	}
	
	
	
	/**
	 * Built with no looper argument, so it handles replies on the looper of the thread that
	 * creates the adapter.
	 */
	public Handler httpHander = new Handler(){
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// The activity's dialog is hidden on every message, whatever its result.
			if (context.dialog != null && context.dialog.isShowing()) {
				context.dialog.hide();
			}

			switch (msg.what) {
			// what 1 carries an UpdateNoticeResponse, where code 0 means success. Any other what
			// value is ignored.
			case 1:
				UpdateNoticeResponse response = (UpdateNoticeResponse)msg.obj;
				if (response != null) {
					if (response.getCode() == 0) {
						productArray.get(index).setIs_view(0);
						// The new unread count goes to the activity, which must be a NewsActivity
						// or the cast throws ClassCastException.
						if(response.getData() != null){
							((NewsActivity)context).setNotifTitle(response.getData().getCount_notice());
						}
						// Redraws so the tapped row switches to the white background.
						notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
			}
		};
	};
	
	static class ViewHoler{
		LinearLayout ll_notif_view;
		TextView txt_notif_title;
		TextView txt_title;
		TextView txt_content;
		TextView txt_create_at;
		
	}
	
	
	
}
