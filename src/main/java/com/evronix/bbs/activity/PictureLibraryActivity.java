package com.evronix.bbs.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.pictureview.PictureViewActivity;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.StringUtil;
import com.evronix.bbs.widget.NestGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureLibraryActivity extends BaseActivity implements View.OnClickListener{
	private static final String ASSETS_PATH_PREFIX = "assets://";
	private static final String ASSETS_VIEW_PATH_PREFIX = "file:///android_asset/";
	private static final String PICTURE = "pics";
	
	private NestGridView gv_library;
	private ImageView iv_back;
	
	private List<String> pictureUrls = new ArrayList<String>();
	private List<String> pictureViewUrls;
	
	private PictureAdapter pictureAdp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_library_layout);
		initView();
	}

	private void initView(){
		gv_library = (NestGridView) findViewById(R.id.gv_library);
		gv_library.setFocusable(false);
		gv_library.setSelector(new ColorDrawable(0));
		
		gv_library.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(pictureViewUrls == null || pictureViewUrls.size() == 0){
					convertToViewUrls();
				}
				PictureViewActivity.launchForLibrary(PictureLibraryActivity.this,pictureViewUrls,position);
			}
		});
		
		pictureAdp = new PictureAdapter();
		gv_library.setAdapter(pictureAdp);
		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		
		readPictureLibraryUrl();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 118 && resultCode == RESULT_OK && data != null){
			setResult(RESULT_OK, data);
			finish();
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/*
	 * 读取pics目录下图片地址
	 */
	private void readPictureLibraryUrl(){
		try {
			String[] files = getAssets().list(PICTURE);
			for (String file : files) {
				if (file.endsWith(".jpg") || file.endsWith(".png")) {
					pictureUrls.add(ASSETS_PATH_PREFIX + PICTURE + "/" + file);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		pictureAdp.setPictures(pictureUrls);
		pictureAdp.notifyDataSetChanged();
	}

	/*
	 * 转换为图片浏览地址
	 */
	private void convertToViewUrls() {
		pictureViewUrls = new ArrayList<String>();
		if (pictureUrls != null) {
			for (int i = 0; i < pictureUrls.size(); i++) {
				String url = pictureUrls.get(i).replace(ASSETS_PATH_PREFIX,ASSETS_VIEW_PATH_PREFIX);
				pictureViewUrls.add(url);
			}
		}
	}
	
	public static class PictureAdapter extends BaseAdapter{
		public List<String> picUrls = new ArrayList<String>();

		private static final int HORIZONTAL_SPACE = 40;
		private int w = 0;
		private ImageLoader imageLoader;

		public PictureAdapter() {
			w = (SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(HORIZONTAL_SPACE)) / 2;
			imageLoader = ImageLoader.getInstance();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder picHolder;
			if (convertView == null) {
				LayoutInflater layoutInflator = LayoutInflater.from(parent
						.getContext());
				picHolder = new ViewHolder();
				convertView = layoutInflator.inflate(R.layout.picture_library_item, null);
				picHolder.iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
				convertView.setTag(picHolder);
			} else {
				picHolder = (ViewHolder) convertView.getTag();
			}

			String url = picUrls.get(position);
			if(!StringUtil.isStringEmpty(url)){
				imageLoader.displayImage(url, picHolder.iv_picture);
				picHolder.iv_picture.getLayoutParams().width = w;
				picHolder.iv_picture.getLayoutParams().height = w * 148 / 320;
			}
			return convertView;
		}

		@Override
		public int getCount() {
			return ((picUrls != null && picUrls.size() != 0)? picUrls.size() : 0);
		}

		@Override
		public Object getItem(int position) {
			return picUrls.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setPictures(List<String> pictures) {
			if (pictures != null){
				picUrls.clear();
			}
			picUrls = pictures;
		}

		class ViewHolder {
			ImageView iv_picture;
		}
	}
	
}
