/*
 * Builds its whole view tree in code: a ViewPager fills the frame, and a bottom bar holds the
 * title on the left and one dot per banner on the right. setViewData makes one ImageView and one
 * dot per banner and gives the image list to a PagerAdapter that adds and removes those same
 * views. Page changes recolour the dots and set the title through showPage. The carousel is a
 * Runnable on a main-thread Handler that reposts itself every CAROUSEL_DELAY ms until onFree
 * removes it.
 */
package com.evronix.bbs.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.activity.AdActivity;
import com.evronix.bbs.model.ProductBean;
import com.evronix.bbs.util.DensityUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner header of the home and goods lists: a pager of the banners' images with a row of dots
 * and the current banner's title under it. It turns to the next banner every few seconds while
 * the carousel runs. A tap opens the banner through AdActivity, for the result REQUEST_AD_CODE.
 */
public class LamaAdViewPage extends FrameLayout {

	/** Request code of AdActivity, whose result carries the tapped banner as "advert". */
	private static final int REQUEST_AD_CODE = 110;
	/**
	 * Milliseconds between two automatic turns.
	 */
	private static final long CAROUSEL_DELAY = 4000;

	/**
	 * Null until setActivity is called; banner taps do nothing while it is unset.
	 */
	private Activity activity;
	private ViewPager pager;
	private LinearLayout dotLayout;
	private TextView titleView;
	private List<ProductBean> banners = new ArrayList<ProductBean>();
	/**
	 * Kept at the same indices as banners and the dots. The adapter reads this list directly, so
	 * it changes only in setViewData, just before a new adapter is set.
	 */
	private List<ImageView> pages = new ArrayList<ImageView>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			if (pages.size() > 1) {
				// Wraps from the last banner to the first: with three pages, page 2 turns to (2 +
				// 1) % 3 = 0. With one page or none it only reposts, so the loop keeps running.
				pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
			}
			handler.postDelayed(this, CAROUSEL_DELAY);
		}
	};

	public LamaAdViewPage(Context context) {
		super(context);
		pager = new ViewPager(context);
		addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		int pad = dp(6);
		bar.setPadding(pad * 2, pad, pad * 2, pad);
		addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setSingleLine(true);
		bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		dotLayout = new LinearLayout(context);
		dotLayout.setOrientation(LinearLayout.HORIZONTAL);
		bar.addView(dotLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/** The activity that opens a tapped banner. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** Hides the title strip; only the dots stay on the banner. */
	public void hideHDItem() {
		titleView.setVisibility(View.GONE);
	}

	/** Shows these banners from the first one; a copy of the list is kept. */
	public void setViewData(List<ProductBean> data) {
		// Copied so that later changes to the caller's list do not change the titles shown.
		banners = new ArrayList<ProductBean>(data);
		pages.clear();
		dotLayout.removeAllViews();
		int dotSize = dp(6);
		for (int i = 0; i < banners.size(); i++) {
			final ProductBean bean = banners.get(i);
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openBanner(bean);
				}
			});
			ImageLoader.getInstance().displayImage(bean.getImage_url(), image);
			pages.add(image);

			View dot = new View(getContext());
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			dot.setBackgroundDrawable(shape);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
			// Each dot sits one dot-width to the right of whatever comes before it, including the
			// first dot after the title.
			params.leftMargin = dotSize;
			dotLayout.addView(dot, params);
		}
		// A single banner needs no position indicator.
		dotLayout.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
		// A fresh adapter is set because the pages were replaced. showPage is called directly so
		// the first title and dot are set without waiting for a page-change callback.
		pager.setAdapter(new AdAdapter());
		pager.setCurrentItem(0);
		showPage(0);
	}

	/** Starts turning the banners; starting again restarts the wait for the next turn. */
	public void startCarousel() {
		handler.removeCallbacks(nextPage);
		handler.postDelayed(nextPage, CAROUSEL_DELAY);
	}

	/** Stops the carousel. */
	public void onFree() {
		handler.removeCallbacks(nextPage);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// banners are 720 x 300
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height follows width at the 720 x 300 ratio, whatever height the parent offers: a 1080
		// px width gives 1080 * 300 / 720 = 450 px. Multiplying before dividing keeps the integer
		// result exact for such widths.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 300 / 720, MeasureSpec.EXACTLY));
	}

	private void showPage(int position) {
		for (int i = 0; i < dotLayout.getChildCount(); i++) {
			GradientDrawable dot = (GradientDrawable) dotLayout.getChildAt(i).getBackground();
			// The current dot is opaque white, the others are half-transparent white.
			dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
		}
		// Guards against a position past the end of the banner list; the title then stays as it
		// was.
		if (position < banners.size()) {
			titleView.setText(banners.get(position).getTitle());
		}
	}

	private void openBanner(ProductBean bean) {
		if (activity == null) {
			return;
		}
		Intent intent = new Intent(activity, AdActivity.class);
		// The banner travels to AdActivity as JSON under the key data.
		intent.putExtra("data", new Gson().toJson(bean));
		activity.startActivityForResult(intent, REQUEST_AD_CODE);
	}

	private int dp(int dp) {
		return DensityUtil.dip2px(getContext(), dp);
	}

	private class AdAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page view serves as its own key object, which isViewFromObject compares by
			// identity.
			View page = pages.get(position);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
