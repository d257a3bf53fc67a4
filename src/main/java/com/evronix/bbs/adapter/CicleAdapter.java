/*
 * Binds a list of circle records to a grid, one tile per record showing the circle's image and
 * name. The constructor works out a tile width from the screen width once. getView then gives each
 * tile's container, image and background that width and a fixed aspect ratio. Rows are recycled
 * through a ViewHolder kept in the view's tag. Callers fill mInfos through the add methods, and
 * only clear() refreshes the grid, so any other change needs a call to notifyDataSetChanged()
 * afterwards.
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
import com.evronix.bbs.widget.NestGridView;
import com.evronix.bbs.widget.RoundCustomImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CicleAdapter extends BaseAdapter implements View.OnClickListener {

	private Context mContext;
	public List<CicleDataModel> mInfos;
	private CommentCallBack callBack;
	DisplayImageOptions options;
	private ImageLoader imageLoader;
	private View mListView;
	private int w = 0;
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();

	public CicleAdapter(Context context, NestGridView commentlist) {
		mContext = context;
		mInfos = new ArrayList<CicleDataModel>();
		mListView = commentlist;
		// Tile width in pixels is half the screen width after 49dp is taken off. For example, a
		// 1080px screen where dip2px(49) gives 147 yields (1080 - 147) / 2 = 466.
		w = (SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(49)) / 2;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its child views are looked up once. A recycled row reuses the
		// holder saved in its tag instead of searching the view tree again.
		if (convertView == null) {
			LayoutInflater layoutInflator = LayoutInflater.from(parent
					.getContext());
			holder = new ViewHolder();
			convertView = layoutInflator.inflate(
					R.layout.ciclefragmentadapteritem, null);

			holder.cicle_grid_re = (RelativeLayout) convertView
					.findViewById(R.id.cicle_grid_re);
			holder.cicle_grid_text = (TextView) convertView
					.findViewById(R.id.cicle_grid_text);
			holder.cicle_grid_re_img = (RoundCustomImageView) convertView
					.findViewById(R.id.cicle_grid_re_img);
			holder.cicle_grid_re_img_bg = (ImageView) convertView
					.findViewById(R.id.cicle_grid_re_img_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CicleDataModel model = mInfos.get(position);

		// A null entry leaves the row as it was inflated or last bound.
		if (model != null) {
			imageLoader.displayImage(model.getCircle_image(),
					holder.cicle_grid_re_img, displayListener);
			holder.cicle_grid_text.setText(model.getCircle_name());
			holder.cicle_grid_re.getLayoutParams().width = w;
			// Height keeps a 316:238 width-to-height ratio using integer division, so w = 466
			// gives 466 * 238 / 316 = 350. The container, image and background all get that same
			// size.
			holder.cicle_grid_re.getLayoutParams().height = w * 238 / 316;
			holder.cicle_grid_re_img.getLayoutParams().width = w;
			holder.cicle_grid_re_img.getLayoutParams().height = w * 238 / 316;
			holder.cicle_grid_re_img_bg.getLayoutParams().width = w;
			holder.cicle_grid_re_img_bg.getLayoutParams().height = w * 238
					/ 316;
		}

		return convertView;
	}

	public interface CommentCallBack {
		void replyDeal(CicleDataModel model);

		void reportDeal(CicleDataModel model);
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

	/**
	 * Appends to the current list and ignores null. Like the other add methods, it does not
	 * refresh the grid.
	 */
	public void addItemLast(List<CicleDataModel> datas) {
		if (datas != null) {
			mInfos.addAll(datas);
		}
	}

	class ViewHolder {
		public RelativeLayout cicle_grid_re;
		public RoundCustomImageView cicle_grid_re_img;
		public TextView cicle_grid_text;
		public ImageView cicle_grid_re_img_bg;
	}

	/**
	 * Replaces the backing list with the caller's own instance without copying it, so later adds
	 * and clear() change that caller's list as well.
	 */
	public void addItem(List<CicleDataModel> datas) {
		mInfos = datas;
	}

	public void addItem(CicleDataModel item) {
		mInfos.add(item);
	}

	/**
	 * pos must lie between 0 and size() inclusive, or List.add throws IndexOutOfBoundsException.
	 * Items from pos onward shift up by one.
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
	 * The only mutator that calls notifyDataSetChanged() itself.
	 */
	public void clear() {
		mInfos.clear();
		notifyDataSetChanged();
	}

	public void clearImages() {
		displayListener.cleanAnimImageList();
	}

}
