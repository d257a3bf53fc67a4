/*
 * Shows pictures full screen in a ViewPager, one ImageView per page, starting at the position
 * passed in. launchForLibrary copies the URL list into the intent and starts this screen for a
 * result, and onCreate reads the same two extras back. The pick button returns the URL of the page
 * on screen and finishes. Back only finishes, so the caller sees RESULT_CANCELED with no data.
 */
package com.evronix.bbs.activity.pictureview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures, one a page, starting at the one tapped. Opened from the picture library,
 * it returns the picture on screen as "pictureUrl" (RESULT_OK) when the user picks it.
 */
public class PictureViewActivity extends BaseActivity implements View.OnClickListener {
	/** The request code PictureLibraryActivity waits for. */
	private static final int REQUEST_LIBRARY = 118;
	private static final String ASSETS_VIEW_PATH_PREFIX = "file:///android_asset/";
	private static final String ASSETS_PATH_PREFIX = "assets://";

	private ViewPager pager;
	private List<String> pictureUrls;

	public static void launchForLibrary(Activity activity, List<String> pictureUrls, int position) {
		Intent intent = new Intent(activity, PictureViewActivity.class);
		// Copied into a new ArrayList because the extra must be an ArrayList, while callers may
		// hold any List.
		intent.putStringArrayListExtra("pictureUrls", new ArrayList<String>(pictureUrls));
		intent.putExtra("position", position);
		activity.startActivityForResult(intent, REQUEST_LIBRARY);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_view);
		pictureUrls = getIntent().getStringArrayListExtra("pictureUrls");

		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.bt_setmainpic).setOnClickListener(this);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PicturePagerAdapter());
		// A missing position starts at page 0; ViewPager clamps a position beyond the last page to
		// the last one.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_setmainpic:
			Intent data = new Intent();
			// Reads the pager's current item, so the result is what is on screen even after
			// swiping away from the start.
			data.putExtra("pictureUrl", pictureUrls.get(pager.getCurrentItem()));
			setResult(RESULT_OK, data);
			finish();
			break;
		}
	}

	/**
	 * Pages are made and removed as the user swipes. Each page's key object is the ImageView
	 * itself, which is why isViewFromObject compares identity.
	 */
	class PicturePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pictureUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(PictureViewActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// The image loader reads bundled pictures by its own assets:// scheme.
			String url = pictureUrls.get(position);
			if (url.startsWith(ASSETS_VIEW_PATH_PREFIX)) {
				url = ASSETS_PATH_PREFIX + url.substring(ASSETS_VIEW_PATH_PREFIX.length());
			}
			imageLoader.displayImage(url, imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the view undoes the addView in instantiateItem, so pages far from the
			// current one do not pile up in the container.
			container.removeView((View) object);
		}
	}
}
