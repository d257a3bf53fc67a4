/*
 * Shows a grid of square image cells for a list of strings. Each entry is either an image URL,
 * loaded through the shared ImageLoader, or the marker "default_pic", which shows an add-picture
 * button that calls PicCallBack.PicDeal. The constructor's list is held by reference and changed
 * in place by the add and remove methods. Only clear calls notifyDataSetChanged, so callers
 * refresh the grid themselves after the other methods. clearImages empties the display listener's
 * animation list.
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.util.ImageLoadingUtil;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.widget.NestGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SpeehAdapter extends BaseAdapter implements View.OnClickListener {
	private int w = 0;
	private View mListView;
	private Context mContext;
	private PicCallBack callBack;
	public List<String> mInfos;
	DisplayImageOptions options;
	private ImageLoader imageLoader;
	
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	public SpeehAdapter(Context context,NestGridView adapterView, PicCallBack callBack,List<String> infos) {
		this.mContext = context;
		this.mInfos = infos;
		mListView = adapterView;
		this.callBack = callBack;
		// Cell side in pixels is the screen width minus dip2px(50), split into four columns. For a
		// 1080 px screen where dip2px(50) gives 150, w is (1080 - 150) / 4 = 232.
		w=(SettingUtil.getDisplaywidthPixels()-SettingUtil.dip2px(50))/4;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflator = LayoutInflater.from(parent.getContext());

		// A new cell is inflated on every call and convertView is never reused, so each bind
		// builds fresh views.
		ViewHolder holder = new ViewHolder();

		final View view = layoutInflator.inflate(R.layout.speech_item, null);
		holder.pic = (ImageView) view.findViewById(R.id.speech_img);
		String image_url=mInfos.get(position);
		holder.pic.getLayoutParams().width=w;
		holder.pic.getLayoutParams().height=w;
		// The marker is matched by content, so any entry equal to "default_pic" becomes the add
		// button. The view's tag carries either the marker or the URL.
		if(image_url.equals("default_pic")){
			view.setTag("default_pic");
			holder.pic.setImageResource(R.drawable.post_pic_add);
			holder.pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callBack.PicDeal();
				}
			});
		}else{
			view.setTag(image_url);
			imageLoader.displayImage(image_url, holder.pic, ImageLoadingUtil.getImageOptions(),displayListener);
		}
		return view;
	}
	
	public void clearImages(){
		displayListener.cleanAnimImageList();
	}

	class ViewHolder {
		public ImageView pic;
	}

	@Override
	public void onClick(View v) {
		v.getId();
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

	public void addItemLast(List<String> datas) {
		if (datas != null) {
			mInfos.addAll(datas);
		}
	}

	public void addItem(List<String> data) {
		// Replaces the backing list reference, so later changes made through the caller's list
		// show up here.
		mInfos = data;
	}

	public void addItem(String data) {
		mInfos.add(data);
	}
	
	public void addItemNew(String data,int select) {
		// Inserts at select and shifts later entries back, so select must lie between 0 and the
		// current size.
		mInfos.add(select, data);
	}

	public void addList(List<String> datas) {
		if (datas != null) {
			mInfos.addAll(datas);
		}
	}

	public List<String> getList() {
		return mInfos;
	}

	public void removeLists() {
		mInfos.removeAll(mInfos);
	}

	public void clear() {
		mInfos.clear();
		notifyDataSetChanged();
	}

	public interface PicCallBack {
		void PicDeal();
	}
}
