/*
 * Binds circle records to a list. Each row shows the circle's image and name, a line with its
 * member and post counts, and a join button whose label reflects membership. The constructor fixes
 * the list mode (type) and the CommentCallBack that receives join taps. setCateId changes the
 * category, which together with type decides whether the join button appears. getView rebinds
 * every field and the click listener on each call, so a row recycled through the ViewHolder tag
 * always carries its current item. Only clear() refreshes the list; any other edit needs a manual
 * notifyDataSetChanged().
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.CicleDataModel;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.widget.NestListViewNew;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CicleAdapterNew extends BaseAdapter implements View.OnClickListener {

	private Context mContext;
	public List<CicleDataModel> mInfos;
	private CommentCallBack callBack;
	DisplayImageOptions options;
	private ImageLoader imageLoader;
	private View mListView;
	private int w = 0;
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	private int type = 0;
	private int cate_id = 0;

	/**
	 * Takes effect only when rows are next bound, so refresh the list after changing it. A cid of
	 * 0 combined with type 1 hides the join button.
	 */
	public void setCateId(int cid) {
		cate_id = cid;
	}

	public CicleAdapterNew(Context context, NestListViewNew commentlist,
			int type, CommentCallBack callback) {
		mContext = context;
		mInfos = new ArrayList<CicleDataModel>();
		mListView = commentlist;
		w = (SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(49)) / 2;
		imageLoader = ImageLoader.getInstance();
		this.type = type;
		this.callBack = callback;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater layoutInflator = LayoutInflater.from(parent
					.getContext());
			holder = new ViewHolder();
			convertView = layoutInflator.inflate(R.layout.cicleadapternewitem,
					null);
			holder.item_id1 = (RelativeLayout) convertView
					.findViewById(R.id.item_id1);
			holder.cicle_name1 = (TextView) convertView
					.findViewById(R.id.cicle_name1);
			holder.cicrle_adapter_user_img1 = (ImageView) convertView
					.findViewById(R.id.cicrle_adapter_user_img1);
			
			holder.cicle_content = (TextView) convertView
					.findViewById(R.id.cicle_content);
			
			
			holder.cicle_look = (TextView) convertView
					.findViewById(R.id.cicrle_look);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CicleDataModel model = mInfos.get(position);

		if (model != null) {
			 holder.item_id1.setVisibility(View.VISIBLE);
			imageLoader.displayImage(model.getCircle_image(),
					holder.cicrle_adapter_user_img1, displayListener);
			holder.cicle_name1.setText(model.getCircle_name());
			// The subtitle puts the member count and the post count each in front of a fixed text
			// suffix.
			holder.cicle_content.setText(model.getCount_member()+"人关注,"+model.getCount_post()+"条帖子");
			// Visibility is set in both branches so a recycled row never keeps the previous item's
			// button state.
			if (cate_id == 0 && type == 1) {
				holder.cicle_look.setVisibility(View.GONE);
			} else {
				holder.cicle_look.setVisibility(View.VISIBLE);
			}
			// Only an in_circle value of exactly 1 selects the joined label; any other value shows
			// the join label.
			if (model.getIn_circle() == 1) {
				holder.cicle_look.setText("已加圈");
			} else {
				holder.cicle_look.setText("+圈子");
			}
			// A fresh listener is attached on every bind, capturing this row's model and position.
			// Keeping the listener from a recycled view would report the wrong item. The adapter's
			// type is passed along so the callback can tell which list the tap came from.
			holder.cicle_look.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callBack.JoinCicle(model, position, type);
				}
			});
		}
		return convertView;
	}

	/**
	 * Implemented by the owner to act on join taps. It receives the tapped model, its row position
	 * and the adapter's type.
	 */
	public interface CommentCallBack {
		void JoinCicle(CicleDataModel model, int position, int type);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cicrle_look:

			break;
		}
	}

	@Override
	public int getCount() {
		return mInfos.size() == 0 ? 0 : mInfos.size();
	}

	@Override
	public Object getItem(int p) {
		return mInfos.get(p);

	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	public void addItemLast(List<CicleDataModel> datas) {
		if (datas != null) {
			mInfos.addAll(datas);
		}
	}

	class ViewHolder {
		public RelativeLayout item_id, item_id1;
		public ImageView cicrle_adapter_user_img;
		public TextView cicle_name, cicle_name1, cicle_look, cicle_content;
		public ImageView cicrle_adapter_user_img1;
	}

	/**
	 * Replaces the backing list with the caller's instance without copying it, so later adds and
	 * clear() change that list too.
	 */
	public void addItem(List<CicleDataModel> datas) {
		mInfos = datas;
	}

	public void addItem(CicleDataModel item) {
		mInfos.add(item);
	}

	/**
	 * pos must be within 0 to size() inclusive. Items at and after pos shift down one row.
	 */
	public void addItemNew(CicleDataModel item, int pos) {
		mInfos.add(pos, item);
	}

	public void addList(List<CicleDataModel> lists) {
		if (lists != null) {
			mInfos.addAll(lists);
		}
	}

	public List<CicleDataModel> getList() {
		return mInfos;
	}

	public void removeLists() {
		mInfos.removeAll(mInfos);
	}

	/**
	 * The only mutator that refreshes the list itself; the others leave that to the caller.
	 */
	public void clear() {
		mInfos.clear();
		notifyDataSetChanged();
	}

	public void clearImages() {
		displayListener.cleanAnimImageList();
	}

}
