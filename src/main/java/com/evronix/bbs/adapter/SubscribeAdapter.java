/*
 * Lists subscribed users as rows with an avatar, nickname, tag text and a follow button, starting
 * from an empty list that the add methods fill. Rows are recycled through a ViewHolder stored as
 * the view tag. Each bind reattaches two listeners: the follow button calls CommentCallBack.follow
 * with the user's follow id and the row position, and tapping the row opens the user's click URL
 * through CommentUtils.IntentActivity. Only clear notifies the view, so callers call
 * notifyDataSetChanged themselves after the other mutators.
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.SubUserModel;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.SettingUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAdapter extends BaseAdapter implements View.OnClickListener {
	private int w = 0;
	private View mListView;
	private Context mContext;
	private CommentCallBack callBack;
	public List<SubUserModel> mInfos;
	DisplayImageOptions options;
	private ImageLoader imageLoader;
	
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	public SubscribeAdapter(Context context, CommentCallBack callBack) {
		this.mContext = context;
		this.callBack = callBack;
		mInfos = new ArrayList<SubUserModel>();
		// Tile width for two columns is the screen width minus dip2px(40), halved. With a 1080 px
		// screen and 120 from dip2px(40), w is (1080 - 120) / 2 = 480.
		w=(SettingUtil.getDisplaywidthPixels()-SettingUtil.dip2px(40))/2;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater layoutInflator = LayoutInflater.from(parent.getContext());
			holder=new ViewHolder();
			convertView=layoutInflator.inflate(R.layout.readitem, null);
			holder.cicrle_user_img=(ImageView) convertView.findViewById(R.id.cicrle_user_img);
			holder.moder_name=(TextView) convertView.findViewById(R.id.moder_name);
			holder.moder_birthday=(TextView) convertView.findViewById(R.id.moder_birthday);
			holder.read_tip=(ImageView) convertView.findViewById(R.id.read_tip);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		// A null entry skips all binding, so a recycled row keeps the content and listeners of the
		// user it last showed.
		final SubUserModel user=mInfos.get(position);
		if(user!=null){
			if(!TextUtils.isEmpty(user.getAvatar_image_url())){
				imageLoader.displayImage(user.getAvatar_image_url(), holder.cicrle_user_img,displayListener);
			}else{
				imageLoader.displayImage("", holder.cicrle_user_img,displayListener);
			}
			holder.moder_name.setText(user.getNickname());
			holder.moder_birthday.setText(user.getTag());
			// An is_follow of 1 shows btn_read_two, and every other value shows btn_read_one.
			holder.read_tip.setImageResource(user.getIs_follow()==1?R.drawable.btn_read_two:R.drawable.btn_read_one);
			holder.read_tip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The second argument passed is the row position, whatever name
					// CommentCallBack gives that parameter.
					callBack.follow(user.getFollow_id(),position);
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Captures this bind's user, so a recycled row always opens the URL of the
					// user it currently shows.
					CommentUtils.IntentActivity(mContext, user.getClick_url());
				}
			});
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView cicrle_user_img;
		public TextView moder_name;
		public TextView moder_birthday;
		public ImageView vip_moderator;
		public ImageView vip_img;
		public ImageView read_tip;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	public interface CommentCallBack {
		void follow(int followId, int followStatus);
	}

	@Override
	public int getCount() {
		return mInfos.size() == 0 ? 0 : mInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void addItemLast(List<SubUserModel> datas) {
		if (datas != null) {
			mInfos.addAll(datas);
		}
	}

	public void addItem(List<SubUserModel> data) {
		// Swaps in the caller's list, so later changes made through either reference affect this
		// adapter.
		mInfos = data;
	}

	public void addItem(SubUserModel data) {
		mInfos.add(data);
	}
	
	public void addItemNew(SubUserModel data,int select) {
		// Behaves like List.add(int, E): select must be in 0..size, and later items shift down by
		// one.
		mInfos.add(select, data);
	}

	public void addList(List<SubUserModel> datas) {
		if (datas != null) {
			mInfos.addAll(datas);
		}
	}

	public List<SubUserModel> getList() {
		// Returns the live backing list, so changes made by the caller alter what the adapter
		// shows.
		return mInfos;
	}

	public void removeLists() {
		mInfos.removeAll(mInfos);
	}

	public void clear() {
		mInfos.clear();
		notifyDataSetChanged();
	}

	public void clearImages(){
		displayListener.cleanAnimImageList();
	}
}
