/*
 * Backs a nested comment list with a growable list of PostCommentModel items. The constructor
 * starts with an empty list and records the list view, the callback and a width of one third of
 * the screen width minus a fixed margin. The add, replace and clear methods then change that list.
 * getView inflates the proitemactivity row once per recycled view and caches its image view and
 * four text views in a ViewHolder stored as the view's tag. Only clear() calls
 * notifyDataSetChanged itself, so callers of the other mutators must refresh the list themselves.
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.PostCommentModel;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.widget.NestListViewNew;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProAdapter extends BaseAdapter implements OnClickListener {

	private Context mContext;
	private View mListView;
	private int w = 0;
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	public List<PostCommentModel> mInfos;
	private ImageLoader imageLoader;
	private int show_btn = 0;
	private CommentCallBack callBack;

	public ProAdapter(Context context, NestListViewNew commentlist,
			CommentCallBack callBack) {
		mContext = context;
		mInfos = new ArrayList<PostCommentModel>();
		mListView = commentlist;
		this.callBack = callBack;

		// Integer division of the width left after subtracting dip2px(115) into three; e.g. a
		// 1080-pixel screen with dip2px returning 345 gives (1080 - 345) / 3 = 245.
		w = (SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(115.0F)) / 3;
		imageLoader = ImageLoader.getInstance();

	}

	public void Show_deal(int i) {
		show_btn = i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means the ListView has no row to recycle, so a new row is inflated
		// and its child lookups are cached; a recycled row already carries its ViewHolder in the
		// tag.
		if (convertView == null) {
			LayoutInflater layoutInflator = LayoutInflater.from(parent
					.getContext());
			ViewHolder holder = new ViewHolder();
			convertView = layoutInflator
					.inflate(R.layout.proitemactivity, null);
			holder.pro_img = (ImageView) convertView.findViewById(R.id.pro_img);
			holder.company_name = (TextView) convertView
					.findViewById(R.id.company_name);
			holder.pro_time = (TextView) convertView
					.findViewById(R.id.pro_time);
			holder.pro_anme = (TextView) convertView
					.findViewById(R.id.pro_anme);
			holder.pro_glod = (TextView) convertView
					.findViewById(R.id.pro_glod);
			convertView.setTag(holder);

		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {

		v.getId();

	}

	@Override
	public int getCount() {
		// Both branches yield the list size, so an empty list gives 0.
		return mInfos.size() == 0 ? 0 : mInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws IndexOutOfBoundsException for a position outside the list.
		return mInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		public ImageView pro_img;
		public TextView company_name;
		public TextView pro_time;
		public TextView pro_anme;
		public TextView pro_glod;
	}

	/**
	 * Appends to the current list; a null argument leaves it unchanged.
	 */
	public void addItemLast(List<PostCommentModel> datas) {
		if (datas != null) {
			this.mInfos.addAll(datas);
		}
	}

	/**
	 * Stores the caller's list itself rather than a copy, so afterwards the adapter and the caller
	 * share one list and later add or clear calls change the caller's list too; the argument must
	 * not be null, since getCount calls size() on it.
	 */
	public void addItem(List<PostCommentModel> datas) {

		this.mInfos = datas;
	}

	public void addItem(PostCommentModel item) {
		this.mInfos.add(item);
	}

	/**
	 * Inserts at pos and shifts later items down; pos must be between 0 and the current size.
	 */
	public void addItemNew(PostCommentModel item, int pos) {
		this.mInfos.add(pos, item);
	}

	/**
	 * Same append as addItemLast, and null is ignored in the same way.
	 */
	public void addList(List<PostCommentModel> lists) {
		if (lists != null) {
			this.mInfos.addAll(lists);
		}
	}

	/**
	 * Returns the live list, so changes made through it show up in the adapter.
	 */
	public List<PostCommentModel> getList() {
		return this.mInfos;
	}

	public void removeLists() {
		this.mInfos.removeAll(mInfos);
	}

	/**
	 * Empties the list and redraws at once, unlike the other mutators.
	 */
	public void clear() {
		this.mInfos.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Actions the hosting screen supplies through the constructor for support, reply, report and
	 * adopt on a comment.
	 */
	public interface CommentCallBack {

		public void callSuport(int post_id, int position);

		public void replyDeal(PostCommentModel pcm);

		public void reportDeal(PostCommentModel pcm);

		public void Adopt(PostCommentModel pcm, int position);
	}

	DisplayImageOptions options;

	public void clearImages() {
		displayListener.cleanAnimImageList();
	}

}
