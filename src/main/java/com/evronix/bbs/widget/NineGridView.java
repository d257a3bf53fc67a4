/*
 * setImagesData keeps one ImageView child per shown URL, reusing children across calls, tags each
 * child with its index and starts loading its image. onMeasure and onLayout then size and place
 * the children from the image count alone. The cell size comes from the screen width minus the dp
 * given to setWidth, not from the parent's spec, so grids line up across list rows. A click looks
 * up the tagged index and opens a full-screen dialog, using the big URL when one exists.
 */
package com.evronix.bbs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evronix.bbs.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows up to nine images of a post in a grid: one image alone at two cells wide, four images as
 * two by two, any other count in rows of three. Tapping an image shows its big version full
 * screen.
 */
public class NineGridView extends ViewGroup {

	/**
	 * URLs after the ninth are left out of the count, the layout and the clicks.
	 */
	private static final int MAX_COUNT = 9;
	private static final int GAP_DP = 4;

	private List<String> urls;
	private List<String> bigUrls;
	// Horizontal space, in dp, that the screen keeps beside the grid.
	private int outsideWidth = 0;

	public NineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets how many dp of the screen width lie outside the grid (margins, an avatar column). The
	 * rest is split into three cells.
	 */
	public void setWidth(int dp) {
		outsideWidth = dp;
		requestLayout();
	}

	/**
	 * Shows the images of urls; bigUrls holds their big versions at the same positions and may be
	 * null or shorter, in which case the small image is shown big.
	 */
	public void setImagesData(List<String> urls, List<String> bigUrls) {
		this.urls = urls;
		this.bigUrls = bigUrls;
		int count = getImageCount();
		// Image views are kept between calls, so a recycled list row only adds or drops the
		// difference.
		while (getChildCount() > count) {
			removeViewAt(getChildCount() - 1);
		}
		while (getChildCount() < count) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setBackgroundColor(Color.parseColor("#eeeeee"));
			image.setOnClickListener(onImageClick);
			addView(image);
		}
		for (int i = 0; i < count; i++) {
			ImageView image = (ImageView) getChildAt(i);
			// The position is stored on the view so the one shared click listener can find its
			// URLs.
			image.setTag(i);
			ImageLoader.getInstance().displayImage(urls.get(i), image);
		}
		requestLayout();
	}

	private int getImageCount() {
		if (urls == null) {
			return 0;
		}
		return Math.min(urls.size(), MAX_COUNT);
	}

	private int getColumns(int count) {
		if (count == 1) {
			return 1;
		}
		return count == 4 ? 2 : 3;
	}

	private int dp(int value) {
		return DensityUtil.dip2px(getContext(), value);
	}

	private int getCellSize() {
		int width = getResources().getDisplayMetrics().widthPixels - dp(outsideWidth);
		// Three cells and two gaps fill the width. With 1080 px and 24 dp outside at density 3,
		// 1080 - 72 leaves 1008; less two 12 px gaps gives 984, and 984 / 3 = 328 px.
		return Math.max(0, (width - 2 * dp(GAP_DP)) / 3);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getImageCount();
		if (count == 0) {
			setMeasuredDimension(0, 0);
			return;
		}
		int cell = getCellSize();
		int gap = dp(GAP_DP);
		int columns = getColumns(count);
		// Ceiling division: seven images in three columns take (7 + 2) / 3 = 3 rows.
		int rows = (count + columns - 1) / columns;
		// A single image spans two cells and the gap between them, so it is as wide as two cells
		// in a row.
		int size = count == 1 ? 2 * cell + gap : cell;
		int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(spec, spec);
		}
		int width = columns * size + (columns - 1) * gap;
		int height = rows * size + (rows - 1) * gap;
		// Width yields to the parent's spec through resolveSize, but the height is always the full
		// grid height.
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getImageCount();
		if (count == 0) {
			return;
		}
		int gap = dp(GAP_DP);
		int columns = getColumns(count);
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Reads the size chosen in onMeasure, which is the same for every child. With four
			// images, index 3 lands at column 3 % 2 = 1, row 3 / 2 = 1.
			int size = child.getMeasuredWidth();
			int left = getPaddingLeft() + (i % columns) * (size + gap);
			int top = getPaddingTop() + (i / columns) * (size + gap);
			child.layout(left, top, left + size, top + size);
		}
	}

	private OnClickListener onImageClick = new OnClickListener() {

		@Override
		public void onClick(View view) {
			int index = (Integer) view.getTag();
			String url = urls.get(index);
			// Falls back to the small URL when bigUrls is null, is shorter than urls, or holds
			// null at this index.
			if (bigUrls != null && index < bigUrls.size() && bigUrls.get(index) != null) {
				url = bigUrls.get(index);
			}
			showBigImage(url);
		}
	};

	/** Full-screen black dialog with the image fitted in; a tap closes it. */
	private void showBigImage(String url) {
		final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ImageView image = new ImageView(getContext());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setBackgroundColor(Color.BLACK);
		image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(image);
		dialog.show();
		ImageLoader.getInstance().displayImage(url, image);
	}
}
