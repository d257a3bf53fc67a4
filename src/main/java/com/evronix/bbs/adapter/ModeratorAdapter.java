/*
 * Shows PostUserModel users as rows with an avatar, nickname, birthday and optional level and
 * moderator badge images. The list starts empty and is filled through the add methods. Of the
 * methods that change the list, only clear calls notifyDataSetChanged, so callers must notify
 * after the others. Images load through the shared ImageLoader with an
 * AnimateFirstDisplayListener, which clearImages resets through cleanAnimImageList.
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
import com.evronix.bbs.model.PostUserModel;
import com.evronix.bbs.util.SettingUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ModeratorAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Public and replaceable: addItem(List) swaps in the caller's list itself, so later changes on
	 * either side are shared.
	 */
	public List<PostUserModel> mInfos;
	private Context mContext;
	private View mListView;
	private ImageLoader imageLoader;
	private CommentCallBack callBack;
	private int w = 0;
	DisplayImageOptions options;

	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();

	public ModeratorAdapter(Context context) {
		mContext = context;
		mInfos = new ArrayList<PostUserModel>();

		// Half of the display width that remains after a 40 dp margin.
		w = (SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(40)) / 2;
		imageLoader = ImageLoader.getInstance();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			LayoutInflater layoutInflator = LayoutInflater.from(parent.getContext());
			holder = new ViewHolder();
			// Inflating with a null parent drops the layout root's XML layout params, so the list
			// view applies its own.
			convertView = layoutInflator.inflate(R.layout.moderatoritem, null);
			
			holder.cicrle_user_img = (ImageView) convertView.findViewById(R.id.cicrle_user_img);

			holder.moder_name = (TextView) convertView.findViewById(R.id.moder_name);
			holder.vip_img = (ImageView) convertView.findViewById(R.id.vip_img);
			holder.vip_moderator = (ImageView) convertView.findViewById(R.id.vip_moderator);
			holder.moder_birthday = (TextView) convertView.findViewById(R.id.moder_birthday);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

			PostUserModel user = mInfos.get(position);
			// A null entry leaves the recycled row showing whatever it held before.
			if (user != null) {

					// The loader is called even when the URL is empty, so a recycled avatar view
					// gets a new request for this row instead of keeping its last one.
					if (!TextUtils.isEmpty(user.getAvatar_image_url())) {
						imageLoader.displayImage(user.getAvatar_image_url(),
								holder.cicrle_user_img, displayListener);
					} else {
						imageLoader.displayImage("", holder.cicrle_user_img, displayListener);
					}
					
					holder.moder_name.setText(user.getNickname());
					holder.moder_birthday.setText(user.getBaby_birthday_at());
					// The level value is used as an image URL. When it is empty, the badge is set
					// GONE so it takes no space.
					if (!TextUtils.isEmpty(user.getLevel())) {
						imageLoader.displayImage(user.getLevel(), holder.vip_img, displayListener);
						holder.vip_img.setVisibility(View.VISIBLE);
					} else {
						imageLoader.displayImage("", holder.vip_img, displayListener);
						holder.vip_img.setVisibility(View.GONE);
					}
					
					// The moderator badge follows the same rule as the level badge: it is shown
					// only when it has a URL.
					if (!TextUtils.isEmpty(user.getModerator_image())) {
						imageLoader.displayImage(user.getModerator_image(), holder.vip_moderator, displayListener);
						holder.vip_moderator.setVisibility(View.VISIBLE);
					} else {
						imageLoader.displayImage("", holder.vip_moderator, displayListener);
						holder.vip_moderator.setVisibility(View.GONE);
					}
			}

		return convertView;
	}

	static class ViewHolder {
		public ImageView cicrle_user_img;

		public TextView moder_name;
		public ImageView vip_img;
		public ImageView vip_moderator;
		public TextView moder_birthday;
		
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cicrle_user_img:
			break;
		

		default:
			break;
		}
	}


	public interface CommentCallBack {
		void follow(int user_id, int follow);
	}

	@Override
	public int getCount() {
		return mInfos.size()==0?0: mInfos.size();

	}

	@Override
	public Object getItem(int position) {
		return mInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	public void addItemLast(List<PostUserModel> datas) {
		// Appends to the current list and ignores null. The view refreshes only after the caller
		// notifies.
		if (datas != null)
			mInfos.addAll(datas);
	}
	

	public void addItem(List<PostUserModel> datas) {
		mInfos = datas;
	}

	public void addItem(PostUserModel item) {
		mInfos.add(item);
	}
	public void addItemNew(PostUserModel item,int pos) {
		// Inserts at pos and shifts later items. pos must be from 0 to the list size, or add
		// throws IndexOutOfBoundsException.
		mInfos.add(pos, item);
	}

	public void addList(List<PostUserModel> lists) {
		if (lists != null)
			mInfos.addAll(lists);
	}

	public List<PostUserModel> getList() {
		return mInfos;
	}

	public void removeLists() {
		// Passing the list to its own removeAll empties it, like clear, but without redrawing the
		// view.
		mInfos.removeAll(mInfos);

	}

	public void clear() {
		mInfos.clear();
		notifyDataSetChanged();
	}
	public void clearImages() {
		displayListener.cleanAnimImageList();
	}

}
